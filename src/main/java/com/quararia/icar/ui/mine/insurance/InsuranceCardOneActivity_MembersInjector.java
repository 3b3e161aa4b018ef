/*
 * Dagger members injector for the insurance card activity. It holds one provider per view model.
 * injectMembers rejects a null instance and then assigns a fresh get() from each provider to the
 * activity's @Inject fields. The static inject methods set a single field each. The activity's
 * fields are package-private, so this class in the same package writes them directly.
 */
package com.quararia.icar.ui.mine.insurance;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsuranceCardOneActivity_MembersInjector implements MembersInjector<InsuranceCardOneActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<InsuranceViewModel> insuranceViewModelProvider;

  public InsuranceCardOneActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider, Provider<DeviceViewModel> deviceViewModelProvider, Provider<InsuranceViewModel> insuranceViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.insuranceViewModelProvider = insuranceViewModelProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor from the three providers.
   */
  public static MembersInjector<InsuranceCardOneActivity> create(Provider<CarViewModel> carViewModelProvider, Provider<DeviceViewModel> deviceViewModelProvider, Provider<InsuranceViewModel> insuranceViewModelProvider) {
      return new InsuranceCardOneActivity_MembersInjector(carViewModelProvider, deviceViewModelProvider, insuranceViewModelProvider);
  }

  @Override
  public void injectMembers(InsuranceCardOneActivity instance) {
    // A null target fails at once with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever get() returns at injection time, so a later injection can replace
    // the view models.
    instance.carViewModel = carViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }

  public static void injectCarViewModel(InsuranceCardOneActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectDeviceViewModel(InsuranceCardOneActivity instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectInsuranceViewModel(InsuranceCardOneActivity instance, Provider<InsuranceViewModel> insuranceViewModelProvider) {
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }
}

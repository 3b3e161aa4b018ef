/*
 * Supplies InsuranceCardActivity with its three view models under Dagger's MembersInjector
 * contract. The instance holds one provider per field, and injectMembers pulls a value from each
 * provider and writes it straight into the activity's fields, which therefore cannot be private.
 */
package com.quararia.icar.ui.mine.insurance;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsuranceCardActivity_MembersInjector implements MembersInjector<InsuranceCardActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<InsuranceViewModel> insuranceViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  public InsuranceCardActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider,
      Provider<InsuranceViewModel> insuranceViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
    this.insuranceViewModelProvider = insuranceViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<InsuranceCardActivity> create(
      Provider<CarViewModel> carViewModelProvider,
      Provider<InsuranceViewModel> insuranceViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new InsuranceCardActivity_MembersInjector(carViewModelProvider, insuranceViewModelProvider, userViewModelProvider);
  }

  @Override
  public void injectMembers(InsuranceCardActivity instance) {
    // Rejects null before any provider is called, so no provider runs for a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, in car, insurance, user order; whether repeated
    // calls return the same object depends on the provider.
    instance.carViewModel = carViewModelProvider.get();
    instance.insuranceViewModel = insuranceViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * These static helpers each set one field from a given provider, without the null check that
   * injectMembers does.
   */
  public static void injectCarViewModel(InsuranceCardActivity instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectInsuranceViewModel(InsuranceCardActivity instance,
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }

  public static void injectUserViewModel(InsuranceCardActivity instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

/*
 * Fills the two injected view-model fields of InsuranceSearchActivity from the providers given at
 * construction. injectMembers sets both fields in one call and rejects a null activity, while each
 * static helper sets a single field from a provider passed in.
 */
package com.quararia.icar.ui.mine.insurance;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsuranceSearchActivity_MembersInjector implements MembersInjector<InsuranceSearchActivity> {
  private final Provider<InsuranceViewModel> insuranceViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  /**
   * Both providers are kept and asked again on every injectMembers call, so whether each call
   * yields a fresh view model depends on the provider.
   */
  public InsuranceSearchActivity_MembersInjector(Provider<InsuranceViewModel> insuranceViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    this.insuranceViewModelProvider = insuranceViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<InsuranceSearchActivity> create(Provider<InsuranceViewModel> insuranceViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    return new InsuranceSearchActivity_MembersInjector(insuranceViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(InsuranceSearchActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.insuranceViewModel = insuranceViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectInsuranceViewModel(InsuranceSearchActivity instance,
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }

  public static void injectCarViewModel(InsuranceSearchActivity instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Sets the injected InsuranceViewModel field of RenewInsuranceActivity from the provider given at
 * construction; injectMembers does this for a non-null activity, and the static helper does the
 * same with a provider passed in.
 */
package com.quararia.icar.ui.mine.insurance;

import com.quararia.icar.viewmodel.InsuranceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenewInsuranceActivity_MembersInjector implements MembersInjector<RenewInsuranceActivity> {
  private final Provider<InsuranceViewModel> insuranceViewModelProvider;

  public RenewInsuranceActivity_MembersInjector(
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    // The provider is kept and asked for a view model on each injection.
    this.insuranceViewModelProvider = insuranceViewModelProvider;
  }

  public static MembersInjector<RenewInsuranceActivity> create(
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    return new RenewInsuranceActivity_MembersInjector(insuranceViewModelProvider);
  }

  @Override
  public void injectMembers(RenewInsuranceActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }

  public static void injectInsuranceViewModel(RenewInsuranceActivity instance,
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }
}

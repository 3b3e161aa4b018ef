/*
 * Sets EditInsuranceActivity's insuranceViewModel field from a provider. Each call to
 * injectMembers or to the static helper asks the provider again, so the provider's binding decides
 * whether the instance is shared.
 */
package com.quararia.icar.ui.mine.insurance;

import com.quararia.icar.viewmodel.InsuranceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditInsuranceActivity_MembersInjector implements MembersInjector<EditInsuranceActivity> {
  private final Provider<InsuranceViewModel> insuranceViewModelProvider;

  public EditInsuranceActivity_MembersInjector(Provider<InsuranceViewModel> insuranceViewModelProvider) {
    this.insuranceViewModelProvider = insuranceViewModelProvider;
  }

  public static MembersInjector<EditInsuranceActivity> create(
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    return new EditInsuranceActivity_MembersInjector(insuranceViewModelProvider);
  }

  @Override
  public void injectMembers(EditInsuranceActivity instance) {
    // A null activity fails at once instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }

  /**
   * Sets this one field from a provider passed in directly, without needing an injector instance.
   */
  public static void injectInsuranceViewModel(EditInsuranceActivity instance,
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }
}

/*
 * Fills FastInsureActivity's two injected fields, insuranceViewModel and then userViewModel, each
 * from its own provider. The static helpers set one field each for callers that need only that
 * one. Each call asks its provider again, so whether an instance is shared depends on how that
 * provider is bound.
 */
package com.quararia.icar.ui.mine.insurance;

import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastInsureActivity_MembersInjector implements MembersInjector<FastInsureActivity> {
  private final Provider<InsuranceViewModel> insuranceViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  public FastInsureActivity_MembersInjector(
      Provider<InsuranceViewModel> insuranceViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.insuranceViewModelProvider = insuranceViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<FastInsureActivity> create(
      Provider<InsuranceViewModel> insuranceViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new FastInsureActivity_MembersInjector(insuranceViewModelProvider, userViewModelProvider);
  }

  @Override
  public void injectMembers(FastInsureActivity instance) {
    // A null activity throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is fixed, insurance first, then user; if the first provider throws, the second
    // field stays unset.
    instance.insuranceViewModel = insuranceViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectInsuranceViewModel(FastInsureActivity instance,
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }

  public static void injectUserViewModel(FastInsureActivity instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

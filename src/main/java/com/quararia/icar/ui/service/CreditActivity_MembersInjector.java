/*
 * Supplies CreditActivity's userViewModel field from a Dagger Provider. injectMembers rejects a
 * null activity and then assigns the provider's value; the static injectUserViewModel makes the
 * same assignment without the null check.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditActivity_MembersInjector implements MembersInjector<CreditActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public CreditActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  /**
   * Wraps the provider; every injectMembers call asks it for a value again.
   */
  public static MembersInjector<CreditActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new CreditActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(CreditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(
      CreditActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

/*
 * Injects FindPwdActivity's userViewModel by calling get on the held Provider for each injection.
 * injectMembers throws a NullPointerException for a null activity, while the static
 * injectUserViewModel assigns the same field with no null check.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPwdActivity_MembersInjector implements MembersInjector<FindPwdActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public FindPwdActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  /**
   * create only wraps the provider in a new injector, and nothing is fetched until injectMembers
   * runs.
   */
  public static MembersInjector<FindPwdActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new FindPwdActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(FindPwdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(
      FindPwdActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

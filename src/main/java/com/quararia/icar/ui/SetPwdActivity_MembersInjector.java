/*
 * Puts a UserViewModel from its provider into SetPwdActivity's injected field. This must happen
 * before the activity's initViewModel reads that field.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPwdActivity_MembersInjector implements MembersInjector<SetPwdActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public SetPwdActivity_MembersInjector(
      Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<SetPwdActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new SetPwdActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(SetPwdActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * Sets the one field without the null check. Each call asks the provider again.
   */
  public static void injectUserViewModel(
      SetPwdActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

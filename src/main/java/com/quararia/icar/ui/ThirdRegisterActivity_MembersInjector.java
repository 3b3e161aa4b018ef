/*
 * Sets ThirdRegisterActivity's view model field from a provider. injectMembers rejects a null
 * target and then calls get on the provider. The static injectUserViewModel sets the same field
 * from the provider passed to it.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdRegisterActivity_MembersInjector implements MembersInjector<ThirdRegisterActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public ThirdRegisterActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<ThirdRegisterActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new ThirdRegisterActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(ThirdRegisterActivity instance) {
    // Throws before calling the provider, so nothing is assigned for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(
      ThirdRegisterActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

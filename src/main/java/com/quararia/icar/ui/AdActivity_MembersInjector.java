/*
 * Sets AdActivity's userViewModel field from the held Provider, calling get on every injection.
 * injectMembers rejects a null activity with a NullPointerException. The static
 * injectUserViewModel writes the same field without that check.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdActivity_MembersInjector implements MembersInjector<AdActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public AdActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<AdActivity> create(Provider<UserViewModel> userViewModelProvider) {
    return new AdActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(AdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // userViewModel is package-private in AdActivity, so this class in the same package can assign
    // it directly.
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(
      AdActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

/*
 * Sets PwdChangeActivity's userViewModel field from a provider, through injectMembers, which
 * rejects a null target, or through the static helper. Each assignment calls get() once on the
 * provider.
 */
package com.quararia.icar.ui.mine;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdChangeActivity_MembersInjector implements MembersInjector<PwdChangeActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public PwdChangeActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<PwdChangeActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new PwdChangeActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(PwdChangeActivity instance) {
    // A null instance fails here with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(
      PwdChangeActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

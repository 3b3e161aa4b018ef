/*
 * Sets ModifyInfoActivity's userViewModel field from a provider, either through injectMembers,
 * which first rejects a null target, or through the static single-field helper. Each call takes a
 * fresh get() from the provider.
 */
package com.quararia.icar.ui.mine;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyInfoActivity_MembersInjector implements MembersInjector<ModifyInfoActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public ModifyInfoActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<ModifyInfoActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new ModifyInfoActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(ModifyInfoActivity instance) {
    // A null instance stops here with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(
      ModifyInfoActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

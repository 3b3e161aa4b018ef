/*
 * Supplies CertActivity's UserViewModel. injectMembers rejects a null target with a
 * NullPointerException and then assigns the provider's value; the static injectUserViewModel makes
 * the same assignment without the null check. Each call asks the provider again.
 */
package com.quararia.icar.ui.mine;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertActivity_MembersInjector implements MembersInjector<CertActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public CertActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<CertActivity> create(Provider<UserViewModel> userViewModelProvider) {
    return new CertActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(CertActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(CertActivity instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

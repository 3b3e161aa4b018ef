/*
 * Fills WXEntryActivity's injected userViewModel from a Provider, either through injectMembers or
 * the static helper.
 */
package com.quararia.icar.wxapi;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public WXEntryActivity_MembersInjector(
      Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new WXEntryActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    // A null activity fails at once with a message instead of a bare dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider anew, so whether two activities share one UserViewModel
    // depends on the provider's scope.
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(
      WXEntryActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

/*
 * Dagger members injector that sets OssFileActivity.userViewModel from a provider. injectMembers
 * throws a NullPointerException for a null activity, while the static injectUserViewModel does the
 * same assignment without that check.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OssFileActivity_MembersInjector implements MembersInjector<OssFileActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public OssFileActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<OssFileActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new OssFileActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(OssFileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether callers share one instance depends on how the
    // provider is bound.
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(OssFileActivity instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

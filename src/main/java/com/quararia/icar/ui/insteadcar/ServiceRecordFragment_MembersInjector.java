/*
 * Sets ServiceRecordFragment's userViewModel field from a Provider, calling get() afresh on each
 * injection; create wraps the given Provider in a new injector.
 */
package com.quararia.icar.ui.insteadcar;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceRecordFragment_MembersInjector
    implements MembersInjector<ServiceRecordFragment> {
  private final Provider<UserViewModel> userViewModelProvider;

  public ServiceRecordFragment_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<ServiceRecordFragment> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new ServiceRecordFragment_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(ServiceRecordFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException message before any field
    // is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * Assigns the field the same way as injectMembers but does not check for null.
   */
  public static void injectUserViewModel(
      ServiceRecordFragment instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

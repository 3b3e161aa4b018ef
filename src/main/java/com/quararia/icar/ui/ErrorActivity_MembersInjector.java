/*
 * Assigns ErrorActivity's package-private userViewModel from a Provider, calling get on each
 * injection. injectMembers throws a NullPointerException for a null activity. The static
 * injectUserViewModel makes the same assignment without the null check and needs no instance of
 * this class.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorActivity_MembersInjector implements MembersInjector<ErrorActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  /**
   * Only the provider is kept, and no view model is requested until injection.
   */
  public ErrorActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<ErrorActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new ErrorActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(ErrorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(
      ErrorActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

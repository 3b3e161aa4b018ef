/*
 * Gives a SignActivity its UserViewModel by calling the held provider and storing the result in
 * the activity's userViewModel field. injectMembers rejects a null activity. The static helper
 * assigns from a caller-supplied provider without that check.
 */
package com.quararia.icar.ui.mine;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivity_MembersInjector implements MembersInjector<SignActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public SignActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<SignActivity> create(Provider<UserViewModel> userViewModelProvider) {
    return new SignActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(SignActivity instance) {
    // A null target fails here with an explicit message instead of at the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * A null instance fails on the assignment below.
   */
  public static void injectUserViewModel(SignActivity instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

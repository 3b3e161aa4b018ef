/*
 * Gives a SettingActivity its UserViewModel by calling the held provider and writing the result
 * into the activity's userViewModel field. The instance method checks for null first. The static
 * helper writes the field directly from a provider the caller passes in.
 */
package com.quararia.icar.ui.mine;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public SettingActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<UserViewModel> userViewModelProvider) {
    return new SettingActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A null target fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * Has no null check, so a null instance fails on the assignment.
   */
  public static void injectUserViewModel(SettingActivity instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

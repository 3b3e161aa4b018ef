/*
 * Fills the two view model fields of a RefuelBookingActivity from the Providers given to the
 * constructor or create. injectMembers sets both fields, calling get on each provider every time
 * it runs, and throws NullPointerException for a null activity. The two static methods set one
 * field each from a provider, with no null check.
 */
package com.quararia.icar.ui.main;

import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefuelBookingActivity_MembersInjector implements MembersInjector<RefuelBookingActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  public RefuelBookingActivity_MembersInjector(
      Provider<UserViewModel> userViewModelProvider,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<RefuelBookingActivity> create(
      Provider<UserViewModel> userViewModelProvider,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    return new RefuelBookingActivity_MembersInjector(userViewModelProvider, otherApiViewModelProvider);
  }

  @Override
  public void injectMembers(RefuelBookingActivity instance) {
    // The null check comes first, so neither provider is called when the activity is missing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  public static void injectUserViewModel(RefuelBookingActivity instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectOtherApiViewModel(RefuelBookingActivity instance,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }
}

/*
 * Sets the userViewModel field of MyAppointmentActivity from a Provider. It runs through
 * getDigger().inject(this) before the activity registers its token observer.
 */
package com.quararia.icar.ui.mine.appointment;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAppointmentActivity_MembersInjector implements MembersInjector<MyAppointmentActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public MyAppointmentActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<MyAppointmentActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new MyAppointmentActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(MyAppointmentActivity instance) {
    // A null target throws explicitly instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * Static variant that performs the same assignment from a given provider.
   */
  public static void injectUserViewModel(MyAppointmentActivity instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

/*
 * Fills AppointmentFragment's two view-model fields from providers. injectMembers sets both fields
 * at once, while each static helper sets a single field. Every call asks its provider for a value,
 * so whether the fragment receives a shared or a new view model is up to the provider.
 */
package com.quararia.icar.ui.insteadcar;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentFragment_MembersInjector implements MembersInjector<AppointmentFragment> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public AppointmentFragment_MembersInjector(Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<AppointmentFragment> create(Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    return new AppointmentFragment_MembersInjector(userViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(AppointmentFragment instance) {
    // A null fragment fails with this NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do not check instance for null before assigning.
   */
  public static void injectUserViewModel(AppointmentFragment instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(AppointmentFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

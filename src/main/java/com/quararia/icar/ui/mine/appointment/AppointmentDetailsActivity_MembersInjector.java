/*
 * Sets the two view model fields of AppointmentDetailsActivity from Dagger providers.
 * injectMembers fetches one instance from each provider per call and writes it directly into the
 * activity's package-visible fields. The static inject methods set a single field from a given
 * provider.
 */
package com.quararia.icar.ui.mine.appointment;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentDetailsActivity_MembersInjector implements MembersInjector<AppointmentDetailsActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public AppointmentDetailsActivity_MembersInjector(
      Provider<UserViewModel> userViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<AppointmentDetailsActivity> create(
      Provider<UserViewModel> userViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    return new AppointmentDetailsActivity_MembersInjector(userViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(AppointmentDetailsActivity instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether repeated calls return the same instance depends
    // on the provider's scope.
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(
      AppointmentDetailsActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(
      AppointmentDetailsActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

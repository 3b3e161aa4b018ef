/*
 * Fills LoginActivity's three injected view-model fields from providers supplied when the injector
 * is built. injectMembers takes one value from each provider and assigns it to the matching field,
 * throwing NullPointerException for a null activity. The static helpers do the same for a single
 * field each, taking a provider each time. The activity reads these fields as soon as injection
 * returns, in initViewModel and onResume.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public LoginActivity_MembersInjector(
      Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  /**
   * Factory that only forwards the three providers to the constructor.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    return new LoginActivity_MembersInjector(
        userViewModelProvider, deviceViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written straight onto the activity, which is why they are package-visible rather
    // than private.
    instance.userViewModel = userViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(
      LoginActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectDeviceViewModel(
      LoginActivity instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectCarViewModel(
      LoginActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

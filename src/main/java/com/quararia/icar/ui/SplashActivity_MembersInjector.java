/*
 * Fills SplashActivity's three view model fields from providers. create and the constructor keep
 * the providers. injectMembers calls get on each provider in turn, and each static inject method
 * sets a single field from the provider it is given.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public SplashActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    return new SplashActivity_MembersInjector(
        userViewModelProvider, deviceViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejects a null target before any provider is called, so no field is set on a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives whatever its provider returns, so whether instances are shared depends
    // on how that provider is bound.
    instance.userViewModel = userViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(
      SplashActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectDeviceViewModel(
      SplashActivity instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectCarViewModel(
      SplashActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

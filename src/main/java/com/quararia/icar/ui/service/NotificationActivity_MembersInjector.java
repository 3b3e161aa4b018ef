/*
 * Assigns the DeviceViewModel into a NotificationActivity from the provider supplied at
 * construction, asking the provider again on each injection. The static injectDeviceViewModel does
 * the same without the null check.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.DeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public NotificationActivity_MembersInjector(
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new NotificationActivity_MembersInjector(deviceViewModelProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Rejects a null activity with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectDeviceViewModel(
      NotificationActivity instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }
}

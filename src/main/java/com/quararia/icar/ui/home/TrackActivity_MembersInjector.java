/*
 * Sets TrackActivity's deviceViewModel field from a DeviceViewModel Provider, either through
 * injectMembers or through the static injectDeviceViewModel.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.DeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackActivity_MembersInjector implements MembersInjector<TrackActivity> {
  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public TrackActivity_MembersInjector(Provider<DeviceViewModel> deviceViewModelProvider) {
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<TrackActivity> create(
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new TrackActivity_MembersInjector(deviceViewModelProvider);
  }

  @Override
  public void injectMembers(TrackActivity instance) {
    // A null target fails with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on each call.
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  /**
   * Static form that takes the target directly and does no null check.
   */
  public static void injectDeviceViewModel(TrackActivity instance,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }
}

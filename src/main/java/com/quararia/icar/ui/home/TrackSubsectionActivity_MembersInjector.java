/*
 * Dagger member injector that sets the activity's deviceViewModel field from a Provider. Each call
 * to injectMembers or injectDeviceViewModel calls get() once.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.DeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackSubsectionActivity_MembersInjector
    implements MembersInjector<TrackSubsectionActivity> {
  /**
   * Source of the view model; get() is deferred until injection time.
   */
  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public TrackSubsectionActivity_MembersInjector(
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<TrackSubsectionActivity> create(
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new TrackSubsectionActivity_MembersInjector(deviceViewModelProvider);
  }

  @Override
  public void injectMembers(TrackSubsectionActivity instance) {
    // A null target fails immediately, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  /**
   * Static form of the same assignment, with no null check on instance.
   */
  public static void injectDeviceViewModel(
      TrackSubsectionActivity instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }
}

/*
 * Dagger member injector that sets the fragment's deviceViewModel field from a Provider.
 * injectMembers rejects a null instance before calling get(), while the static
 * injectDeviceViewModel assigns without that check.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.DeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackSubsectionFragment_MembersInjector
    implements MembersInjector<TrackSubsectionFragment> {
  /**
   * Source of the view model; get() is called once per injection.
   */
  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public TrackSubsectionFragment_MembersInjector(
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<TrackSubsectionFragment> create(
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new TrackSubsectionFragment_MembersInjector(deviceViewModelProvider);
  }

  @Override
  public void injectMembers(TrackSubsectionFragment instance) {
    if (instance == null) {
      // A null target fails immediately, before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectDeviceViewModel(
      TrackSubsectionFragment instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }
}

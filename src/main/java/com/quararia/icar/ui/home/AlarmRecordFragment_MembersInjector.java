/*
 * Supplies the fragment's DeviceViewModel. The instance keeps a Provider and, in injectMembers,
 * writes a view model obtained from it into the fragment's deviceViewModel field; create is a
 * static shortcut for the constructor.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.DeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmRecordFragment_MembersInjector implements MembersInjector<AlarmRecordFragment> {
  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public AlarmRecordFragment_MembersInjector(Provider<DeviceViewModel> deviceViewModelProvider) {
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<AlarmRecordFragment> create(
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new AlarmRecordFragment_MembersInjector(deviceViewModelProvider);
  }

  @Override
  public void injectMembers(AlarmRecordFragment instance) {
    // A null fragment is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers but with a caller-supplied provider and without the
   * null check.
   */
  public static void injectDeviceViewModel(AlarmRecordFragment instance,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }
}

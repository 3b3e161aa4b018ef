/*
 * Dagger members injector for DeviceFragment: it holds one Provider for each of the three
 * view-model fields, and injectMembers sets carViewModel, deviceViewModel and userViewModel from
 * them after rejecting a null instance. The three static inject methods each set a single field
 * from its Provider and skip the null check. The fields are package-private in DeviceFragment,
 * which lets this class in the same package assign them directly.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceFragment> {
  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  /**
   * Providers are stored unopened; nothing is created until injectMembers or a static inject
   * method calls get().
   */
  public DeviceFragment_MembersInjector(
      Provider<CarViewModel> carViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<DeviceFragment> create(
      Provider<CarViewModel> carViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new DeviceFragment_MembersInjector(
        carViewModelProvider, deviceViewModelProvider, userViewModelProvider);
  }

  @Override
  public void injectMembers(DeviceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks its Provider anew, so whether this fragment shares a view model with other
    // screens depends on how that type is bound.
    instance.carViewModel = carViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(
      DeviceFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectDeviceViewModel(
      DeviceFragment instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectUserViewModel(
      DeviceFragment instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

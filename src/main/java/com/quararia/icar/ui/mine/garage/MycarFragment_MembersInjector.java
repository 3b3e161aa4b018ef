/*
 * Sets MycarFragment's three injected view-model fields from Dagger providers. injectMembers
 * rejects a null target and then fills all three fields, while each static inject method fills one
 * field. create builds the same injector as the constructor. Because the fields are
 * package-private, this class must stay in the fragment's package.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MycarFragment_MembersInjector implements MembersInjector<MycarFragment> {
  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public MycarFragment_MembersInjector(
      Provider<CarViewModel> carViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<MycarFragment> create(
      Provider<CarViewModel> carViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new MycarFragment_MembersInjector(carViewModelProvider, userViewModelProvider, deviceViewModelProvider);
  }

  @Override
  public void injectMembers(MycarFragment instance) {
    // A null target fails here with a clear message rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes whatever its provider's get returns; the provider's scope decides whether
    // that instance is shared.
    instance.carViewModel = carViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectCarViewModel(MycarFragment instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(MycarFragment instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectDeviceViewModel(MycarFragment instance,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }
}

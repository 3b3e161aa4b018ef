/*
 * Fills the three view-model fields of a CarInfoFragment from providers given at construction.
 * injectMembers sets all three at once, in a fixed order. The static inject methods set one field
 * each from a provider passed in. Each assignment calls get() on the provider, so whether two
 * injections share one instance depends only on how the provider is scoped.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CommandViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes straight to the fragment's fields, so those fields must stay non-private and in this
 * package.
 */
public final class CarInfoFragment_MembersInjector implements MembersInjector<CarInfoFragment> {
  private final Provider<CommandViewModel> commandViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  /**
   * The argument order is command, device, AoDuo; create takes the same order.
   */
  public CarInfoFragment_MembersInjector(
      Provider<CommandViewModel> commandViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    this.commandViewModelProvider = commandViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
  }

  public static MembersInjector<CarInfoFragment> create(
      Provider<CommandViewModel> commandViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    return new CarInfoFragment_MembersInjector(
        commandViewModelProvider, deviceViewModelProvider, aoDuoViewModelProvider);
  }

  /**
   * The null check fails fast with a clear message instead of a bare NullPointerException on the
   * first assignment.
   */
  @Override
  public void injectMembers(CarInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commandViewModel = commandViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }

  /**
   * Sets just the one field from a fresh get(), leaving the other fields as they are.
   */
  public static void injectCommandViewModel(
      CarInfoFragment instance, Provider<CommandViewModel> commandViewModelProvider) {
    instance.commandViewModel = commandViewModelProvider.get();
  }

  public static void injectDeviceViewModel(
      CarInfoFragment instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectAoDuoViewModel(
      CarInfoFragment instance, Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }
}

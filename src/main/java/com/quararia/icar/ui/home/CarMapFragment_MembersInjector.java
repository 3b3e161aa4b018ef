/*
 * Fills the six view-model fields of a CarMapFragment: device, command, user, car, other-API and
 * AoDuo. The constructor and create take the six providers in that order and keep them.
 * injectMembers assigns all six in the same order. Each static inject method sets a single field
 * from a provider its caller supplies. Every assignment takes a fresh get() result, so instance
 * sharing is decided only by the providers' scoping.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.CommandViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns fields directly, which requires CarMapFragment's six view-model fields to be visible
 * from this package.
 */
public final class CarMapFragment_MembersInjector implements MembersInjector<CarMapFragment> {
  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<CommandViewModel> commandViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  /**
   * Keep this argument order in step with create and with whatever builds this injector; swapping
   * two providers of different types would not compile, but the order is still part of the
   * contract.
   */
  public CarMapFragment_MembersInjector(
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CommandViewModel> commandViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<OtherApiViewModel> otherApiViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.commandViewModelProvider = commandViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.otherApiViewModelProvider = otherApiViewModelProvider;
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
  }

  /**
   * Only wraps the constructor and adds no caching or checks.
   */
  public static MembersInjector<CarMapFragment> create(
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CommandViewModel> commandViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<OtherApiViewModel> otherApiViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    return new CarMapFragment_MembersInjector(
        deviceViewModelProvider,
        commandViewModelProvider,
        userViewModelProvider,
        carViewModelProvider,
        otherApiViewModelProvider,
        aoDuoViewModelProvider);
  }

  /**
   * Rejects null before any assignment, so a failed call never leaves a fragment half-filled.
   */
  @Override
  public void injectMembers(CarMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; nothing here depends on that order, since each provider
    // is read on its own.
    instance.deviceViewModel = deviceViewModelProvider.get();
    instance.commandViewModel = commandViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
    instance.otherApiViewModel = otherApiViewModelProvider.get();
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }

  /**
   * Each of these single-field setters skips the null check that injectMembers does, so a null
   * instance fails on the assignment itself.
   */
  public static void injectDeviceViewModel(
      CarMapFragment instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectCommandViewModel(
      CarMapFragment instance, Provider<CommandViewModel> commandViewModelProvider) {
    instance.commandViewModel = commandViewModelProvider.get();
  }

  public static void injectUserViewModel(
      CarMapFragment instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(
      CarMapFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectOtherApiViewModel(
      CarMapFragment instance, Provider<OtherApiViewModel> otherApiViewModelProvider) {
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  public static void injectAoDuoViewModel(
      CarMapFragment instance, Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }
}

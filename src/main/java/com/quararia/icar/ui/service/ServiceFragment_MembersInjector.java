/*
 * Fills the five view-model fields of a ServiceFragment from Dagger providers. A caller builds the
 * injector once, through create or the constructor, with one provider per view model. It then
 * calls injectMembers on each fragment. The injector holds only the providers and keeps no
 * per-fragment state. The static inject methods each set one field from a provider that is passed
 * in, for callers that need a single field rather than all five.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.FenceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceFragment_MembersInjector implements MembersInjector<ServiceFragment> {
  private final Provider<FenceViewModel> fenceViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  /**
   * The providers are stored as given and get is not called here. Each view model is therefore
   * requested only when a fragment is injected.
   */
  public ServiceFragment_MembersInjector(
      Provider<FenceViewModel> fenceViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    this.fenceViewModelProvider = fenceViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
  }

  /**
   * Factory equal to the constructor, returning the injector under its MembersInjector interface.
   */
  public static MembersInjector<ServiceFragment> create(
      Provider<FenceViewModel> fenceViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    return new ServiceFragment_MembersInjector(
        fenceViewModelProvider,
        deviceViewModelProvider,
        carViewModelProvider,
        userViewModelProvider,
        aoDuoViewModelProvider);
  }

  @Override
  public void injectMembers(ServiceFragment instance) {
    // A null fragment is rejected before any provider is asked, so no provider's get runs for a
    // null call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in the order fence, device, car, user,
    // aoDuo. The fields are written directly, so they must be reachable from this package and
    // cannot be private.
    instance.fenceViewModel = fenceViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }

  /**
   * Sets only fenceViewModel. Unlike injectMembers, there is no null check of its own, so a null
   * instance fails with a NullPointerException on the assignment.
   */
  public static void injectFenceViewModel(
      ServiceFragment instance, Provider<FenceViewModel> fenceViewModelProvider) {
    instance.fenceViewModel = fenceViewModelProvider.get();
  }

  /**
   * Same single-field pattern as injectFenceViewModel, for deviceViewModel.
   */
  public static void injectDeviceViewModel(
      ServiceFragment instance, Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  /**
   * Same single-field pattern, for carViewModel.
   */
  public static void injectCarViewModel(
      ServiceFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  /**
   * Same single-field pattern, for userViewModel.
   */
  public static void injectUserViewModel(
      ServiceFragment instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * Same single-field pattern, for aoDuoViewModel.
   */
  public static void injectAoDuoViewModel(
      ServiceFragment instance, Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }
}

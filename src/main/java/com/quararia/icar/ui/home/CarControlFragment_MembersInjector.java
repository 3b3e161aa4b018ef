/*
 * Fills CarControlFragment's two @Inject fields from Dagger Providers. injectMembers rejects a
 * null fragment and then sets both fields, while each static inject method sets a single field.
 * This has to run before onCreateView, which calls aoDuoViewModel right away.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarControlFragment_MembersInjector implements MembersInjector<CarControlFragment> {
  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public CarControlFragment_MembersInjector(Provider<AoDuoViewModel> aoDuoViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<CarControlFragment> create(
      Provider<AoDuoViewModel> aoDuoViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new CarControlFragment_MembersInjector(aoDuoViewModelProvider, deviceViewModelProvider);
  }

  @Override
  public void injectMembers(CarControlFragment instance) {
    // The null check comes first, so neither provider is called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Provider.get() call returns whatever instance the provider's binding supplies, fresh or
    // shared.
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectAoDuoViewModel(CarControlFragment instance,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }

  public static void injectDeviceViewModel(CarControlFragment instance,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }
}

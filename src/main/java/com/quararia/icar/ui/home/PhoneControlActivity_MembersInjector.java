/*
 * Fills the two @Inject view model fields of PhoneControlActivity from Dagger providers. create
 * and the constructor store the providers, and injectMembers rejects a null activity and then sets
 * both fields, calling get() on each provider once per injection. The static injectAoDuoViewModel
 * and injectDeviceViewModel set a single field from a provider passed at call time.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneControlActivity_MembersInjector implements MembersInjector<PhoneControlActivity> {
  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public PhoneControlActivity_MembersInjector(Provider<AoDuoViewModel> aoDuoViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<PhoneControlActivity> create(
      Provider<AoDuoViewModel> aoDuoViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new PhoneControlActivity_MembersInjector(aoDuoViewModelProvider, deviceViewModelProvider);
  }

  @Override
  public void injectMembers(PhoneControlActivity instance) {
    // Checked first, so a null instance fails with a clear message before any provider get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectAoDuoViewModel(PhoneControlActivity instance,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }

  public static void injectDeviceViewModel(PhoneControlActivity instance,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }
}

/*
 * Fills seven view-model fields of a HomeFragment by calling the get() method of a matching
 * Provider and assigning the result. In the instance form, the seven providers are stored once,
 * either by the constructor or by the static create factory. injectMembers then fills every field
 * in one pass. The static injectX methods each set a single field from a provider passed in per
 * call. Nothing is cached here, because every injection calls get() again. Whether two fragments
 * receive the same view model therefore depends only on how each provider is scoped.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.CommandViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<CommandViewModel> commandViewModelProvider;

  private final Provider<InsuranceViewModel> insuranceViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  /**
   * Stores the providers without any check. A null provider is only found later, when
   * injectMembers calls get() on it and a NullPointerException is thrown.
   */
  public HomeFragment_MembersInjector(Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CommandViewModel> commandViewModelProvider,
      Provider<InsuranceViewModel> insuranceViewModelProvider,
      Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider,
      Provider<OtherApiViewModel> otherApiViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.commandViewModelProvider = commandViewModelProvider;
    this.insuranceViewModelProvider = insuranceViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.otherApiViewModelProvider = otherApiViewModelProvider;
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
  }

  /**
   * Works the same as the constructor, but hands the result back typed as the MembersInjector
   * interface, so callers do not depend on this concrete class.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CommandViewModel> commandViewModelProvider,
      Provider<InsuranceViewModel> insuranceViewModelProvider,
      Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider,
      Provider<OtherApiViewModel> otherApiViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    return new HomeFragment_MembersInjector(deviceViewModelProvider, commandViewModelProvider, insuranceViewModelProvider, userViewModelProvider, carViewModelProvider, otherApiViewModelProvider, aoDuoViewModelProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Rejecting a null fragment before any provider is called means the failure carries a clear
    // message, and no view model is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order, each straight from its provider. If any get()
    // throws, the fields before it are already set and the ones after it keep whatever values they
    // had.
    instance.deviceViewModel = deviceViewModelProvider.get();
    instance.commandViewModel = commandViewModelProvider.get();
    instance.insuranceViewModel = insuranceViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
    instance.otherApiViewModel = otherApiViewModelProvider.get();
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }

  /**
   * These static single-field injectors take the provider rather than a ready value and call get()
   * themselves. Unlike injectMembers they do not check instance for null, so a null fragment fails
   * at the assignment with a plain NullPointerException.
   */
  public static void injectDeviceViewModel(HomeFragment instance,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectCommandViewModel(HomeFragment instance,
      Provider<CommandViewModel> commandViewModelProvider) {
    instance.commandViewModel = commandViewModelProvider.get();
  }

  public static void injectInsuranceViewModel(HomeFragment instance,
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }

  public static void injectUserViewModel(HomeFragment instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(HomeFragment instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectOtherApiViewModel(HomeFragment instance,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  public static void injectAoDuoViewModel(HomeFragment instance,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }
}

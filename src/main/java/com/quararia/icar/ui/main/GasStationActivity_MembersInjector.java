/*
 * Supplies GasStationActivity with its OtherApiViewModel by writing that field from a Provider.
 * The constructor or create stores the provider. injectMembers throws NullPointerException for a
 * null activity before assigning, whereas the static injectOtherApiViewModel assigns directly. The
 * provider is asked on every call, so whether the instance is shared depends on how it is bound.
 */
package com.quararia.icar.ui.main;

import com.quararia.icar.viewmodel.OtherApiViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GasStationActivity_MembersInjector implements MembersInjector<GasStationActivity> {
  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  public GasStationActivity_MembersInjector(Provider<OtherApiViewModel> otherApiViewModelProvider) {
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<GasStationActivity> create(
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    return new GasStationActivity_MembersInjector(otherApiViewModelProvider);
  }

  @Override
  public void injectMembers(GasStationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  public static void injectOtherApiViewModel(GasStationActivity instance,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }
}

/*
 * Sets the CarViewModel field of OriginalParamFragment from a Dagger provider. injectMembers and
 * the static helper both assign it with a new get() call; the helper skips the null check.
 */
package com.quararia.icar.ui.mine.appointment;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OriginalParamFragment_MembersInjector
    implements MembersInjector<OriginalParamFragment> {
  private final Provider<CarViewModel> carViewModelProvider;

  public OriginalParamFragment_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<OriginalParamFragment> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new OriginalParamFragment_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(OriginalParamFragment instance) {
    // The null target is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(
      OriginalParamFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

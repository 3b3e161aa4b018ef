/*
 * Fills the view model field of a CarFragment from a Provider. injectMembers rejects a null
 * fragment before reading the provider, while the static injectCarViewModel assigns the field
 * without that check.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarFragment_MembersInjector implements MembersInjector<CarFragment> {
  private final Provider<CarViewModel> carViewModelProvider;

  public CarFragment_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<CarFragment> create(Provider<CarViewModel> carViewModelProvider) {
    return new CarFragment_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(CarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether the same view model comes back depends on
    // its binding.
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(
      CarFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

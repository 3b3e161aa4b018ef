/*
 * Fills CarBrandActivity's carViewModel field from a Provider, so that field has to be visible
 * within this package. injectMembers throws NullPointerException for a null activity before
 * calling the provider. injectCarViewModel assigns from any given provider and skips that check.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarBrandActivity_MembersInjector implements MembersInjector<CarBrandActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public CarBrandActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<CarBrandActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new CarBrandActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(CarBrandActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked afresh on each injection, so sharing of the view model is decided by
    // the provider.
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(CarBrandActivity instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Keeps one CarViewModel provider and writes a value from it into the activity's carViewModel
 * field whenever injection runs. create is a static way to build this injector.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CarModelActivity.carViewModel from the provider when injection runs.
 */
public final class CarModelActivity_MembersInjector implements MembersInjector<CarModelActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public CarModelActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<CarModelActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new CarModelActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(CarModelActivity instance) {
    // Null instances are refused with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  /**
   * Static form that takes its provider with the call and has no null check.
   */
  public static void injectCarViewModel(CarModelActivity instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Sets CarShopListActivity's carViewModel from the provider given at construction, calling get
 * once per injection. injectMembers throws NullPointerException for a null activity, while the
 * static injectCarViewModel sets the field without that check.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarShopListActivity_MembersInjector implements MembersInjector<CarShopListActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public CarShopListActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  /**
   * A static factory that gives the same result as calling the constructor.
   */
  public static MembersInjector<CarShopListActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new CarShopListActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(CarShopListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(
      CarShopListActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Assigns CarAudiActivity's carViewModel from a Provider, so that field cannot be private.
 * injectMembers rejects a null activity with a NullPointerException. The static injectCarViewModel
 * makes the same assignment, without the null check, from whatever provider is passed in.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarAudiActivity_MembersInjector implements MembersInjector<CarAudiActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public CarAudiActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<CarAudiActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new CarAudiActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(CarAudiActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection. Whether activities share one view model therefore
    // depends on the provider.
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(CarAudiActivity instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

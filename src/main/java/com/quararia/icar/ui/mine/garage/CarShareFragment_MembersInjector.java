/*
 * Fills CarShareFragment's two view model fields from the providers it was built with.
 * injectMembers rejects a null fragment with a NullPointerException and calls each provider's get
 * once per injection. The static inject methods each set a single field from a given provider.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarShareFragment_MembersInjector implements MembersInjector<CarShareFragment> {
  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  public CarShareFragment_MembersInjector(
      Provider<CarViewModel> carViewModelProvider, Provider<UserViewModel> userViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<CarShareFragment> create(
      Provider<CarViewModel> carViewModelProvider, Provider<UserViewModel> userViewModelProvider) {
    return new CarShareFragment_MembersInjector(carViewModelProvider, userViewModelProvider);
  }

  @Override
  public void injectMembers(CarShareFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not check the instance for null before writing
   * to it.
   */
  public static void injectCarViewModel(
      CarShareFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(
      CarShareFragment instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

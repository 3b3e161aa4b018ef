/*
 * Fills CarShareActivity's carViewModel and userViewModel from two providers kept since
 * construction. injectMembers sets both, car model first, after refusing a null activity. The
 * static injectCarViewModel and injectUserViewModel set one field each from a provider passed with
 * the call.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarShareActivity_MembersInjector implements MembersInjector<CarShareActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  public CarShareActivity_MembersInjector(
      Provider<CarViewModel> carViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<CarShareActivity> create(
      Provider<CarViewModel> carViewModelProvider, Provider<UserViewModel> userViewModelProvider) {
    return new CarShareActivity_MembersInjector(carViewModelProvider, userViewModelProvider);
  }

  @Override
  public void injectMembers(CarShareActivity instance) {
    // The null check runs before any provider is asked, so a null activity changes nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the car provider throws, userViewModel stays unset.
    instance.carViewModel = carViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * This method has no null check, so a null instance fails at the field write.
   */
  public static void injectCarViewModel(
      CarShareActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(
      CarShareActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

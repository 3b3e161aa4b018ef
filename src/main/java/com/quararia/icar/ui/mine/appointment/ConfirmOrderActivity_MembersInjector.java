/*
 * Assigns ConfirmOrderActivity's userViewModel and carViewModel from the two providers. The
 * constructor and create only store the providers, so nothing is fetched until injection runs.
 * injectMembers sets both fields at once, while the static injectors set one field each from a
 * provider passed with the call.
 */
package com.quararia.icar.ui.mine.appointment;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ConfirmOrderActivity's injected view-model fields from their providers.
 */
public final class ConfirmOrderActivity_MembersInjector implements MembersInjector<ConfirmOrderActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public ConfirmOrderActivity_MembersInjector(
      Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<ConfirmOrderActivity> create(
      Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    return new ConfirmOrderActivity_MembersInjector(userViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(ConfirmOrderActivity instance) {
    // A null activity is refused before either provider is asked, so neither field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // User model comes before car model, so if the first provider throws, carViewModel stays
    // unset.
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  /**
   * This method has no null check, so a null instance fails at the field write.
   */
  public static void injectUserViewModel(
      ConfirmOrderActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(
      ConfirmOrderActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Dagger members injector for ProgramActivity: it takes a UserViewModel and a CarViewModel from
 * their providers and stores them in the activity's fields.
 */
package com.quararia.icar.ui.insteadcar;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramActivity_MembersInjector implements MembersInjector<ProgramActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public ProgramActivity_MembersInjector(
      Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<ProgramActivity> create(
      Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    return new ProgramActivity_MembersInjector(userViewModelProvider, carViewModelProvider);
  }

  /**
   * Each call asks both providers for a value, so the activity receives whatever instance each
   * provider returns at that moment.
   */
  @Override
  public void injectMembers(ProgramActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  /**
   * Sets just one field, letting callers inject it separately from the other.
   */
  public static void injectUserViewModel(
      ProgramActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(
      ProgramActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Fills CarExaminationActivity's carViewModel field from a Provider held since construction.
 * injectMembers rejects a null activity with a NullPointerException, while injectCarViewModel
 * assigns without that check. Each call fetches a value from the provider afresh, so whether two
 * activities share one view model depends on how that provider is scoped.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarExaminationActivity_MembersInjector implements MembersInjector<CarExaminationActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public CarExaminationActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<CarExaminationActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new CarExaminationActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(CarExaminationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(
      CarExaminationActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Supplies AmendMileageActivity with its CarViewModel by writing that field from a Provider. The
 * constructor or create stores the provider. injectMembers rejects a null activity with
 * NullPointerException, while the static injectCarViewModel assigns without that check. The
 * provider is asked again on each call, so whether the instance is shared depends on how it is
 * bound.
 */
package com.quararia.icar.ui.main;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmendMileageActivity_MembersInjector implements MembersInjector<AmendMileageActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public AmendMileageActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<AmendMileageActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new AmendMileageActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(AmendMileageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(AmendMileageActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

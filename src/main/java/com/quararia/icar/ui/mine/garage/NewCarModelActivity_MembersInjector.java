/*
 * Sets NewCarModelActivity's injected CarViewModel field from a Dagger provider, either through
 * injectMembers, which first rejects a null target, or through the static injectCarViewModel.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewCarModelActivity_MembersInjector implements MembersInjector<NewCarModelActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public NewCarModelActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<NewCarModelActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new NewCarModelActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(NewCarModelActivity instance) {
    // A null target fails here with a clear message instead of on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(NewCarModelActivity instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Supplies the activity's carViewModel from a Dagger provider. injectMembers throws
 * NullPointerException for a null activity and asks the provider for a value on every call. The
 * static injectCarViewModel assigns the same field without the null check. Both write the field
 * directly, so it must not be private.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCarActivity_MembersInjector implements MembersInjector<AddCarActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public AddCarActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<AddCarActivity> create(Provider<CarViewModel> carViewModelProvider) {
      return new AddCarActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(AddCarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(AddCarActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

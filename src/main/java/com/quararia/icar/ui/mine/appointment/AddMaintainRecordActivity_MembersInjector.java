/*
 * Sets the carViewModel field of an AddMaintainRecordActivity from a Provider of CarViewModel.
 * injectMembers throws a NullPointerException for a null activity, while the static
 * injectCarViewModel assigns the field without that check.
 */
package com.quararia.icar.ui.mine.appointment;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMaintainRecordActivity_MembersInjector implements MembersInjector<AddMaintainRecordActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public AddMaintainRecordActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<AddMaintainRecordActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new AddMaintainRecordActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(AddMaintainRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this class in the same package assign it directly.
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(
      AddMaintainRecordActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Dagger members injector that fills CarTransferActivity's userViewModel field from a Provider;
 * injectMembers rejects a null instance, while the static helper sets the same field without that
 * check.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarTransferActivity_MembersInjector implements MembersInjector<CarTransferActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public CarTransferActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<CarTransferActivity> create(Provider<UserViewModel> userViewModelProvider) {
    return new CarTransferActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(CarTransferActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the Provider again, so the scope bound for UserViewModel decides whether
    // instances are shared.
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(CarTransferActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

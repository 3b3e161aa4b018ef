/*
 * Fills MineFragment's userViewModel and carViewModel fields from two providers, each field
 * getting whatever its provider's get() returns. injectMembers sets both fields at once, while the
 * two static helpers set one field each.
 */
package com.quararia.icar.ui.mine;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public MineFragment_MembersInjector(
      Provider<UserViewModel> userViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<UserViewModel> userViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    return new MineFragment_MembersInjector(userViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // A null target is rejected here, so neither provider is queried for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is set by its own get() call, so whether the two fragments share instances
    // depends on how the providers are bound.
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(
      MineFragment instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(
      MineFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

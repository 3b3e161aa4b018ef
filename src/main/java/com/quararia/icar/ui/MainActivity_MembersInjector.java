/*
 * Fills MainActivity's two @Inject view-model fields from the providers given at construction.
 * injectMembers sets both fields, calling get on each provider once per injection, and rejects a
 * null target before touching anything. The static inject methods each set a single field from a
 * provider passed in, without a null check.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public MainActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {

    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    
    return new MainActivity_MembersInjector(userViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {

    // Checked first so no field is assigned when the call fails.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(MainActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(MainActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

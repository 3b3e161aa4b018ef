/*
 * Fills CarSecurityActivity's commandViewModel field from a Provider held since construction.
 * injectMembers throws NullPointerException for a null activity, while injectCommandViewModel
 * assigns without that check. Each call takes a fresh value from the provider, so whether
 * instances are shared depends on how that provider is scoped.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.CommandViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarSecurityActivity_MembersInjector implements MembersInjector<CarSecurityActivity> {
  private final Provider<CommandViewModel> commandViewModelProvider;

  public CarSecurityActivity_MembersInjector(Provider<CommandViewModel> commandViewModelProvider) {
    this.commandViewModelProvider = commandViewModelProvider;
  }

  public static MembersInjector<CarSecurityActivity> create(
      Provider<CommandViewModel> commandViewModelProvider) {
    return new CarSecurityActivity_MembersInjector(commandViewModelProvider);
  }

  @Override
  public void injectMembers(CarSecurityActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commandViewModel = commandViewModelProvider.get();
  }

  public static void injectCommandViewModel(
      CarSecurityActivity instance, Provider<CommandViewModel> commandViewModelProvider) {
    instance.commandViewModel = commandViewModelProvider.get();
  }
}

/*
 * Supplies SensitivityActivity's commandViewModel field from a Provider of CommandViewModel; this
 * is the step behind getDigger().inject in initView. The provider is held from construction or
 * create, and each injectMembers or injectCommandViewModel call asks it for get() again, so
 * whether instances are shared depends on the provider.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.CommandViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensitivityActivity_MembersInjector implements MembersInjector<SensitivityActivity> {
  private final Provider<CommandViewModel> commandViewModelProvider;

  public SensitivityActivity_MembersInjector(Provider<CommandViewModel> commandViewModelProvider) {
    this.commandViewModelProvider = commandViewModelProvider;
  }

  public static MembersInjector<SensitivityActivity> create(Provider<CommandViewModel> commandViewModelProvider) {
    return new SensitivityActivity_MembersInjector(commandViewModelProvider);
  }

  @Override
  public void injectMembers(SensitivityActivity instance) {
    // A null activity fails with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commandViewModel = commandViewModelProvider.get();
  }

  public static void injectCommandViewModel(SensitivityActivity instance,
      Provider<CommandViewModel> commandViewModelProvider) {
    instance.commandViewModel = commandViewModelProvider.get();
  }
}

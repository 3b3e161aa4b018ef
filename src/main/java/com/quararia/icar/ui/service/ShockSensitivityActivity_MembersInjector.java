/*
 * Sets the commandViewModel field of a ShockSensitivityActivity from a Dagger provider, either
 * through injectMembers or through the static single-field method.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.CommandViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShockSensitivityActivity_MembersInjector implements MembersInjector<ShockSensitivityActivity> {
  private final Provider<CommandViewModel> commandViewModelProvider;

  public ShockSensitivityActivity_MembersInjector(
      Provider<CommandViewModel> commandViewModelProvider) {
    this.commandViewModelProvider = commandViewModelProvider;
  }

  public static MembersInjector<ShockSensitivityActivity> create(
      Provider<CommandViewModel> commandViewModelProvider) {
    return new ShockSensitivityActivity_MembersInjector(commandViewModelProvider);
  }

  @Override
  public void injectMembers(ShockSensitivityActivity instance) {
    // Null is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection. The field is assigned directly, so it must not be private.
    instance.commandViewModel = commandViewModelProvider.get();
  }

  /**
   * Same assignment as injectMembers, but without the null check.
   */
  public static void injectCommandViewModel(
      ShockSensitivityActivity instance, Provider<CommandViewModel> commandViewModelProvider) {
    instance.commandViewModel = commandViewModelProvider.get();
  }
}

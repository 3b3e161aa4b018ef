/*
 * Dagger members injector for InsteadCarControlActivity: it keeps a Provider of CommandViewModel
 * and, on each injection, writes provider.get() into the activity's package-visible
 * commandViewModel field.
 */
package com.quararia.icar.ui.home;

import com.quararia.icar.viewmodel.CommandViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsteadCarControlActivity_MembersInjector implements MembersInjector<InsteadCarControlActivity> {
  private final Provider<CommandViewModel> commandViewModelProvider;

  public InsteadCarControlActivity_MembersInjector(Provider<CommandViewModel> commandViewModelProvider) {
    this.commandViewModelProvider = commandViewModelProvider;
  }

  public static MembersInjector<InsteadCarControlActivity> create(
      Provider<CommandViewModel> commandViewModelProvider) {
    return new InsteadCarControlActivity_MembersInjector(commandViewModelProvider);
  }

  @Override
  public void injectMembers(InsteadCarControlActivity instance) {
    // A null instance fails with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commandViewModel = commandViewModelProvider.get();
  }

  /**
   * Static form that injects one instance directly from a provider, without building an injector.
   */
  public static void injectCommandViewModel(InsteadCarControlActivity instance,
      Provider<CommandViewModel> commandViewModelProvider) {
    instance.commandViewModel = commandViewModelProvider.get();
  }
}

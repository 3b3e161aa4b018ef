/*
 * Puts an OtherApiViewModel into RefuelOrderActivity's package-visible otherApiViewModel field,
 * taking a fresh value from the provider on each injection.
 */
package com.quararia.icar.ui.main;

import com.quararia.icar.viewmodel.OtherApiViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefuelOrderActivity_MembersInjector implements MembersInjector<RefuelOrderActivity> {
  /**
   * The source of the view model, read once per injection rather than cached here.
   */
  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  public RefuelOrderActivity_MembersInjector(Provider<OtherApiViewModel> otherApiViewModelProvider) {
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<RefuelOrderActivity> create(
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    return new RefuelOrderActivity_MembersInjector(otherApiViewModelProvider);
  }

  @Override
  public void injectMembers(RefuelOrderActivity instance) {
    if (instance == null) {
      // A null activity stops injection with a NullPointerException before the provider is asked
      // for anything.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  /**
   * Static form of the same assignment, taking the provider as an argument instead of the stored
   * one.
   */
  public static void injectOtherApiViewModel(RefuelOrderActivity instance,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }
}

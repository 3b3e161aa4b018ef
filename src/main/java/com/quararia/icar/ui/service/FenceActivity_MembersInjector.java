/*
 * Fills FenceActivity.fenceViewModel from a Provider. Each injection calls get() again, so whether
 * instances are shared depends on the provider.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.FenceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FenceActivity_MembersInjector implements MembersInjector<FenceActivity> {
  private final Provider<FenceViewModel> fenceViewModelProvider;

  public FenceActivity_MembersInjector(Provider<FenceViewModel> fenceViewModelProvider) {
    this.fenceViewModelProvider = fenceViewModelProvider;
  }

  public static MembersInjector<FenceActivity> create(
      Provider<FenceViewModel> fenceViewModelProvider) {
    return new FenceActivity_MembersInjector(fenceViewModelProvider);
  }

  @Override
  public void injectMembers(FenceActivity instance) {
    // Fails at once with a clear message rather than later on a null field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fenceViewModel = fenceViewModelProvider.get();
  }

  /**
   * Same assignment for a single field, without the null check.
   */
  public static void injectFenceViewModel(
      FenceActivity instance, Provider<FenceViewModel> fenceViewModelProvider) {
    instance.fenceViewModel = fenceViewModelProvider.get();
  }
}

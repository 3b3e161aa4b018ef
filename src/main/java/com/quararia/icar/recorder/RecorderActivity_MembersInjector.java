/*
 * Supplies RecorderActivity's recorderViewModel field from a Provider. create or the constructor
 * stores the provider, and injectMembers pulls one instance into a given activity. The static
 * injectRecorderViewModel does the same assignment for a caller holding its own provider.
 */
package com.quararia.icar.recorder;

import com.quararia.icar.viewmodel.RecorderViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecorderActivity_MembersInjector
    implements MembersInjector<RecorderActivity> {
  private final Provider<RecorderViewModel> recorderViewModelProvider;

  public RecorderActivity_MembersInjector(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    this.recorderViewModelProvider = recorderViewModelProvider;
  }

  public static MembersInjector<RecorderActivity> create(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    return new RecorderActivity_MembersInjector(recorderViewModelProvider);
  }

  @Override
  public void injectMembers(RecorderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one view model depends on the
    // provider's scope.
    instance.recorderViewModel = recorderViewModelProvider.get();
  }

  public static void injectRecorderViewModel(RecorderActivity instance,
      Provider<RecorderViewModel> recorderViewModelProvider) {
    instance.recorderViewModel = recorderViewModelProvider.get();
  }
}

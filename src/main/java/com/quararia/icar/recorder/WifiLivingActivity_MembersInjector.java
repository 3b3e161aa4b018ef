/*
 * Dagger member injector for WifiLivingActivity that sets its recorderViewModel field from a
 * Provider. Each injection calls get() again, so whether activities share one view model depends
 * on the provider's scope.
 */
package com.quararia.icar.recorder;

import com.quararia.icar.viewmodel.RecorderViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiLivingActivity_MembersInjector implements MembersInjector<WifiLivingActivity> {
  private final Provider<RecorderViewModel> recorderViewModelProvider;

  public WifiLivingActivity_MembersInjector(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    this.recorderViewModelProvider = recorderViewModelProvider;
  }

  public static MembersInjector<WifiLivingActivity> create(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    return new WifiLivingActivity_MembersInjector(recorderViewModelProvider);
  }

  @Override
  public void injectMembers(WifiLivingActivity instance) {
    // A null activity fails here with a NullPointerException instead of failing at the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.recorderViewModel = recorderViewModelProvider.get();
  }

  /**
   * Does the same single-field assignment, without the null check.
   */
  public static void injectRecorderViewModel(
      WifiLivingActivity instance, Provider<RecorderViewModel> recorderViewModelProvider) {
    instance.recorderViewModel = recorderViewModelProvider.get();
  }
}

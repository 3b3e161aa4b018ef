/*
 * Dagger member injector for RecorderCloudFileActivity that sets its recorderViewModel field from
 * a Provider. Each injection calls get() on the provider again, so whether activities share one
 * view model depends on the provider's scope.
 */
package com.quararia.icar.recorder;

import com.quararia.icar.viewmodel.RecorderViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecorderCloudFileActivity_MembersInjector implements MembersInjector<RecorderCloudFileActivity> {
  private final Provider<RecorderViewModel> recorderViewModelProvider;

  public RecorderCloudFileActivity_MembersInjector(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    this.recorderViewModelProvider = recorderViewModelProvider;
  }

  public static MembersInjector<RecorderCloudFileActivity> create(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    return new RecorderCloudFileActivity_MembersInjector(recorderViewModelProvider);
  }

  @Override
  public void injectMembers(RecorderCloudFileActivity instance) {
    // A null activity fails at once with a NullPointerException instead of failing at the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.recorderViewModel = recorderViewModelProvider.get();
  }

  /**
   * Does the same assignment for a single field, without the null check.
   */
  public static void injectRecorderViewModel(
      RecorderCloudFileActivity instance, Provider<RecorderViewModel> recorderViewModelProvider) {
    instance.recorderViewModel = recorderViewModelProvider.get();
  }
}

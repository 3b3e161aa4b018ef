/*
 * Sets PhotoAlbumActivity's recorderViewModel from a Dagger Provider. create wraps a provider in
 * an injector. injectMembers rejects a null target and then assigns provider.get(); the static
 * injectRecorderViewModel makes the same assignment without the null check. The field must stay
 * non-private so these writes compile.
 */
package com.quararia.icar.recorder;

import com.quararia.icar.viewmodel.RecorderViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoAlbumActivity_MembersInjector implements MembersInjector<PhotoAlbumActivity> {
  private final Provider<RecorderViewModel> recorderViewModelProvider;

  public PhotoAlbumActivity_MembersInjector(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    this.recorderViewModelProvider = recorderViewModelProvider;
  }

  public static MembersInjector<PhotoAlbumActivity> create(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    return new PhotoAlbumActivity_MembersInjector(recorderViewModelProvider);
  }

  @Override
  public void injectMembers(PhotoAlbumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so whether instances are shared depends on the
    // provider's scope.
    instance.recorderViewModel = recorderViewModelProvider.get();
  }

  public static void injectRecorderViewModel(PhotoAlbumActivity instance,
      Provider<RecorderViewModel> recorderViewModelProvider) {
    instance.recorderViewModel = recorderViewModelProvider.get();
  }
}

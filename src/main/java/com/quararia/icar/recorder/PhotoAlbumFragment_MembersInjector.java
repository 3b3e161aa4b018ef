/*
 * Sets PhotoAlbumFragment's recorderViewModel from a Dagger Provider. create wraps a provider in
 * an injector. injectMembers rejects a null target and then assigns provider.get(); the static
 * injectRecorderViewModel does the same without the check. The field has to stay non-private for
 * these direct writes.
 */
package com.quararia.icar.recorder;

import com.quararia.icar.viewmodel.RecorderViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoAlbumFragment_MembersInjector implements MembersInjector<PhotoAlbumFragment> {
  private final Provider<RecorderViewModel> recorderViewModelProvider;

  public PhotoAlbumFragment_MembersInjector(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    this.recorderViewModelProvider = recorderViewModelProvider;
  }

  public static MembersInjector<PhotoAlbumFragment> create(
      Provider<RecorderViewModel> recorderViewModelProvider) {
    return new PhotoAlbumFragment_MembersInjector(recorderViewModelProvider);
  }

  @Override
  public void injectMembers(PhotoAlbumFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether instances are shared depends on the
    // provider's scope.
    instance.recorderViewModel = recorderViewModelProvider.get();
  }

  public static void injectRecorderViewModel(PhotoAlbumFragment instance,
      Provider<RecorderViewModel> recorderViewModelProvider) {
    instance.recorderViewModel = recorderViewModelProvider.get();
  }
}

/*
 * Dagger factory for LoadingDialog. Each get() builds a new dialog from the Context provider and
 * then runs the members injector on it, so every request yields a separate instance. create wraps
 * the two dependencies into a factory.
 */
package com.quararia.icar.customview;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoadingDialog_Factory implements Factory<LoadingDialog> {
  private final MembersInjector<LoadingDialog> loadingDialogMembersInjector;

  private final Provider<Context> contextProvider;

  public LoadingDialog_Factory(
      MembersInjector<LoadingDialog> loadingDialogMembersInjector,
      Provider<Context> contextProvider) {
    this.loadingDialogMembersInjector = loadingDialogMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoadingDialog get() {
    // The dialog is constructed before member injection, because injected fields and methods need
    // an existing instance.
    return MembersInjectors.injectMembers(
        loadingDialogMembersInjector, new LoadingDialog(contextProvider.get()));
  }

  public static Factory<LoadingDialog> create(
      MembersInjector<LoadingDialog> loadingDialogMembersInjector,
      Provider<Context> contextProvider) {
    return new LoadingDialog_Factory(loadingDialogMembersInjector, contextProvider);
  }
}

/*
 * Sets QrCodeActivity's carViewModel field from a Provider, calling get() afresh on every
 * injection.
 */
package com.quararia.icar.ui.insteadcar;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrCodeActivity_MembersInjector
    implements MembersInjector<QrCodeActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public QrCodeActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<QrCodeActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new QrCodeActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(QrCodeActivity instance) {
    // A null target is rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers, without the null check.
   */
  public static void injectCarViewModel(
      QrCodeActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

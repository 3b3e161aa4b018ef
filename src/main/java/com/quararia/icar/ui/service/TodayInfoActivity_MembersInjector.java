/*
 * Sets the carViewModel field of a TodayInfoActivity from a Dagger provider, either through
 * injectMembers with a null check or through the static method without one.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayInfoActivity_MembersInjector implements MembersInjector<TodayInfoActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public TodayInfoActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<TodayInfoActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new TodayInfoActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(TodayInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection. The field is written directly, so it must stay non-private.
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(
      TodayInfoActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Fills WebViewActivity's two view-model fields from their providers. Each field takes whatever
 * its provider returns at the time of that call.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<CarViewModel> carViewModelProvider;
  private final Provider<UserViewModel> userViewModelProvider;

  public WebViewActivity_MembersInjector(
      Provider<CarViewModel> carViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<CarViewModel> carViewModelProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new WebViewActivity_MembersInjector(carViewModelProvider, userViewModelProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // Rejects a null activity before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The car view model is set before the user view model, and both are set again on every
    // injection.
    instance.carViewModel = carViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
  }

  /**
   * These static setters each fill a single field with no null check, for callers that inject one
   * member at a time.
   */
  public static void injectCarViewModel(
      WebViewActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(
      WebViewActivity instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }
}

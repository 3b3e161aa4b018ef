/*
 * Dagger members injector for the registration screen: it takes the view model from its Provider
 * and writes it into the activity's package-visible field, either for an instance or through the
 * static helper.
 */
package com.quararia.icar.ui;

import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<UserViewModel> userViewModelProvider;

  public RegisterActivity_MembersInjector(
      Provider<UserViewModel> userViewModelProvider) {
    // Holds the provider, not a view model, so each injection asks it again; whether that yields a
    // new or a shared instance depends on the provider's scope.
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<UserViewModel> userViewModelProvider) {
    return new RegisterActivity_MembersInjector(userViewModelProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Fails fast with a clear message instead of a bare NPE on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectUserViewModel(
      RegisterActivity instance, Provider<UserViewModel> userViewModelProvider) {
    // Unlike injectMembers, this static form does no null check on the instance.
    instance.userViewModel = userViewModelProvider.get();
  }
}

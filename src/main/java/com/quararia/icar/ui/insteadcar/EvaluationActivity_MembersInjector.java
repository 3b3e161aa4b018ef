/*
 * Sets the two view model fields of an EvaluationActivity from Dagger providers. create wraps both
 * providers in an injector; injectMembers sets both fields at once, and the static helpers set one
 * field each.
 */
package com.quararia.icar.ui.insteadcar;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluationActivity_MembersInjector implements MembersInjector<EvaluationActivity> {
  private final Provider<UserViewModel> userViewModelProvider;
  private final Provider<CarViewModel> carViewModelProvider;

  public EvaluationActivity_MembersInjector(Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {

    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<EvaluationActivity> create(Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
      
      return new EvaluationActivity_MembersInjector(userViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(EvaluationActivity instance) {
    // A null activity is rejected before either provider is called, so no field is set and no
    // provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // Each call asks the providers again. Whether the same view model instance comes back each
    // time depends on how those providers are scoped.
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(EvaluationActivity instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(EvaluationActivity instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

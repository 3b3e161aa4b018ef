/*
 * Supplies the fragment's carViewModel from a Dagger provider. injectMembers rejects a null
 * fragment with NullPointerException and asks the provider for a value on each call. The static
 * injectCarViewModel makes the same assignment without the null check. Both write the field
 * directly, so it must stay non-private in the fragment.
 */
package com.quararia.icar.ui.mine.appointment;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandardMaintainPlanFragment_MembersInjector implements MembersInjector<StandardMaintainPlanFragment> {
  private final Provider<CarViewModel> carViewModelProvider;

  public StandardMaintainPlanFragment_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<StandardMaintainPlanFragment> create(Provider<CarViewModel> carViewModelProvider) {
      return new StandardMaintainPlanFragment_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(StandardMaintainPlanFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectCarViewModel(StandardMaintainPlanFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

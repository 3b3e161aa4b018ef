/*
 * Fills the two @Inject view model fields of InsuranceCardFragment from Dagger Providers, calling
 * get() on each provider once per injection. The static helpers set a single field each.
 */
package com.quararia.icar.ui.mine.insurance;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsuranceCardFragment_MembersInjector implements MembersInjector<InsuranceCardFragment> {
  private final Provider<InsuranceViewModel> insuranceViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public InsuranceCardFragment_MembersInjector(Provider<InsuranceViewModel> insuranceViewModelProvider, Provider<CarViewModel> carViewModelProvider) {  
      this.insuranceViewModelProvider = insuranceViewModelProvider;
      this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<InsuranceCardFragment> create(Provider<InsuranceViewModel> insuranceViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
      return new InsuranceCardFragment_MembersInjector(insuranceViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(InsuranceCardFragment instance) {
    // A null instance is rejected with a NullPointerException before either field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.insuranceViewModel = insuranceViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do no null check on the instance.
   */
  public static void injectInsuranceViewModel(InsuranceCardFragment instance, Provider<InsuranceViewModel> insuranceViewModelProvider) {
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }

  public static void injectCarViewModel(InsuranceCardFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Fills the activity's @Inject view model field from a Provider. injectMembers checks the instance
 * for null and then assigns the field. The static injectOtherApiViewModel makes the same
 * assignment for a given instance without the null check. Each call asks the provider once, and
 * any sharing of instances depends on the provider's binding.
 */
package com.quararia.icar.ui.main;

import com.quararia.icar.viewmodel.OtherApiViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceStepActivity_MembersInjector
    implements MembersInjector<InvoiceStepActivity> {
  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  public InvoiceStepActivity_MembersInjector(
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<InvoiceStepActivity> create(
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    return new InvoiceStepActivity_MembersInjector(otherApiViewModelProvider);
  }

  @Override
  public void injectMembers(InvoiceStepActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs when the activity calls getDigger().inject(this) during initView.
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  public static void injectOtherApiViewModel(InvoiceStepActivity instance,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    // Without the null check, a null instance fails here with NullPointerException.
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }
}

/*
 * Supplies an InvoiceActivity with its OtherApiViewModel by asking the stored provider and
 * assigning the result to the activity's field. The activity calls this through its injector
 * before any code uses the view model.
 */
package com.quararia.icar.ui.main;

import com.quararia.icar.viewmodel.OtherApiViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceActivity_MembersInjector implements MembersInjector<InvoiceActivity> {
  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  public InvoiceActivity_MembersInjector(Provider<OtherApiViewModel> otherApiViewModelProvider) {
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<InvoiceActivity> create(
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    return new InvoiceActivity_MembersInjector(otherApiViewModelProvider);
  }

  /**
   * Rejects a null activity. Otherwise it calls get on the provider each time it runs, so whether
   * the instance is shared depends on how the provider is scoped.
   */
  @Override
  public void injectMembers(InvoiceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  /**
   * Does the same field assignment for a single field, without the null check.
   */
  public static void injectOtherApiViewModel(InvoiceActivity instance,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }
}

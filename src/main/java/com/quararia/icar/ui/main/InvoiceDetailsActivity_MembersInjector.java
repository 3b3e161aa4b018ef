/*
 * Supplies an InvoiceDetailsActivity with its OtherApiViewModel by taking the value from the held
 * provider and storing it in the activity's field. This must happen before the confirm button is
 * used, because the button calls the view model.
 */
package com.quararia.icar.ui.main;

import com.quararia.icar.viewmodel.OtherApiViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceDetailsActivity_MembersInjector implements MembersInjector<InvoiceDetailsActivity> {
  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  public InvoiceDetailsActivity_MembersInjector(
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<InvoiceDetailsActivity> create(
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    return new InvoiceDetailsActivity_MembersInjector(otherApiViewModelProvider);
  }

  /**
   * Throws on a null activity, then assigns a value from the provider. Each call goes through the
   * provider again.
   */
  @Override
  public void injectMembers(InvoiceDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  /**
   * Single-field variant of the same assignment, with no null check.
   */
  public static void injectOtherApiViewModel(InvoiceDetailsActivity instance,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }
}

/*
 * Fills the activity's @Inject view model field from a Provider. injectMembers checks the instance
 * for null and then assigns the field. The static injectOtherApiViewModel makes the same
 * assignment for a given instance without the null check. Whether each get() returns a new or a
 * shared view model depends on how the provider is bound.
 */
package com.quararia.icar.ui.main;

import com.quararia.icar.viewmodel.OtherApiViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceRecordActivity_MembersInjector
    implements MembersInjector<InvoiceRecordActivity> {
  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  public InvoiceRecordActivity_MembersInjector(
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<InvoiceRecordActivity> create(
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    return new InvoiceRecordActivity_MembersInjector(otherApiViewModelProvider);
  }

  @Override
  public void injectMembers(InvoiceRecordActivity instance) {
    if (instance == null) {
      // Throws before touching any field, so a null target never gets a partial assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection; the activity calls this through
    // getDigger().inject(this).
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  public static void injectOtherApiViewModel(InvoiceRecordActivity instance,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }
}

/*
 * Fills the carViewModel field of MaintainRecordActivity from a Provider. The activity triggers
 * this through getDigger().inject(this) in initView, before it observes the view model.
 */
package com.quararia.icar.ui.mine.appointment;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainRecordActivity_MembersInjector implements MembersInjector<MaintainRecordActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  public MaintainRecordActivity_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<MaintainRecordActivity> create(
      Provider<CarViewModel> carViewModelProvider) {
    return new MaintainRecordActivity_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(MaintainRecordActivity instance) {
    // Rejects a null target with an explicit exception before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  /**
   * Static form of the same assignment, for callers that hold only the provider.
   */
  public static void injectCarViewModel(MaintainRecordActivity instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

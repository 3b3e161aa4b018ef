/*
 * Dagger members injector for MyShareCarFragment: it keeps a Provider of CarViewModel and, on
 * injectMembers, assigns the provider's instance to the fragment's package-visible carViewModel
 * field. Creating the injector only stores the provider; the view model is obtained at injection
 * time.
 */
package com.quararia.icar.ui.mine.garage;

import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShareCarFragment_MembersInjector implements MembersInjector<MyShareCarFragment> {
  private final Provider<CarViewModel> carViewModelProvider;

  public MyShareCarFragment_MembersInjector(Provider<CarViewModel> carViewModelProvider) {
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<MyShareCarFragment> create(Provider<CarViewModel> carViewModelProvider) {
    return new MyShareCarFragment_MembersInjector(carViewModelProvider);
  }

  @Override
  public void injectMembers(MyShareCarFragment instance) {
    // A null fragment throws NullPointerException rather than being injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.carViewModel = carViewModelProvider.get();
  }

  /**
   * Static form that takes the provider on each call and sets only carViewModel, with no null
   * check.
   */
  public static void injectCarViewModel(MyShareCarFragment instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

/*
 * Fills the two injected view-model fields of OrderStatusFragment from Dagger providers.
 * injectMembers sets both fields, and each static helper sets one. Every call takes a new get()
 * from the provider, so whether fragments share an instance depends on how the provider is bound.
 */
package com.quararia.icar.ui.mine.appointment;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderStatusFragment_MembersInjector
    implements MembersInjector<OrderStatusFragment> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public OrderStatusFragment_MembersInjector(
      Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<OrderStatusFragment> create(
      Provider<UserViewModel> userViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    return new OrderStatusFragment_MembersInjector(userViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(OrderStatusFragment instance) {
    // Checked before any field is set, so a null target fails with a clear message instead of a
    // NullPointerException on the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userViewModel = userViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectUserViewModel(
      OrderStatusFragment instance, Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectCarViewModel(
      OrderStatusFragment instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }
}

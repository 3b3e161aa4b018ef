/*
 * Sets BreakRuleActivity's two injected fields, carViewModel and appDatabase, from the Providers
 * passed to the constructor or create. injectMembers rejects a null instance with
 * NullPointerException and calls get on each provider once per call. Whether that returns a shared
 * or a new object depends on how each provider is scoped. The static methods set one field each,
 * for callers that need only one.
 */
package com.quararia.icar.ui.service;

import com.quararia.icar.db.AppDatabase;
import com.quararia.icar.viewmodel.CarViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BreakRuleActivity_MembersInjector
    implements MembersInjector<BreakRuleActivity> {
  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public BreakRuleActivity_MembersInjector(
      Provider<CarViewModel> carViewModelProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.carViewModelProvider = carViewModelProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<BreakRuleActivity> create(
      Provider<CarViewModel> carViewModelProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new BreakRuleActivity_MembersInjector(carViewModelProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(BreakRuleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this class assign them directly without
    // reflection.
    instance.carViewModel = carViewModelProvider.get();
    instance.appDatabase = appDatabaseProvider.get();
  }

  public static void injectCarViewModel(
      BreakRuleActivity instance, Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectAppDatabase(
      BreakRuleActivity instance, Provider<AppDatabase> appDatabaseProvider) {
    instance.appDatabase = appDatabaseProvider.get();
  }
}

/*
 * A Dagger factory that provides DbViewModel. Each get() fetches a DbViewModelFactory from its
 * provider and asks the module to turn it into a view model. It keeps no instance, so reuse comes
 * from the owner's ViewModel store inside AppModule.
 */
package com.quararia.icar.digger.module;

import com.quararia.icar.viewmodel.DbViewModel;
import com.quararia.icar.viewmodel.DbViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_DbViewModelFactory implements Factory<DbViewModel> {
  private final AppModule module;

  private final Provider<DbViewModelFactory> dbViewModelFactoryProvider;

  public AppModule_DbViewModelFactory(
      AppModule module, Provider<DbViewModelFactory> dbViewModelFactoryProvider) {
    this.module = module;
    this.dbViewModelFactoryProvider = dbViewModelFactoryProvider;
  }

  @Override
  public DbViewModel get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.dbViewModel(dbViewModelFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbViewModel> create(
      AppModule module, Provider<DbViewModelFactory> dbViewModelFactoryProvider) {
    return new AppModule_DbViewModelFactory(module, dbViewModelFactoryProvider);
  }

  /** Proxies {@link AppModule#dbViewModel(DbViewModelFactory)}. */
  public static DbViewModel proxyDbViewModel(
      AppModule instance, DbViewModelFactory dbViewModelFactory) {
    // Calls the module directly, for callers that already hold the factory.
    return instance.dbViewModel(dbViewModelFactory);
  }
}

/*
 * Produces a DbViewModelFactory by passing the DbSource from the held provider into the AppModule
 * method. Each get call asks the provider again and calls the module again, so nothing is cached
 * here. The static proxy is the same call for an already-resolved DbSource, without a null check.
 */
package com.quararia.icar.digger.module;

import com.quararia.icar.repository.DbSource;
import com.quararia.icar.viewmodel.DbViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvicesDbViewModelFactoryFactory implements
         Factory<DbViewModelFactory>
 {
   private final AppModule module;
   private final Provider<DbSource> dbSourceProvider;

   /**
    * Stores both arguments as given without checking them, so a null provider only fails later,
    * inside get.
    */
   public AppModule_ProvicesDbViewModelFactoryFactory(
         AppModule module,
         Provider<DbSource> dbSourceProvider)
   {
     this.module = module;
     this.dbSourceProvider = dbSourceProvider;
   }

   @Override
  public DbViewModelFactory get() {
     // If the module returns null, this throws a NullPointerException with the message below
     // instead of returning it.
     return Preconditions.checkNotNull(
         module.provicesDbViewModelFactory(dbSourceProvider.get()),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<DbViewModelFactory> create(
        AppModule module, Provider<DbSource> dbSourceProvider) {
     return new AppModule_ProvicesDbViewModelFactoryFactory(module, dbSourceProvider);
   }

   /** Proxies {@link AppModule#provicesDbViewModelFactory(DbSource)}. */
   public static DbViewModelFactory proxyProvicesDbViewModelFactory(
        AppModule instance, DbSource dbSource) {
     return instance.provicesDbViewModelFactory(dbSource);
   }
 }

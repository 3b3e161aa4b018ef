package com.quararia.icar.digger.module;

import com.quararia.icar.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvidersDataBaseFactory implements Factory<AppDatabase> {
   private final AppModule module;

   public AppModule_ProvidersDataBaseFactory(AppModule module) {
     this.module = module;
   }

   @Override
  public AppDatabase get() {
     // Each call invokes providersDataBase again. Whether one AppDatabase is shared depends on the
     // module or an outer cache. A null result throws NullPointerException.
     return Preconditions.checkNotNull(
         module.providersDataBase(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<AppDatabase> create(AppModule module) {
     return new AppModule_ProvidersDataBaseFactory(module);
   }

   /** Proxies {@link AppModule#providersDataBase()}. */
   public static AppDatabase proxyProvidersDataBase(AppModule instance) {
     // The result is returned without get()'s null check.
     return instance.providersDataBase();
   }
 }

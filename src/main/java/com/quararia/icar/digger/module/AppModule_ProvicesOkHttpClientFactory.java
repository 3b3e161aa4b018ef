package com.quararia.icar.digger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvicesOkHttpClientFactory implements Factory<OkHttpClient> {
   private final AppModule module;

   public AppModule_ProvicesOkHttpClientFactory(AppModule module) {
     this.module = module;
   }

   @Override
  public OkHttpClient get() {
     // Every call invokes the module again. Whether one client is shared depends on the module or
     // an outer cache. A null result throws NullPointerException.
     return Preconditions.checkNotNull(
         module.provicesOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<OkHttpClient> create(AppModule module) {
     return new AppModule_ProvicesOkHttpClientFactory(module);
   }

   /** Proxies {@link AppModule#provicesOkHttpClient()}. */
   public static OkHttpClient proxyProvicesOkHttpClient(AppModule instance) {
     // The result is returned without get()'s null check.
     return instance.provicesOkHttpClient();
   }
 }

/*
 * Supplies Retrofit to Dagger by asking clientProvider for an OkHttpClient and passing it to the
 * module's provicesRetrofit on every get call; create builds the factory, and
 * proxyProvicesRetrofit calls the module method directly.
 */
package com.quararia.icar.digger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvicesRetrofitFactory implements Factory<Retrofit> {
   private final AppModule module;
   private final Provider<OkHttpClient> clientProvider;

   public AppModule_ProvicesRetrofitFactory(
         AppModule module,
         Provider<OkHttpClient> clientProvider)
   {
     this.module = module;
     this.clientProvider = clientProvider;
   }

   @Override
  public Retrofit get() {
     // A null from the module becomes a NullPointerException carrying this message.
     return Preconditions.checkNotNull(
         module.provicesRetrofit(clientProvider.get()),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<Retrofit> create(
        AppModule module, Provider<OkHttpClient> clientProvider) {
     return new AppModule_ProvicesRetrofitFactory(module, clientProvider);
   }

   /** Proxies {@link AppModule#provicesRetrofit(OkHttpClient)}. */
   public static Retrofit proxyProvicesRetrofit(AppModule instance, OkHttpClient client) {
     // Unlike get, this path does no null check.
     return instance.provicesRetrofit(client);
   }
 }

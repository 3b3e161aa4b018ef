/*
 * Dagger factory for OtherApiRepository: get() builds a new repository per call from the
 * provider's current Retrofit, so each instance made this way has its own cached CzbApi proxy.
 */
package com.quararia.icar.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OtherApiRepository_Factory implements Factory<OtherApiRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public OtherApiRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OtherApiRepository get() {
    return new OtherApiRepository(retrofitProvider.get());
  }

  public static Factory<OtherApiRepository> create(Provider<Retrofit> retrofitProvider) {
    return new OtherApiRepository_Factory(retrofitProvider);
  }
}

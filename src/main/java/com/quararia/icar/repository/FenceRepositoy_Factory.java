/*
 * Dagger factory that builds a new FenceRepositoy on each get() call, using the Retrofit the held
 * provider returns at that moment; create() wraps a provider in a new factory.
 */
package com.quararia.icar.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FenceRepositoy_Factory implements Factory<FenceRepositoy> {
  private final Provider<Retrofit> retrofitProvider;

  public FenceRepositoy_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FenceRepositoy get() {
    return new FenceRepositoy(retrofitProvider.get());
  }

  public static Factory<FenceRepositoy> create(Provider<Retrofit> retrofitProvider) {
    return new FenceRepositoy_Factory(retrofitProvider);
  }
}

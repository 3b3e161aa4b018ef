/*
 * Dagger factory that builds a new CarRepository on each get call, passing it the Retrofit taken
 * from the provider at that moment.
 */
package com.quararia.icar.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CarRepository_Factory implements Factory<CarRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public CarRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CarRepository get() {
    // Nothing is cached; any reuse of the repository has to come from whoever calls get.
    return new CarRepository(retrofitProvider.get());
  }

  public static Factory<CarRepository> create(Provider<Retrofit> retrofitProvider) {
    return new CarRepository_Factory(retrofitProvider);
  }
}

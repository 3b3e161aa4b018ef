/*
 * Dagger factory for InsuranceRepository: every get() call constructs a new repository with the
 * Retrofit the provider returns then, and create() is the static entry that wraps a provider.
 */
package com.quararia.icar.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InsuranceRepository_Factory implements Factory<InsuranceRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public InsuranceRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InsuranceRepository get() {
    return new InsuranceRepository(retrofitProvider.get());
  }

  public static Factory<InsuranceRepository> create(Provider<Retrofit> retrofitProvider) {
    return new InsuranceRepository_Factory(retrofitProvider);
  }
}

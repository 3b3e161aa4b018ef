/*
 * Dagger factory that returns a new UserRepository on every get() call, built with the Retrofit
 * its provider gives at that moment; create() wraps a provider in a factory.
 */
package com.quararia.icar.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public UserRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserRepository get() {
    return new UserRepository(retrofitProvider.get());
  }

  public static Factory<UserRepository> create(Provider<Retrofit> retrofitProvider) {
    return new UserRepository_Factory(retrofitProvider);
  }
}

/*
 * Dagger factory that creates a fresh CommandRepository on every get, handing it the Retrofit the
 * provider returns at that call.
 */
package com.quararia.icar.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommandRepository_Factory implements Factory<CommandRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public CommandRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommandRepository get() {
    return new CommandRepository(retrofitProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; no Retrofit is requested until get runs.
   */
  public static Factory<CommandRepository> create(Provider<Retrofit> retrofitProvider) {
    return new CommandRepository_Factory(retrofitProvider);
  }
}

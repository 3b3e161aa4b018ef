/*
 * Dagger factory that constructs a new DeviceRepositroy on each get, passing the Retrofit the
 * provider gives at that moment.
 */
package com.quararia.icar.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceRepositroy_Factory implements Factory<DeviceRepositroy> {
  private final Provider<Retrofit> retrofitProvider;

  public DeviceRepositroy_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceRepositroy get() {
    return new DeviceRepositroy(retrofitProvider.get());
  }

  /**
   * Static creator that only stores the provider; nothing is built until get is called.
   */
  public static Factory<DeviceRepositroy> create(Provider<Retrofit> retrofitProvider) {
    return new DeviceRepositroy_Factory(retrofitProvider);
  }
}

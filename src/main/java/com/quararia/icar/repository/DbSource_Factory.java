/*
 * Dagger factory that gives each get caller a new DbSource built on the AppDatabase the provider
 * returns.
 */
package com.quararia.icar.repository;

import com.quararia.icar.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbSource_Factory implements Factory<DbSource> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DbSource_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DbSource get() {
    return new DbSource(appDatabaseProvider.get());
  }

  /**
   * Static creator that wraps the provider; the database is fetched only when get runs.
   */
  public static Factory<DbSource> create(Provider<AppDatabase> appDatabaseProvider) {
    return new DbSource_Factory(appDatabaseProvider);
  }
}

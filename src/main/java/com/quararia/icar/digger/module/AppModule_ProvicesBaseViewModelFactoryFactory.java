/*
 * A Dagger factory that wraps AppModule.provicesBaseViewModelFactory, returning a BaseViewModel on
 * each get(); it holds no instance itself.
 */
package com.quararia.icar.digger.module;

import com.quararia.icar.viewmodel.BaseViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvicesBaseViewModelFactoryFactory
    implements Factory<BaseViewModel> {
  private final AppModule module;

  public AppModule_ProvicesBaseViewModelFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseViewModel get() {
    // Throws NullPointerException at once if the module returns null.
    return Preconditions.checkNotNull(
        module.provicesBaseViewModelFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseViewModel> create(AppModule module) {
    return new AppModule_ProvicesBaseViewModelFactoryFactory(module);
  }

  /**
   * Proxies {@link AppModule#provicesBaseViewModelFactory()}.
   */
  public static BaseViewModel proxyProvicesBaseViewModelFactory(AppModule instance) {
    return instance.provicesBaseViewModelFactory();
  }
}

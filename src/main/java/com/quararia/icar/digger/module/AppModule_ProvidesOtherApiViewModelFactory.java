/*
 * Supplies OtherApiViewModel objects by calling the held AppModule with the ViewModelFactory the
 * provider returns at each get call. This class keeps no result, so sharing is decided by the
 * provider and the module. create and the constructor build the same object. The static proxy
 * takes a ready factory and skips the null check.
 */
package com.quararia.icar.digger.module;

import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvidesOtherApiViewModelFactory implements
         Factory<OtherApiViewModel>
 {
   private final AppModule module;
   private final Provider<ViewModelFactory> viewModelFactoryProvider;

   /**
    * Stores both references unchecked, so a null argument fails only when get uses it.
    */
   public AppModule_ProvidesOtherApiViewModelFactory(
         AppModule module,
         Provider<ViewModelFactory> viewModelFactoryProvider)
   {
     this.module = module;
     this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
  public OtherApiViewModel get() {
     // The provider is asked before the module is called. A null result throws a
     // NullPointerException with the message below.
     return Preconditions.checkNotNull(
         module.providesOtherApiViewModel(viewModelFactoryProvider.get()),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<OtherApiViewModel> create(
        AppModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
     return new AppModule_ProvidesOtherApiViewModelFactory(module, viewModelFactoryProvider);
   }

   /** Proxies {@link AppModule#providesOtherApiViewModel(ViewModelFactory)}. */
   public static OtherApiViewModel proxyProvidesOtherApiViewModel(
        AppModule instance, ViewModelFactory viewModelFactory) {
     // Here a null return reaches the caller unchanged.
     return instance.providesOtherApiViewModel(viewModelFactory);
   }
 }

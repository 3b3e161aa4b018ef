/*
 * Produces CarViewModel objects on demand by giving the held AppModule a ViewModelFactory fetched
 * from the provider each time get runs. No result is kept, so repeated calls share an instance
 * only if the provider or module does. The static proxy makes the same module call without the
 * null check.
 */
package com.quararia.icar.digger.module;

import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvidesCarViewModelFactory implements Factory<CarViewModel> {
   private final AppModule module;
   private final Provider<ViewModelFactory> viewModelFactoryProvider;

   /**
    * Stores both arguments unchecked, so a null provider fails only when get dereferences it.
    */
   public AppModule_ProvidesCarViewModelFactory(
         AppModule module,
         Provider<ViewModelFactory> viewModelFactoryProvider)
   {
     this.module = module;
     this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
  public CarViewModel get() {
     // If the module returns null, this throws a NullPointerException with the message below.
     return Preconditions.checkNotNull(
         module.providesCarViewModel(viewModelFactoryProvider.get()),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<CarViewModel> create(
        AppModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
     return new AppModule_ProvidesCarViewModelFactory(module, viewModelFactoryProvider);
   }

   /** Proxies {@link AppModule#providesCarViewModel(ViewModelFactory)}. */
   public static CarViewModel proxyProvidesCarViewModel(
        AppModule instance, ViewModelFactory viewModelFactory) {
     return instance.providesCarViewModel(viewModelFactory);
   }
 }

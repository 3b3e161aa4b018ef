/*
 * Supplies FenceViewModel objects by asking the held AppModule each time get runs, passing it the
 * ViewModelFactory the provider yields at that moment. Nothing is cached, so whether calls share
 * an instance depends on the provider and the module. The static proxy makes the same call for a
 * given factory but skips the null check.
 */
package com.quararia.icar.digger.module;

import com.quararia.icar.viewmodel.FenceViewModel;
import com.quararia.icar.viewmodel.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvidesFenceViewModelFactory implements
         Factory<FenceViewModel>
 {
   private final AppModule module;
   private final Provider<ViewModelFactory> viewModelFactoryProvider;

   /**
    * Stores the module and provider without validation, so a null one only fails inside get.
    */
   public AppModule_ProvidesFenceViewModelFactory(
         AppModule module,
         Provider<ViewModelFactory> viewModelFactoryProvider)
   {
     this.module = module;
     this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
  public FenceViewModel get() {
     // A null result becomes a NullPointerException with the message below, never a null return.
     return Preconditions.checkNotNull(
         module.providesFenceViewModel(viewModelFactoryProvider.get()),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<FenceViewModel> create(
        AppModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
     return new AppModule_ProvidesFenceViewModelFactory(module, viewModelFactoryProvider);
   }

   /** Proxies {@link AppModule#providesFenceViewModel(ViewModelFactory)}. */
   public static FenceViewModel proxyProvidesFenceViewModel(
        AppModule instance, ViewModelFactory viewModelFactory) {
     // Here a null return reaches the caller unchecked.
     return instance.providesFenceViewModel(viewModelFactory);
   }
 }

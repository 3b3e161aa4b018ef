/*
 * Hands out RecorderViewModel objects by passing a ViewModelFactory, fetched from the provider on
 * every get call, into the held AppModule. Nothing is cached here, so instance sharing depends on
 * the provider and the module. create and the constructor build the same object. The static proxy
 * calls the module directly without the null check.
 */
package com.quararia.icar.digger.module;

import com.quararia.icar.viewmodel.RecorderViewModel;
import com.quararia.icar.viewmodel.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvidesRecorderViewModelFactory implements
         Factory<RecorderViewModel>
 {
   private final AppModule module;
   private final Provider<ViewModelFactory> viewModelFactoryProvider;

   /**
    * Keeps both arguments exactly as passed, with no validation, so a null one only fails inside
    * get.
    */
   public AppModule_ProvidesRecorderViewModelFactory(
         AppModule module,
         Provider<ViewModelFactory> viewModelFactoryProvider)
   {
     this.module = module;
     this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   @Override
  public RecorderViewModel get() {
     // The factory is fetched first. A null from the module throws a NullPointerException with the
     // message below.
     return Preconditions.checkNotNull(
         module.providesRecorderViewModel(viewModelFactoryProvider.get()),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<RecorderViewModel> create(
        AppModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
     return new AppModule_ProvidesRecorderViewModelFactory(module, viewModelFactoryProvider);
   }

   /** Proxies {@link AppModule#providesRecorderViewModel(ViewModelFactory)}. */
   public static RecorderViewModel proxyProvidesRecorderViewModel(
        AppModule instance, ViewModelFactory viewModelFactory) {
     // Here a null return is passed through.
     return instance.providesRecorderViewModel(viewModelFactory);
   }
 }

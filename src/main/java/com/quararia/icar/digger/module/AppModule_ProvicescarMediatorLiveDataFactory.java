package com.quararia.icar.digger.module;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.model.Car;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvicescarMediatorLiveDataFactory implements
         Factory<MediatorLiveData<Car>>
 {
   /**
    * A null module is not rejected here; it fails only on the first get().
    */
   private final AppModule module;

   public AppModule_ProvicescarMediatorLiveDataFactory(AppModule module) {
     this.module = module;
   }

   @Override
  public MediatorLiveData<Car> get() {
     // Each call invokes provicescarMediatorLiveData again, and nothing is cached here. A null
     // result throws NullPointerException with this message.
     return Preconditions.checkNotNull(
         module.provicescarMediatorLiveData(),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<MediatorLiveData<Car>> create(AppModule module) {
     return new AppModule_ProvicescarMediatorLiveDataFactory(module);
   }

   /** Proxies {@link AppModule#provicescarMediatorLiveData()}. */
   public static MediatorLiveData<Car> proxyProvicescarMediatorLiveData(AppModule instance) {
     // The result is returned without get()'s null check.
     return instance.provicescarMediatorLiveData();
   }
 }

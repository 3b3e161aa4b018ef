package com.quararia.icar.digger.module;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.model.Device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvicesdeviceMediatorLiveDataFactory implements
         Factory<MediatorLiveData<Device>>
 {
   /**
    * A null module is not rejected here; it fails only on the first get().
    */
   private final AppModule module;

   public AppModule_ProvicesdeviceMediatorLiveDataFactory(AppModule module) {
     this.module = module;
   }

   @Override
  public MediatorLiveData<Device> get() {
     // Each call invokes provicesdeviceMediatorLiveData again, and nothing is cached here. A null
     // result throws NullPointerException with this message.
     return Preconditions.checkNotNull(
         module.provicesdeviceMediatorLiveData(),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<MediatorLiveData<Device>> create(AppModule module) {
     return new AppModule_ProvicesdeviceMediatorLiveDataFactory(module);
   }

   /** Proxies {@link AppModule#provicesdeviceMediatorLiveData()}. */
   public static MediatorLiveData<Device> proxyProvicesdeviceMediatorLiveData(AppModule instance) {
     // The result is returned without get()'s null check.
     return instance.provicesdeviceMediatorLiveData();
   }
 }

package com.quararia.icar.digger.module;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.model.Customer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvicesCustomerMediatorLiveDataFactory implements
         Factory<MediatorLiveData<Customer>>
 {
   /**
    * A null module is not rejected here; it fails only on the first get().
    */
   private final AppModule module;

   public AppModule_ProvicesCustomerMediatorLiveDataFactory(AppModule module) {
     this.module = module;
   }

   @Override
  public MediatorLiveData<Customer> get() {
     // Each call invokes the module again. Whether callers share one MediatorLiveData depends on
     // the module, not on this class. A null result throws NullPointerException.
     return Preconditions.checkNotNull(
         module.provicesCustomerMediatorLiveData(),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<MediatorLiveData<Customer>> create(AppModule module) {
     return new AppModule_ProvicesCustomerMediatorLiveDataFactory(module);
   }

   /** Proxies {@link AppModule#provicesCustomerMediatorLiveData()}. */
   public static MediatorLiveData<Customer> proxyProvicesCustomerMediatorLiveData(AppModule instance) {
     // The result is returned without get()'s null check.
     return instance.provicesCustomerMediatorLiveData();
   }
 }

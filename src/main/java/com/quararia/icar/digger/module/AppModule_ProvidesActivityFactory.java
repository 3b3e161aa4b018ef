package com.quararia.icar.digger.module;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvidesActivityFactory implements Factory<FragmentActivity> {
   /**
    * A null module is not rejected here; it fails only on the first get().
    */
   private final AppModule module;

   public AppModule_ProvidesActivityFactory(AppModule module) {
     this.module = module;
   }

   @Override
  public FragmentActivity get() {
     // Each call asks the module again, and nothing is cached here. A null result throws
     // NullPointerException with this message.
     return Preconditions.checkNotNull(
         module.providesActivity(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<FragmentActivity> create(AppModule module) {
     return new AppModule_ProvidesActivityFactory(module);
   }
 }

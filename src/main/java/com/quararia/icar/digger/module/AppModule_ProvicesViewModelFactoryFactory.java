/*
 * Builds the ViewModelFactory by calling the AppModule method with eight dependencies. Each
 * dependency is pulled from its own Provider at the moment get runs. Nothing is cached here: every
 * get call asks all eight providers again and calls the module again. Whether instances are shared
 * therefore depends on those providers and the module. The static proxy takes already-resolved
 * dependencies and skips the null check that get applies.
 */
package com.quararia.icar.digger.module;

import com.quararia.icar.repository.CarRepository;
import com.quararia.icar.repository.CommandRepository;
import com.quararia.icar.repository.DeviceRepositroy;
import com.quararia.icar.repository.FenceRepositoy;
import com.quararia.icar.repository.InsuranceRepository;
import com.quararia.icar.repository.OtherApiRepository;
import com.quararia.icar.repository.UserRepository;
import com.quararia.icar.viewmodel.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
* A {@link Factory} which should be used in the factory methods of
* {@link Provides @Provides}-annotated methods of the specified {@link AppModule}.
*/
 public final class AppModule_ProvicesViewModelFactoryFactory implements
         Factory<ViewModelFactory>
 {
   private final AppModule module;
   /**
    * There is one provider for each parameter of provicesViewModelFactory, and the fields follow
    * the parameter order that get passes them in.
    */
   private final Provider<UserRepository> userRepositoryProvider;
   private final Provider<CarRepository> carRepositoryProvider;
   private final Provider<DeviceRepositroy> deviceRepositroyProvider;
   private final Provider<InsuranceRepository> insuranceRepositoryProvider;
   private final Provider<FenceRepositoy> fenceRepositoyProvider;
   private final Provider<CommandRepository> commandRepositoryProvider;
   private final Provider<OtherApiRepository> otherApiRepositoryProvider;
   private final Provider<Retrofit> retrofitProvider;

   /**
    * Stores each argument as given, with no null checks, so a null provider shows up only later,
    * as a NullPointerException inside get.
    */
   public AppModule_ProvicesViewModelFactoryFactory(
         AppModule module,
         Provider<UserRepository> userRepositoryProvider,
         Provider<CarRepository> carRepositoryProvider,
         Provider<DeviceRepositroy> deviceRepositroyProvider,
         Provider<InsuranceRepository> insuranceRepositoryProvider,
         Provider<FenceRepositoy> fenceRepositoyProvider,
         Provider<CommandRepository> commandRepositoryProvider,
         Provider<OtherApiRepository> otherApiRepositoryProvider,
         Provider<Retrofit> retrofitProvider)
   {
     this.module = module;
     this.userRepositoryProvider = userRepositoryProvider;
     this.carRepositoryProvider = carRepositoryProvider;
     this.deviceRepositroyProvider = deviceRepositroyProvider;
     this.insuranceRepositoryProvider = insuranceRepositoryProvider;
     this.fenceRepositoyProvider = fenceRepositoyProvider;
     this.commandRepositoryProvider = commandRepositoryProvider;
     this.otherApiRepositoryProvider = otherApiRepositoryProvider;
     this.retrofitProvider = retrofitProvider;
   }

   /**
    * Java evaluates arguments left to right, so the providers are queried in this order: user,
    * car, device, insurance, fence, command, other-API and finally Retrofit. An exception from one
    * stops the later ones from being asked, and the module is never called.
    */
   @Override
  public ViewModelFactory get() {
     // A null from the module becomes a NullPointerException carrying the message below, so
     // callers of get never receive null.
     return Preconditions.checkNotNull(
         module.provicesViewModelFactory(
             userRepositoryProvider.get(),
             carRepositoryProvider.get(),
             deviceRepositroyProvider.get(),
             insuranceRepositoryProvider.get(),
             fenceRepositoyProvider.get(),
             commandRepositoryProvider.get(),
             otherApiRepositoryProvider.get(),
             retrofitProvider.get()),
         "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Gives the same result as the constructor. All eight provider types differ, so misordered
    * arguments fail to compile rather than being silently swapped.
    */
   public static Factory<ViewModelFactory> create(
        AppModule module,
        Provider<UserRepository> userRepositoryProvider,
        Provider<CarRepository> carRepositoryProvider,
        Provider<DeviceRepositroy> deviceRepositroyProvider,
        Provider<InsuranceRepository> insuranceRepositoryProvider,
        Provider<FenceRepositoy> fenceRepositoyProvider,
        Provider<CommandRepository> commandRepositoryProvider,
        Provider<OtherApiRepository> otherApiRepositoryProvider,
        Provider<Retrofit> retrofitProvider) {
     return new AppModule_ProvicesViewModelFactoryFactory(
         module,
         userRepositoryProvider,
         carRepositoryProvider,
         deviceRepositroyProvider,
         insuranceRepositoryProvider,
         fenceRepositoyProvider,
         commandRepositoryProvider,
         otherApiRepositoryProvider,
         retrofitProvider);
   }

   /** Proxies {@link AppModule#provicesViewModelFactory(UserRepository, CarRepository, DeviceRepositroy, InsuranceRepository, FenceRepositoy, CommandRepository, OtherApiRepository, Retrofit)}. */
   public static ViewModelFactory proxyProvicesViewModelFactory(
        AppModule instance,
        UserRepository userRepository,
        CarRepository carRepository,
        DeviceRepositroy deviceRepositroy,
        InsuranceRepository insuranceRepository,
        FenceRepositoy fenceRepositoy,
        CommandRepository commandRepository,
        OtherApiRepository otherApiRepository,
        Retrofit retrofit) {
     // Passes the values straight through in the same order, and a null return reaches the caller
     // unchanged.
     return instance.provicesViewModelFactory(
         userRepository,
         carRepository,
         deviceRepositroy,
         insuranceRepository,
         fenceRepositoy,
         commandRepository,
         otherApiRepository,
         retrofit);
   }
 }

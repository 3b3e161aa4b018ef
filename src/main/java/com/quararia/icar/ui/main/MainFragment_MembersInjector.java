/*
 * Fills eight @Inject fields of MainFragment, seven view models and an AppDatabase, each from its
 * own Provider. The constructor and the create factory both take the providers in one fixed order
 * and store them without calling them. injectMembers checks the instance for null, then calls each
 * provider once in declaration order and assigns the result. The static inject methods each set
 * one field on their own, without the null check. None of the providers is called until an
 * injection method runs.
 */
package com.quararia.icar.ui.main;

import com.quararia.icar.db.AppDatabase;
import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DbViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Each provider is held as given and queried once per injection; whether get() returns a new or
   * a shared object depends on its binding.
   */
  private final Provider<DbViewModel> dbViewModelProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<OtherApiViewModel> otherApiViewModelProvider;

  private final Provider<InsuranceViewModel> insuranceViewModelProvider;

  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Every parameter has a different type, so passing the providers in the wrong order fails to
   * compile instead of crossing fields.
   */
  public MainFragment_MembersInjector(Provider<DbViewModel> dbViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<OtherApiViewModel> otherApiViewModelProvider,
      Provider<InsuranceViewModel> insuranceViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.dbViewModelProvider = dbViewModelProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.otherApiViewModelProvider = otherApiViewModelProvider;
    this.insuranceViewModelProvider = insuranceViewModelProvider;
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Static factory that forwards the providers in the same positional order to the constructor.
   */
  public static MembersInjector<MainFragment> create(Provider<DbViewModel> dbViewModelProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<OtherApiViewModel> otherApiViewModelProvider,
      Provider<InsuranceViewModel> insuranceViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new MainFragment_MembersInjector(dbViewModelProvider, userViewModelProvider, deviceViewModelProvider, carViewModelProvider, otherApiViewModelProvider, insuranceViewModelProvider, aoDuoViewModelProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Checked before any provider is called, so a null target triggers no provider work and gets
    // no partial assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one after another; if a provider throws, the fields before it are
    // already set and the rest stay as they were.
    instance.dbViewModel = dbViewModelProvider.get();
    instance.userViewModel = userViewModelProvider.get();
    instance.deviceViewModel = deviceViewModelProvider.get();
    instance.carViewModel = carViewModelProvider.get();
    instance.otherApiViewModel = otherApiViewModelProvider.get();
    instance.insuranceViewModel = insuranceViewModelProvider.get();
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
    instance.appDatabase = appDatabaseProvider.get();
  }

  /**
   * Sets only this one field and skips the null check, so a null instance throws
   * NullPointerException at the assignment.
   */
  public static void injectDbViewModel(MainFragment instance,
      Provider<DbViewModel> dbViewModelProvider) {
    instance.dbViewModel = dbViewModelProvider.get();
  }

  /**
   * Same single-field pattern as the other static methods, so one dependency can be replaced
   * without calling the other seven providers.
   */
  public static void injectUserViewModel(MainFragment instance,
      Provider<UserViewModel> userViewModelProvider) {
    instance.userViewModel = userViewModelProvider.get();
  }

  public static void injectDeviceViewModel(MainFragment instance,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    instance.deviceViewModel = deviceViewModelProvider.get();
  }

  public static void injectCarViewModel(MainFragment instance,
      Provider<CarViewModel> carViewModelProvider) {
    instance.carViewModel = carViewModelProvider.get();
  }

  public static void injectOtherApiViewModel(MainFragment instance,
      Provider<OtherApiViewModel> otherApiViewModelProvider) {
    instance.otherApiViewModel = otherApiViewModelProvider.get();
  }

  public static void injectInsuranceViewModel(MainFragment instance,
      Provider<InsuranceViewModel> insuranceViewModelProvider) {
    instance.insuranceViewModel = insuranceViewModelProvider.get();
  }

  public static void injectAoDuoViewModel(MainFragment instance,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    instance.aoDuoViewModel = aoDuoViewModelProvider.get();
  }

  /**
   * Calls only appDatabaseProvider; the view model providers are not touched.
   */
  public static void injectAppDatabase(MainFragment instance,
      Provider<AppDatabase> appDatabaseProvider) {
    instance.appDatabase = appDatabaseProvider.get();
  }
}

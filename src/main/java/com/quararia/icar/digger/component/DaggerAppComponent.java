/*
 * Builds this app's object graph and hands finished objects to screens on request. The constructor
 * fills every field in two passes. The first pass chains an HTTP client into Retrofit, Retrofit
 * into seven repositories, those into one view model factory, and that factory into the view model
 * providers, then builds a separate database chain. The second pass finishes the remaining
 * injectors. Each field ending in MembersInjector holds the providers one screen needs, and most
 * inject methods pass their screen to that injector; three use a no-op injector instead. Providers
 * wrapped in DoubleCheck are shared by every screen injected through one component instance.
 */
package com.quararia.icar.digger.component;

import com.quararia.icar.db.AppDatabase;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.digger.module.AppModule_DbViewModelFactory;
import com.quararia.icar.digger.module.AppModule_ProvicesCommandViewModelFactory;
import com.quararia.icar.digger.module.AppModule_ProvicesDbViewModelFactoryFactory;
import com.quararia.icar.digger.module.AppModule_ProvicesOkHttpClientFactory;
import com.quararia.icar.digger.module.AppModule_ProvicesRetrofitFactory;
import com.quararia.icar.digger.module.AppModule_ProvicesViewModelFactoryFactory;
import com.quararia.icar.digger.module.AppModule_ProvidersDataBaseFactory;
import com.quararia.icar.digger.module.AppModule_ProvidesAoDuoViewModelFactory;
import com.quararia.icar.digger.module.AppModule_ProvidesCarViewModelFactory;
import com.quararia.icar.digger.module.AppModule_ProvidesDeviceViewModelFactory;
import com.quararia.icar.digger.module.AppModule_ProvidesFenceViewModelFactory;
import com.quararia.icar.digger.module.AppModule_ProvidesInsuranceViewModelFactory;
import com.quararia.icar.digger.module.AppModule_ProvidesOtherApiViewModelFactory;
import com.quararia.icar.digger.module.AppModule_ProvidesRecorderViewModelFactory;
import com.quararia.icar.digger.module.AppModule_ProvidesUserViewModelFactory;
import com.quararia.icar.recorder.PhotoAlbumActivity;
import com.quararia.icar.recorder.PhotoAlbumActivity_MembersInjector;
import com.quararia.icar.recorder.PhotoAlbumFragment;
import com.quararia.icar.recorder.PhotoAlbumFragment_MembersInjector;
import com.quararia.icar.recorder.RecorderActivity;
import com.quararia.icar.recorder.RecorderActivity_MembersInjector;
import com.quararia.icar.recorder.RecorderCloudFileActivity;
import com.quararia.icar.recorder.RecorderCloudFileActivity_MembersInjector;
import com.quararia.icar.recorder.WifiLivingActivity;
import com.quararia.icar.recorder.WifiLivingActivity_MembersInjector;
import com.quararia.icar.repository.CarRepository;
import com.quararia.icar.repository.CarRepository_Factory;
import com.quararia.icar.repository.CommandRepository;
import com.quararia.icar.repository.CommandRepository_Factory;
import com.quararia.icar.repository.DbSource;
import com.quararia.icar.repository.DbSource_Factory;
import com.quararia.icar.repository.DeviceRepositroy;
import com.quararia.icar.repository.DeviceRepositroy_Factory;
import com.quararia.icar.repository.FenceRepositoy;
import com.quararia.icar.repository.FenceRepositoy_Factory;
import com.quararia.icar.repository.InsuranceRepository;
import com.quararia.icar.repository.InsuranceRepository_Factory;
import com.quararia.icar.repository.OtherApiRepository;
import com.quararia.icar.repository.OtherApiRepository_Factory;
import com.quararia.icar.repository.UserRepository;
import com.quararia.icar.repository.UserRepository_Factory;
import com.quararia.icar.ui.AdActivity;
import com.quararia.icar.ui.AdActivity_MembersInjector;
import com.quararia.icar.ui.ErrorActivity;
import com.quararia.icar.ui.ErrorActivity_MembersInjector;
import com.quararia.icar.ui.FindPwdActivity;
import com.quararia.icar.ui.FindPwdActivity_MembersInjector;
import com.quararia.icar.ui.LoginActivity;
import com.quararia.icar.ui.LoginActivity_MembersInjector;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.MainActivity_MembersInjector;
import com.quararia.icar.ui.RegisterActivity;
import com.quararia.icar.ui.RegisterActivity_MembersInjector;
import com.quararia.icar.ui.SetPwdActivity;
import com.quararia.icar.ui.SetPwdActivity_MembersInjector;
import com.quararia.icar.ui.SplashActivity;
import com.quararia.icar.ui.SplashActivity_MembersInjector;
import com.quararia.icar.ui.ThirdRegisterActivity;
import com.quararia.icar.ui.ThirdRegisterActivity_MembersInjector;
import com.quararia.icar.ui.WebViewActivity;
import com.quararia.icar.ui.WebViewActivity_MembersInjector;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.home.AlarmRecordActivity;
import com.quararia.icar.ui.home.AlarmRecordActivity_MembersInjector;
import com.quararia.icar.ui.home.AlarmRecordFragment;
import com.quararia.icar.ui.home.AlarmRecordFragment_MembersInjector;
import com.quararia.icar.ui.home.CarInfoFragment;
import com.quararia.icar.ui.home.CarInfoFragment_MembersInjector;
import com.quararia.icar.ui.home.CarMapFragment;
import com.quararia.icar.ui.home.CarMapFragment_MembersInjector;
import com.quararia.icar.ui.home.HomeFragment;
import com.quararia.icar.ui.home.HomeFragment_MembersInjector;
import com.quararia.icar.ui.home.InsteadCarControlActivity;
import com.quararia.icar.ui.home.InsteadCarControlActivity_MembersInjector;
import com.quararia.icar.ui.home.OssFileActivity;
import com.quararia.icar.ui.home.OssFileActivity_MembersInjector;
import com.quararia.icar.ui.home.PhoneControlActivity;
import com.quararia.icar.ui.home.PhoneControlActivity_MembersInjector;
import com.quararia.icar.ui.home.TrackActivity;
import com.quararia.icar.ui.home.TrackActivity_MembersInjector;
import com.quararia.icar.ui.home.TrackSubsectionActivity;
import com.quararia.icar.ui.home.TrackSubsectionActivity_MembersInjector;
import com.quararia.icar.ui.home.TrackSubsectionFragment;
import com.quararia.icar.ui.home.TrackSubsectionFragment_MembersInjector;
import com.quararia.icar.ui.insteadcar.AppointmentActivity;
import com.quararia.icar.ui.insteadcar.AppointmentFragment;
import com.quararia.icar.ui.insteadcar.AppointmentFragment_MembersInjector;
import com.quararia.icar.ui.insteadcar.EvaluationActivity;
import com.quararia.icar.ui.insteadcar.EvaluationActivity_MembersInjector;
import com.quararia.icar.ui.insteadcar.InsteadCarFragment;
import com.quararia.icar.ui.insteadcar.InsteadCarFragment_MembersInjector;
import com.quararia.icar.ui.insteadcar.ProgramActivity;
import com.quararia.icar.ui.insteadcar.ProgramActivity_MembersInjector;
import com.quararia.icar.ui.insteadcar.QrCodeActivity;
import com.quararia.icar.ui.insteadcar.QrCodeActivity_MembersInjector;
import com.quararia.icar.ui.insteadcar.ServiceRecordFragment;
import com.quararia.icar.ui.insteadcar.ServiceRecordFragment_MembersInjector;
import com.quararia.icar.ui.insteadcar.Validate1Activity;
import com.quararia.icar.ui.insteadcar.Validate1Activity_MembersInjector;
import com.quararia.icar.ui.insteadcar.ValidateActivity;
import com.quararia.icar.ui.insteadcar.ValidateActivity_MembersInjector;
import com.quararia.icar.ui.main.AmendMileageActivity;
import com.quararia.icar.ui.main.AmendMileageActivity_MembersInjector;
import com.quararia.icar.ui.main.GasStationActivity;
import com.quararia.icar.ui.main.GasStationActivity_MembersInjector;
import com.quararia.icar.ui.main.InvoiceActivity;
import com.quararia.icar.ui.main.InvoiceActivity_MembersInjector;
import com.quararia.icar.ui.main.InvoiceDetailsActivity;
import com.quararia.icar.ui.main.InvoiceDetailsActivity_MembersInjector;
import com.quararia.icar.ui.main.InvoiceRecordActivity;
import com.quararia.icar.ui.main.InvoiceRecordActivity_MembersInjector;
import com.quararia.icar.ui.main.InvoiceStepActivity;
import com.quararia.icar.ui.main.InvoiceStepActivity_MembersInjector;
import com.quararia.icar.ui.main.MainFragment;
import com.quararia.icar.ui.main.MainFragment_MembersInjector;
import com.quararia.icar.ui.main.RefuelBookingActivity;
import com.quararia.icar.ui.main.RefuelBookingActivity_MembersInjector;
import com.quararia.icar.ui.main.RefuelOrderActivity;
import com.quararia.icar.ui.main.RefuelOrderActivity_MembersInjector;
import com.quararia.icar.ui.mine.CertActivity;
import com.quararia.icar.ui.mine.CertActivity_MembersInjector;
import com.quararia.icar.ui.mine.MineFragment;
import com.quararia.icar.ui.mine.MineFragment_MembersInjector;
import com.quararia.icar.ui.mine.ModifyInfoActivity;
import com.quararia.icar.ui.mine.ModifyInfoActivity_MembersInjector;
import com.quararia.icar.ui.mine.PwdChangeActivity;
import com.quararia.icar.ui.mine.PwdChangeActivity_MembersInjector;
import com.quararia.icar.ui.mine.SettingActivity;
import com.quararia.icar.ui.mine.SettingActivity_MembersInjector;
import com.quararia.icar.ui.mine.SignActivity;
import com.quararia.icar.ui.mine.SignActivity_MembersInjector;
import com.quararia.icar.ui.mine.appointment.AddMaintainRecordActivity;
import com.quararia.icar.ui.mine.appointment.AddMaintainRecordActivity_MembersInjector;
import com.quararia.icar.ui.mine.appointment.AppointmentDetailsActivity;
import com.quararia.icar.ui.mine.appointment.AppointmentDetailsActivity_MembersInjector;
import com.quararia.icar.ui.mine.appointment.ConfirmOrderActivity;
import com.quararia.icar.ui.mine.appointment.ConfirmOrderActivity_MembersInjector;
import com.quararia.icar.ui.mine.appointment.MaintainRecordActivity;
import com.quararia.icar.ui.mine.appointment.MaintainRecordActivity_MembersInjector;
import com.quararia.icar.ui.mine.appointment.MyAppointmentActivity;
import com.quararia.icar.ui.mine.appointment.MyAppointmentActivity_MembersInjector;
import com.quararia.icar.ui.mine.appointment.OrderStatusFragment;
import com.quararia.icar.ui.mine.appointment.OrderStatusFragment_MembersInjector;
import com.quararia.icar.ui.mine.appointment.OriginalParamFragment;
import com.quararia.icar.ui.mine.appointment.OriginalParamFragment_MembersInjector;
import com.quararia.icar.ui.mine.appointment.StandardMaintainPlanFragment;
import com.quararia.icar.ui.mine.appointment.StandardMaintainPlanFragment_MembersInjector;
import com.quararia.icar.ui.mine.garage.AddCarActivity;
import com.quararia.icar.ui.mine.garage.AddCarActivity_MembersInjector;
import com.quararia.icar.ui.mine.garage.CarAudiActivity;
import com.quararia.icar.ui.mine.garage.CarAudiActivity_MembersInjector;
import com.quararia.icar.ui.mine.garage.CarBrandActivity;
import com.quararia.icar.ui.mine.garage.CarBrandActivity_MembersInjector;
import com.quararia.icar.ui.mine.garage.CarFragment;
import com.quararia.icar.ui.mine.garage.CarFragment_MembersInjector;
import com.quararia.icar.ui.mine.garage.CarModelActivity;
import com.quararia.icar.ui.mine.garage.CarModelActivity_MembersInjector;
import com.quararia.icar.ui.mine.garage.CarShareActivity;
import com.quararia.icar.ui.mine.garage.CarShareActivity_MembersInjector;
import com.quararia.icar.ui.mine.garage.CarShareFragment;
import com.quararia.icar.ui.mine.garage.CarShareFragment_MembersInjector;
import com.quararia.icar.ui.mine.garage.CarShopListActivity;
import com.quararia.icar.ui.mine.garage.CarShopListActivity_MembersInjector;
import com.quararia.icar.ui.mine.garage.CarTransferActivity;
import com.quararia.icar.ui.mine.garage.CarTransferActivity_MembersInjector;
import com.quararia.icar.ui.mine.garage.DeviceFragment;
import com.quararia.icar.ui.mine.garage.DeviceFragment_MembersInjector;
import com.quararia.icar.ui.mine.garage.GarageActivity;
import com.quararia.icar.ui.mine.garage.MyInsteadCarFragment;
import com.quararia.icar.ui.mine.garage.MyInsteadCarFragment_MembersInjector;
import com.quararia.icar.ui.mine.garage.MyShareCarFragment;
import com.quararia.icar.ui.mine.garage.MyShareCarFragment_MembersInjector;
import com.quararia.icar.ui.mine.garage.MycarFragment;
import com.quararia.icar.ui.mine.garage.MycarFragment_MembersInjector;
import com.quararia.icar.ui.mine.garage.NewCarModelActivity;
import com.quararia.icar.ui.mine.garage.NewCarModelActivity_MembersInjector;
import com.quararia.icar.ui.mine.insurance.EditInsuranceActivity;
import com.quararia.icar.ui.mine.insurance.EditInsuranceActivity_MembersInjector;
import com.quararia.icar.ui.mine.insurance.FastInsureActivity;
import com.quararia.icar.ui.mine.insurance.FastInsureActivity_MembersInjector;
import com.quararia.icar.ui.mine.insurance.InsuranceCardActivity;
import com.quararia.icar.ui.mine.insurance.InsuranceCardActivity_MembersInjector;
import com.quararia.icar.ui.mine.insurance.InsuranceCardFragment;
import com.quararia.icar.ui.mine.insurance.InsuranceCardFragment_MembersInjector;
import com.quararia.icar.ui.mine.insurance.InsuranceCardOneActivity;
import com.quararia.icar.ui.mine.insurance.InsuranceCardOneActivity_MembersInjector;
import com.quararia.icar.ui.mine.insurance.InsuranceSearchActivity;
import com.quararia.icar.ui.mine.insurance.InsuranceSearchActivity_MembersInjector;
import com.quararia.icar.ui.mine.insurance.RenewInsuranceActivity;
import com.quararia.icar.ui.mine.insurance.RenewInsuranceActivity_MembersInjector;
import com.quararia.icar.ui.service.BreakRuleActivity;
import com.quararia.icar.ui.service.BreakRuleActivity_MembersInjector;
import com.quararia.icar.ui.service.CarExaminationActivity;
import com.quararia.icar.ui.service.CarExaminationActivity_MembersInjector;
import com.quararia.icar.ui.service.CarSecurityActivity;
import com.quararia.icar.ui.service.CarSecurityActivity_MembersInjector;
import com.quararia.icar.ui.service.CreditActivity;
import com.quararia.icar.ui.service.CreditActivity_MembersInjector;
import com.quararia.icar.ui.service.FenceActivity;
import com.quararia.icar.ui.service.FenceActivity_MembersInjector;
import com.quararia.icar.ui.service.ManagerActivity;
import com.quararia.icar.ui.service.ManagerActivity_MembersInjector;
import com.quararia.icar.ui.service.MyCarShopActivity;
import com.quararia.icar.ui.service.MyCarShopActivity_MembersInjector;
import com.quararia.icar.ui.service.NotificationActivity;
import com.quararia.icar.ui.service.NotificationActivity_MembersInjector;
import com.quararia.icar.ui.service.SensitivityActivity;
import com.quararia.icar.ui.service.SensitivityActivity_MembersInjector;
import com.quararia.icar.ui.service.ServiceFragment;
import com.quararia.icar.ui.service.ServiceFragment_MembersInjector;
import com.quararia.icar.ui.service.ShockSensitivityActivity;
import com.quararia.icar.ui.service.ShockSensitivityActivity_MembersInjector;
import com.quararia.icar.ui.service.TodayInfoActivity;
import com.quararia.icar.ui.service.TodayInfoActivity_MembersInjector;
import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.CommandViewModel;
import com.quararia.icar.viewmodel.DbViewModel;
import com.quararia.icar.viewmodel.DbViewModelFactory;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.FenceViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.RecorderViewModel;
import com.quararia.icar.viewmodel.UserViewModel;
import com.quararia.icar.viewmodel.ViewModelFactory;
import com.quararia.icar.wxapi.WXEntryActivity;
import com.quararia.icar.wxapi.WXEntryActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The constructor is private, so instances come only from Builder.build. Every provider and
 * injector is an instance field, so DoubleCheck sharing lasts as long as one component instance. A
 * second component gets its own client, Retrofit, database and other cached objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() builds the client through AppModule and every later
   * get() on this component returns that same object. Retrofit below is its only direct consumer.
   */
  private Provider<OkHttpClient> provicesOkHttpClientProvider;

  /**
   * Cached as well, and built from the cached client, so Retrofit and everything that receives it
   * share one OkHttpClient per component.
   */
  private Provider<Retrofit> provicesRetrofitProvider;

  /**
   * Not wrapped in DoubleCheck. No screen injector takes a repository provider directly, so
   * repositories reach screens only through the shared view model factory.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<CarRepository> carRepositoryProvider;

  private Provider<DeviceRepositroy> deviceRepositroyProvider;

  private Provider<InsuranceRepository> insuranceRepositoryProvider;

  private Provider<FenceRepositoy> fenceRepositoyProvider;

  private Provider<CommandRepository> commandRepositoryProvider;

  /**
   * Like the six repository providers above it, this captures the same Retrofit provider and is
   * not cached in this class.
   */
  private Provider<OtherApiRepository> otherApiRepositoryProvider;

  /**
   * Cached. Takes all seven repository providers plus Retrofit. Every view model provider here
   * except DbViewModel derives from this one factory provider.
   */
  private Provider<ViewModelFactory> provicesViewModelFactoryProvider;

  /**
   * Cached, so every screen that takes a UserViewModel from one component receives the same
   * object. That shared instance is how user state crosses screens here.
   */
  private Provider<UserViewModel> providesUserViewModelProvider;

  /**
   * Not cached. Each injection calls the module's car method again, so whether two screens share a
   * CarViewModel depends on AppModule, not on this class.
   */
  private Provider<CarViewModel> providesCarViewModelProvider;

  /**
   * Consumed only by inject(MainActivity). It holds the user and car view model providers assigned
   * just before it.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  /**
   * Uncached, like the car provider. Screens for alarms, tracks, notifications and several
   * composite fragments draw from it.
   */
  private Provider<DeviceViewModel> providesDeviceViewModelProvider;

  /**
   * Uncached. Backs the security, sensitivity and control screens as well as the home, car-info
   * and map fragments.
   */
  private Provider<CommandViewModel> provicesCommandViewModelProvider;

  private Provider<InsuranceViewModel> providesInsuranceViewModelProvider;

  /**
   * One of the few cached view model providers. Screens that take it, such as the gas station,
   * refuel and invoice ones, all see one instance per component.
   */
  private Provider<OtherApiViewModel> providesOtherApiViewModelProvider;

  /**
   * Uncached. Used by the home, service, main, car-info, phone-control and map screens.
   */
  private Provider<AoDuoViewModel> providesAoDuoViewModelProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<AddCarActivity> addCarActivityMembersInjector;

  private MembersInjector<InsuranceCardActivity> insuranceCardActivityMembersInjector;

  private MembersInjector<CarBrandActivity> carBrandActivityMembersInjector;

  private MembersInjector<CarFragment> carFragmentMembersInjector;

  private MembersInjector<DeviceFragment> deviceFragmentMembersInjector;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private MembersInjector<CarAudiActivity> carAudiActivityMembersInjector;

  private MembersInjector<CarModelActivity> carModelActivityMembersInjector;

  private MembersInjector<InsuranceSearchActivity> insuranceSearchActivityMembersInjector;

  private MembersInjector<FindPwdActivity> findPwdActivityMembersInjector;

  private MembersInjector<AlarmRecordActivity> alarmRecordActivityMembersInjector;

  private MembersInjector<ModifyInfoActivity> modifyInfoActivityMembersInjector;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<TrackActivity> trackActivityMembersInjector;

  private MembersInjector<PwdChangeActivity> pwdChangeActivityMembersInjector;

  private MembersInjector<InsuranceCardOneActivity> insuranceCardOneActivityMembersInjector;

  private MembersInjector<SignActivity> signActivityMembersInjector;

  private MembersInjector<CertActivity> certActivityMembersInjector;

  private MembersInjector<MycarFragment> mycarFragmentMembersInjector;

  private MembersInjector<CarShareFragment> carShareFragmentMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Assigned only after the shared factory exists. It feeds ServiceFragment and FenceActivity and
   * no other injector.
   */
  private Provider<FenceViewModel> providesFenceViewModelProvider;

  private MembersInjector<ServiceFragment> serviceFragmentMembersInjector;

  private MembersInjector<FenceActivity> fenceActivityMembersInjector;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  private MembersInjector<ThirdRegisterActivity> thirdRegisterActivityMembersInjector;

  private MembersInjector<SetPwdActivity> setPwdActivityMembersInjector;

  private MembersInjector<WXEntryActivity> wXEntryActivityMembersInjector;

  private MembersInjector<TodayInfoActivity> todayInfoActivityMembersInjector;

  private MembersInjector<CarExaminationActivity> carExaminationActivityMembersInjector;

  /**
   * Cached and dependent only on the module, so one component holds at most one AppDatabase object
   * from this provider. BreakRuleActivity and MainFragment receive it directly, and DbSource
   * receives it too.
   */
  private Provider<AppDatabase> providersDataBaseProvider;

  private MembersInjector<BreakRuleActivity> breakRuleActivityMembersInjector;

  private MembersInjector<CarSecurityActivity> carSecurityActivityMembersInjector;

  private MembersInjector<SensitivityActivity> sensitivityActivityMembersInjector;

  private MembersInjector<ShockSensitivityActivity> shockSensitivityActivityMembersInjector;

  /**
   * Not cached. Reaches a screen only through the cached DbViewModelFactory.
   */
  private Provider<DbSource> dbSourceProvider;

  /**
   * Cached, with DbSource as its only input. It is the root of the one view model chain that does
   * not go through Retrofit.
   */
  private Provider<DbViewModelFactory> provicesDbViewModelFactoryProvider;

  /**
   * Uncached, and MainFragment is its only consumer.
   */
  private Provider<DbViewModel> dbViewModelProvider;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private MembersInjector<ManagerActivity> managerActivityMembersInjector;

  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  private MembersInjector<TrackSubsectionActivity> trackSubsectionActivityMembersInjector;

  private MembersInjector<InsteadCarControlActivity> insteadCarControlActivityMembersInjector;

  private MembersInjector<CarTransferActivity> carTransferActivityMembersInjector;

  private MembersInjector<ErrorActivity> errorActivityMembersInjector;

  private MembersInjector<ValidateActivity> validateActivityMembersInjector;

  private MembersInjector<AppointmentFragment> appointmentFragmentMembersInjector;

  private MembersInjector<ProgramActivity> programActivityMembersInjector;

  private MembersInjector<EvaluationActivity> evaluationActivityMembersInjector;

  private MembersInjector<OrderStatusFragment> orderStatusFragmentMembersInjector;

  private MembersInjector<ServiceRecordFragment> serviceRecordFragmentMembersInjector;

  private MembersInjector<InsteadCarFragment> insteadCarFragmentMembersInjector;

  private MembersInjector<QrCodeActivity> qrCodeActivityMembersInjector;

  private MembersInjector<Validate1Activity> validate1ActivityMembersInjector;

  private MembersInjector<MyInsteadCarFragment> myInsteadCarFragmentMembersInjector;

  private MembersInjector<MyShareCarFragment> myShareCarFragmentMembersInjector;

  private MembersInjector<CarShareActivity> carShareActivityMembersInjector;

  private MembersInjector<MyAppointmentActivity> myAppointmentActivityMembersInjector;

  private MembersInjector<RenewInsuranceActivity> renewInsuranceActivityMembersInjector;

  private MembersInjector<AlarmRecordFragment> alarmRecordFragmentMembersInjector;

  private MembersInjector<TrackSubsectionFragment> trackSubsectionFragmentMembersInjector;

  private MembersInjector<MyCarShopActivity> myCarShopActivityMembersInjector;

  private MembersInjector<StandardMaintainPlanFragment> standardMaintainPlanFragmentMembersInjector;

  private MembersInjector<OriginalParamFragment> originalParamFragmentMembersInjector;

  private MembersInjector<FastInsureActivity> fastInsureActivityMembersInjector;

  private MembersInjector<AmendMileageActivity> amendMileageActivityMembersInjector;

  private MembersInjector<ConfirmOrderActivity> confirmOrderActivityMembersInjector;

  private MembersInjector<NewCarModelActivity> newCarModelActivityMembersInjector;

  private MembersInjector<AddMaintainRecordActivity> addMaintainRecordActivityMembersInjector;

  private MembersInjector<MaintainRecordActivity> maintainRecordActivityMembersInjector;

  private MembersInjector<CarShopListActivity> carShopListActivityMembersInjector;

  private MembersInjector<AppointmentDetailsActivity> appointmentDetailsActivityMembersInjector;

  private MembersInjector<InsuranceCardFragment> insuranceCardFragmentMembersInjector;

  private MembersInjector<EditInsuranceActivity> editInsuranceActivityMembersInjector;

  private MembersInjector<CreditActivity> creditActivityMembersInjector;

  private MembersInjector<GasStationActivity> gasStationActivityMembersInjector;

  private MembersInjector<OssFileActivity> ossFileActivityMembersInjector;

  private MembersInjector<RefuelBookingActivity> refuelBookingActivityMembersInjector;

  private MembersInjector<RefuelOrderActivity> refuelOrderActivityMembersInjector;

  private MembersInjector<InvoiceActivity> invoiceActivityMembersInjector;

  private MembersInjector<InvoiceRecordActivity> invoiceRecordActivityMembersInjector;

  private MembersInjector<InvoiceStepActivity> invoiceStepActivityMembersInjector;

  private MembersInjector<InvoiceDetailsActivity> invoiceDetailsActivityMembersInjector;

  private MembersInjector<AdActivity> adActivityMembersInjector;

  private MembersInjector<CarInfoFragment> carInfoFragmentMembersInjector;

  private MembersInjector<PhoneControlActivity> phoneControlActivityMembersInjector;

  /**
   * Assigned inside initialize2, so only injectors built later in that method can use it; all five
   * recorder screens are.
   */
  private Provider<RecorderViewModel> providesRecorderViewModelProvider;

  private MembersInjector<RecorderActivity> recorderActivityMembersInjector;

  private MembersInjector<PhotoAlbumFragment> photoAlbumFragmentMembersInjector;

  private MembersInjector<RecorderCloudFileActivity> recorderCloudFileActivityMembersInjector;

  private MembersInjector<WifiLivingActivity> wifiLivingActivityMembersInjector;

  private MembersInjector<PhotoAlbumActivity> photoAlbumActivityMembersInjector;

  /**
   * The last field the constructor fills. Its injector combines six view model providers.
   */
  private MembersInjector<CarMapFragment> carMapFragmentMembersInjector;

  /**
   * Order matters here. initialize2 reads providers that initialize assigns, such as
   * providesOtherApiViewModelProvider and provicesViewModelFactoryProvider. Swapping the two calls
   * would hand null providers to the injectors built in initialize2.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Entry point for callers. appModule must be set on the returned builder before build, or build
   * throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. Each statement reads fields assigned by earlier statements, so the order of
   * assignments forms a dependency order. Moving a line above the provider it passes along would
   * capture null instead of that provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes AppModule's client method run at most once per component, even when
    // several threads call get() at the same time.
    this.provicesOkHttpClientProvider =
        DoubleCheck.provider(AppModule_ProvicesOkHttpClientFactory.create(builder.appModule));

    // Reads provicesOkHttpClientProvider now, which is why the client line must come first.
    // Retrofit is built only on its first get(), not here.
    this.provicesRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvicesRetrofitFactory.create(
                builder.appModule, provicesOkHttpClientProvider));

    // Each repository factory captures the Retrofit provider rather than a Retrofit object, so no
    // repository is constructed during this method.
    this.userRepositoryProvider = UserRepository_Factory.create(provicesRetrofitProvider);

    this.carRepositoryProvider = CarRepository_Factory.create(provicesRetrofitProvider);

    this.deviceRepositroyProvider = DeviceRepositroy_Factory.create(provicesRetrofitProvider);

    this.insuranceRepositoryProvider = InsuranceRepository_Factory.create(provicesRetrofitProvider);

    this.fenceRepositoyProvider = FenceRepositoy_Factory.create(provicesRetrofitProvider);

    this.commandRepositoryProvider = CommandRepository_Factory.create(provicesRetrofitProvider);

    this.otherApiRepositoryProvider = OtherApiRepository_Factory.create(provicesRetrofitProvider);

    // Captures the current values of eight dependency providers, so all of them must be assigned
    // above. With DoubleCheck, the module's factory method and the repository construction it
    // pulls in run on the first get() only.
    this.provicesViewModelFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvicesViewModelFactoryFactory.create(
                builder.appModule,
                userRepositoryProvider,
                carRepositoryProvider,
                deviceRepositroyProvider,
                insuranceRepositoryProvider,
                fenceRepositoyProvider,
                commandRepositoryProvider,
                otherApiRepositoryProvider,
                provicesRetrofitProvider));

    // Wrapped in DoubleCheck, unlike the car provider next. As a result, MainActivity and
    // LoginActivity, for example, receive the same UserViewModel but separately requested
    // CarViewModels.
    this.providesUserViewModelProvider =
        DoubleCheck.provider(
            AppModule_ProvidesUserViewModelFactory.create(
                builder.appModule, provicesViewModelFactoryProvider));

    // Each get() goes back through the cached ViewModelFactory to the module's car method, so a
    // new request is made on every injection.
    this.providesCarViewModelProvider =
        AppModule_ProvidesCarViewModelFactory.create(
            builder.appModule, provicesViewModelFactoryProvider);

    // The first injector built. It depends on the user and car providers above, which is why view
    // model providers are assigned before any injector that uses them.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            providesUserViewModelProvider, providesCarViewModelProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(providesUserViewModelProvider);

    // Device, command and insurance view model providers follow the same uncached pattern as the
    // car one.
    this.providesDeviceViewModelProvider =
        AppModule_ProvidesDeviceViewModelFactory.create(
            builder.appModule, provicesViewModelFactoryProvider);

    this.provicesCommandViewModelProvider =
        AppModule_ProvicesCommandViewModelFactory.create(
            builder.appModule, provicesViewModelFactoryProvider);

    this.providesInsuranceViewModelProvider =
        AppModule_ProvidesInsuranceViewModelFactory.create(
            builder.appModule, provicesViewModelFactoryProvider);

    // Cached like the user provider, so screens taking other-API data share one view model per
    // component.
    this.providesOtherApiViewModelProvider =
        DoubleCheck.provider(
            AppModule_ProvidesOtherApiViewModelFactory.create(
                builder.appModule, provicesViewModelFactoryProvider));

    // Uncached. It must be assigned before the HomeFragment injector that follows, which is its
    // first consumer.
    this.providesAoDuoViewModelProvider =
        AppModule_ProvidesAoDuoViewModelFactory.create(
            builder.appModule, provicesViewModelFactoryProvider);

    // The argument order must match the parameter order of HomeFragment_MembersInjector.create. On
    // each injection the fragment gets newly requested device, command, insurance, car and AoDuo
    // view models, but the cached user and other-API ones.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            providesDeviceViewModelProvider,
            provicesCommandViewModelProvider,
            providesInsuranceViewModelProvider,
            providesUserViewModelProvider,
            providesCarViewModelProvider,
            providesOtherApiViewModelProvider,
            providesAoDuoViewModelProvider);

    // Takes the user, device and car providers. SplashActivity below takes the same three in the
    // same order.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            providesUserViewModelProvider,
            providesDeviceViewModelProvider,
            providesCarViewModelProvider);

    // Single-provider injectors such as this one only pass the car view model provider through.
    this.addCarActivityMembersInjector =
        AddCarActivity_MembersInjector.create(providesCarViewModelProvider);

    // Combines car, insurance and user. Only the user view model is shared with other screens by
    // caching.
    this.insuranceCardActivityMembersInjector =
        InsuranceCardActivity_MembersInjector.create(
            providesCarViewModelProvider,
            providesInsuranceViewModelProvider,
            providesUserViewModelProvider);

    this.carBrandActivityMembersInjector =
        CarBrandActivity_MembersInjector.create(providesCarViewModelProvider);

    // Uses only the car provider, like the brand, model and audi screens around it.
    this.carFragmentMembersInjector = CarFragment_MembersInjector.create(providesCarViewModelProvider);

    // The device fragment takes car, device and user, in that order.
    this.deviceFragmentMembersInjector =
        DeviceFragment_MembersInjector.create(
            providesCarViewModelProvider,
            providesDeviceViewModelProvider,
            providesUserViewModelProvider);

    // Same pair as MainActivity, user and car, but a separate injector object.
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(
            providesUserViewModelProvider, providesCarViewModelProvider);

    this.carAudiActivityMembersInjector =
        CarAudiActivity_MembersInjector.create(providesCarViewModelProvider);

    this.carModelActivityMembersInjector =
        CarModelActivity_MembersInjector.create(providesCarViewModelProvider);

    // Insurance comes first and car second here, which is the reverse of the order used by
    // InsuranceCardFragment's injector later.
    this.insuranceSearchActivityMembersInjector =
        InsuranceSearchActivity_MembersInjector.create(
            providesInsuranceViewModelProvider, providesCarViewModelProvider);

    // Password, profile and settings screens all depend only on the cached user provider.
    this.findPwdActivityMembersInjector =
        FindPwdActivity_MembersInjector.create(providesUserViewModelProvider);

    // Alarm and track screens use only the device provider.
    this.alarmRecordActivityMembersInjector =
        AlarmRecordActivity_MembersInjector.create(providesDeviceViewModelProvider);

    this.modifyInfoActivityMembersInjector =
        ModifyInfoActivity_MembersInjector.create(providesUserViewModelProvider);

    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(providesUserViewModelProvider);

    this.trackActivityMembersInjector =
        TrackActivity_MembersInjector.create(providesDeviceViewModelProvider);

    this.pwdChangeActivityMembersInjector =
        PwdChangeActivity_MembersInjector.create(providesUserViewModelProvider);

    // Takes car, device and insurance, all uncached, so each injection makes three fresh module
    // requests.
    this.insuranceCardOneActivityMembersInjector =
        InsuranceCardOneActivity_MembersInjector.create(
            providesCarViewModelProvider,
            providesDeviceViewModelProvider,
            providesInsuranceViewModelProvider);

    this.signActivityMembersInjector =
        SignActivity_MembersInjector.create(providesUserViewModelProvider);

    this.certActivityMembersInjector = CertActivity_MembersInjector.create(providesUserViewModelProvider);

    // The my-car fragment takes car, user and device, in that order.
    this.mycarFragmentMembersInjector =
        MycarFragment_MembersInjector.create(
            providesCarViewModelProvider,
            providesUserViewModelProvider,
            providesDeviceViewModelProvider);

    this.carShareFragmentMembersInjector =
        CarShareFragment_MembersInjector.create(
            providesCarViewModelProvider, providesUserViewModelProvider);

    // Same providers as the login injector. Each injection shares only the user view model with
    // screens shown before it.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            providesUserViewModelProvider,
            providesDeviceViewModelProvider,
            providesCarViewModelProvider);

    // Created late in the pass, but still ahead of the service fragment and fence injectors that
    // capture it.
    this.providesFenceViewModelProvider =
        AppModule_ProvidesFenceViewModelFactory.create(
            builder.appModule, provicesViewModelFactoryProvider);

    // Five providers, and the only injector besides FenceActivity's that includes the fence view
    // model.
    this.serviceFragmentMembersInjector =
        ServiceFragment_MembersInjector.create(
            providesFenceViewModelProvider,
            providesDeviceViewModelProvider,
            providesCarViewModelProvider,
            providesUserViewModelProvider,
            providesAoDuoViewModelProvider);

    this.fenceActivityMembersInjector =
        FenceActivity_MembersInjector.create(providesFenceViewModelProvider);

    this.notificationActivityMembersInjector =
        NotificationActivity_MembersInjector.create(providesDeviceViewModelProvider);

    this.thirdRegisterActivityMembersInjector =
        ThirdRegisterActivity_MembersInjector.create(providesUserViewModelProvider);

    this.setPwdActivityMembersInjector =
        SetPwdActivity_MembersInjector.create(providesUserViewModelProvider);

    // Entry activity for the WX API package. It needs only the user view model provider.
    this.wXEntryActivityMembersInjector =
        WXEntryActivity_MembersInjector.create(providesUserViewModelProvider);

    this.todayInfoActivityMembersInjector =
        TodayInfoActivity_MembersInjector.create(providesCarViewModelProvider);

    this.carExaminationActivityMembersInjector =
        CarExaminationActivity_MembersInjector.create(providesCarViewModelProvider);

    // The database chain starts here and does not depend on Retrofit. It must come before the
    // BreakRuleActivity injector and DbSource below, both of which capture it.
    this.providersDataBaseProvider =
        DoubleCheck.provider(AppModule_ProvidersDataBaseFactory.create(builder.appModule));

    // Mixes a view model provider with the raw database provider, so this activity receives the
    // cached AppDatabase directly.
    this.breakRuleActivityMembersInjector =
        BreakRuleActivity_MembersInjector.create(
            providesCarViewModelProvider, providersDataBaseProvider);

    // The security, sensitivity and shock sensitivity screens each use only the command view model
    // provider.
    this.carSecurityActivityMembersInjector =
        CarSecurityActivity_MembersInjector.create(provicesCommandViewModelProvider);

    this.sensitivityActivityMembersInjector =
        SensitivityActivity_MembersInjector.create(provicesCommandViewModelProvider);

    this.shockSensitivityActivityMembersInjector =
        ShockSensitivityActivity_MembersInjector.create(provicesCommandViewModelProvider);

    // Captures the cached database provider, so any DbSource built here works on this component's
    // single database object.
    this.dbSourceProvider = DbSource_Factory.create(providersDataBaseProvider);

    // Cached, so DbSource is requested once per component when the factory is first built.
    this.provicesDbViewModelFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvicesDbViewModelFactoryFactory.create(
                builder.appModule, dbSourceProvider));

    // Each get() asks the module again through the cached DbViewModelFactory.
    this.dbViewModelProvider =
        AppModule_DbViewModelFactory.create(builder.appModule, provicesDbViewModelFactoryProvider);

    // Eight providers, and the only injector that draws on both chains. Its direct AppDatabase
    // field and the database behind DbViewModel both trace back to the same cached database
    // provider, so they are one object within a component.
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(
            dbViewModelProvider,
            providesUserViewModelProvider,
            providesDeviceViewModelProvider,
            providesCarViewModelProvider,
            providesOtherApiViewModelProvider,
            providesInsuranceViewModelProvider,
            providesAoDuoViewModelProvider,
            providersDataBaseProvider);

    this.managerActivityMembersInjector =
        ManagerActivity_MembersInjector.create(providesUserViewModelProvider);

    // The web view screen takes car and user, in that order.
    this.webViewActivityMembersInjector =
        WebViewActivity_MembersInjector.create(
            providesCarViewModelProvider, providesUserViewModelProvider);

    this.trackSubsectionActivityMembersInjector =
        TrackSubsectionActivity_MembersInjector.create(providesDeviceViewModelProvider);

    // The control screen uses the command view model alone, like the security screens.
    this.insteadCarControlActivityMembersInjector =
        InsteadCarControlActivity_MembersInjector.create(provicesCommandViewModelProvider);

    this.carTransferActivityMembersInjector =
        CarTransferActivity_MembersInjector.create(providesUserViewModelProvider);

    this.errorActivityMembersInjector =
        ErrorActivity_MembersInjector.create(providesUserViewModelProvider);

    this.validateActivityMembersInjector =
        ValidateActivity_MembersInjector.create(providesUserViewModelProvider);

    // Appointment, program, evaluation and order status screens each take user then car, through
    // separate injector objects.
    this.appointmentFragmentMembersInjector =
        AppointmentFragment_MembersInjector.create(
            providesUserViewModelProvider, providesCarViewModelProvider);

    this.programActivityMembersInjector =
        ProgramActivity_MembersInjector.create(
            providesUserViewModelProvider, providesCarViewModelProvider);

    this.evaluationActivityMembersInjector =
        EvaluationActivity_MembersInjector.create(
            providesUserViewModelProvider, providesCarViewModelProvider);

    this.orderStatusFragmentMembersInjector =
        OrderStatusFragment_MembersInjector.create(
            providesUserViewModelProvider, providesCarViewModelProvider);

    // Service record fragment needs only the user provider.
    this.serviceRecordFragmentMembersInjector =
        ServiceRecordFragment_MembersInjector.create(providesUserViewModelProvider);

    this.insteadCarFragmentMembersInjector =
        InsteadCarFragment_MembersInjector.create(
            providesUserViewModelProvider, providesCarViewModelProvider);

    // QR code screen uses the car provider alone.
    this.qrCodeActivityMembersInjector =
        QrCodeActivity_MembersInjector.create(providesCarViewModelProvider);

    this.validate1ActivityMembersInjector =
        Validate1Activity_MembersInjector.create(providesUserViewModelProvider);

    this.myInsteadCarFragmentMembersInjector =
        MyInsteadCarFragment_MembersInjector.create(providesCarViewModelProvider);

    this.myShareCarFragmentMembersInjector =
        MyShareCarFragment_MembersInjector.create(providesCarViewModelProvider);

    // Car then user, the same order as the car share fragment's injector.
    this.carShareActivityMembersInjector =
        CarShareActivity_MembersInjector.create(
            providesCarViewModelProvider, providesUserViewModelProvider);

    this.myAppointmentActivityMembersInjector =
        MyAppointmentActivity_MembersInjector.create(providesUserViewModelProvider);

    // Renew and edit insurance screens use only the insurance provider.
    this.renewInsuranceActivityMembersInjector =
        RenewInsuranceActivity_MembersInjector.create(providesInsuranceViewModelProvider);

    // Alarm record and track subsection fragments share the device provider with their parent
    // activities.
    this.alarmRecordFragmentMembersInjector =
        AlarmRecordFragment_MembersInjector.create(providesDeviceViewModelProvider);

    this.trackSubsectionFragmentMembersInjector =
        TrackSubsectionFragment_MembersInjector.create(providesDeviceViewModelProvider);

    this.myCarShopActivityMembersInjector =
        MyCarShopActivity_MembersInjector.create(
            providesCarViewModelProvider, providesUserViewModelProvider);

    // Maintenance plan and original parameter fragments use the car provider only.
    this.standardMaintainPlanFragmentMembersInjector =
        StandardMaintainPlanFragment_MembersInjector.create(providesCarViewModelProvider);

    this.originalParamFragmentMembersInjector =
        OriginalParamFragment_MembersInjector.create(providesCarViewModelProvider);

    // Insurance then user. Only the user view model is shared by caching.
    this.fastInsureActivityMembersInjector =
        FastInsureActivity_MembersInjector.create(
            providesInsuranceViewModelProvider, providesUserViewModelProvider);

    this.amendMileageActivityMembersInjector =
        AmendMileageActivity_MembersInjector.create(providesCarViewModelProvider);

    // User then car, like the other appointment-related injectors.
    this.confirmOrderActivityMembersInjector =
        ConfirmOrderActivity_MembersInjector.create(
            providesUserViewModelProvider, providesCarViewModelProvider);

    this.newCarModelActivityMembersInjector =
        NewCarModelActivity_MembersInjector.create(providesCarViewModelProvider);

    this.addMaintainRecordActivityMembersInjector =
        AddMaintainRecordActivity_MembersInjector.create(providesCarViewModelProvider);

    this.maintainRecordActivityMembersInjector =
        MaintainRecordActivity_MembersInjector.create(providesCarViewModelProvider);

    this.carShopListActivityMembersInjector =
        CarShopListActivity_MembersInjector.create(providesCarViewModelProvider);

    this.appointmentDetailsActivityMembersInjector =
        AppointmentDetailsActivity_MembersInjector.create(
            providesUserViewModelProvider, providesCarViewModelProvider);

    // Insurance then car.
    this.insuranceCardFragmentMembersInjector =
        InsuranceCardFragment_MembersInjector.create(
            providesInsuranceViewModelProvider, providesCarViewModelProvider);

    this.editInsuranceActivityMembersInjector =
        EditInsuranceActivity_MembersInjector.create(providesInsuranceViewModelProvider);

    this.creditActivityMembersInjector = CreditActivity_MembersInjector.create(providesUserViewModelProvider);

    // First of several screens that take the cached other-API view model, so they share its state
    // with one another.
    this.gasStationActivityMembersInjector =
        GasStationActivity_MembersInjector.create(providesOtherApiViewModelProvider);

    this.ossFileActivityMembersInjector =
        OssFileActivity_MembersInjector.create(providesUserViewModelProvider);

    // User and other-API, both cached, so each injection hands over two already-shared objects.
    this.refuelBookingActivityMembersInjector =
        RefuelBookingActivity_MembersInjector.create(
            providesUserViewModelProvider, providesOtherApiViewModelProvider);

    // The last assignment of the first pass. Everything initialize2 reads from earlier must
    // already be set by this point.
    this.refuelOrderActivityMembersInjector =
        RefuelOrderActivity_MembersInjector.create(providesOtherApiViewModelProvider);

  }

  /**
   * Second wiring pass. It reads user, car, device, command, AoDuo and other-API providers and the
   * view model factory provider, all assigned in initialize, so it must run after that method.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // The four invoice screens use only the cached other-API provider, so they all see one view
    // model per component.
    this.invoiceActivityMembersInjector =
        InvoiceActivity_MembersInjector.create(providesOtherApiViewModelProvider);

    this.invoiceRecordActivityMembersInjector =
        InvoiceRecordActivity_MembersInjector.create(providesOtherApiViewModelProvider);

    this.invoiceStepActivityMembersInjector =
        InvoiceStepActivity_MembersInjector.create(providesOtherApiViewModelProvider);

    this.invoiceDetailsActivityMembersInjector =
        InvoiceDetailsActivity_MembersInjector.create(providesOtherApiViewModelProvider);

    // The ad screen depends only on the user provider.
    this.adActivityMembersInjector = AdActivity_MembersInjector.create(providesUserViewModelProvider);

    // Command, device and AoDuo, all uncached, so each car-info fragment injection triggers three
    // module requests.
    this.carInfoFragmentMembersInjector =
        CarInfoFragment_MembersInjector.create(
            provicesCommandViewModelProvider,
            providesDeviceViewModelProvider,
            providesAoDuoViewModelProvider);

    // AoDuo then device.
    this.phoneControlActivityMembersInjector =
        PhoneControlActivity_MembersInjector.create(
            providesAoDuoViewModelProvider, providesDeviceViewModelProvider);

    // Must come before the five recorder injectors below, since each captures this field's value
    // at creation.
    this.providesRecorderViewModelProvider =
        AppModule_ProvidesRecorderViewModelFactory.create(
            builder.appModule, provicesViewModelFactoryProvider);

    // Recorder, photo album, cloud file and live screens all share this single uncached provider,
    // so each injection requests a new view model from the module.
    this.recorderActivityMembersInjector =
        RecorderActivity_MembersInjector.create(providesRecorderViewModelProvider);

    this.photoAlbumFragmentMembersInjector =
        PhotoAlbumFragment_MembersInjector.create(providesRecorderViewModelProvider);

    this.recorderCloudFileActivityMembersInjector =
        RecorderCloudFileActivity_MembersInjector.create(providesRecorderViewModelProvider);

    this.wifiLivingActivityMembersInjector =
        WifiLivingActivity_MembersInjector.create(providesRecorderViewModelProvider);

    this.photoAlbumActivityMembersInjector =
        PhotoAlbumActivity_MembersInjector.create(providesRecorderViewModelProvider);

    // Same providers as the HomeFragment injector, in the same order, minus insurance.
    this.carMapFragmentMembersInjector =
        CarMapFragment_MembersInjector.create(
            providesDeviceViewModelProvider,
            provicesCommandViewModelProvider,
            providesUserViewModelProvider,
            providesCarViewModelProvider,
            providesOtherApiViewModelProvider,
            providesAoDuoViewModelProvider);
  }

  /**
   * Uses Dagger's no-op injector, so this call leaves the activity unchanged. Java picks overloads
   * by static type, so a subclass held in a BaseActivity variable lands here and gets none of its
   * own fields filled.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Fills the user and car view model fields. The user one is this component's cached instance.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  /**
   * Delegates to the seven-provider injector; see its assignment for which values are shared.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  /**
   * Login gets the shared user view model, so a user set here is visible to later screens from the
   * same component.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(AddCarActivity addCarActivity) {
    addCarActivityMembersInjector.injectMembers(addCarActivity);
  }

  @Override
  public void inject(InsuranceCardActivity insuranceCardActivity) {
    insuranceCardActivityMembersInjector.injectMembers(insuranceCardActivity);
  }

  /**
   * No members to inject, so the no-op injector is used, as it is for BaseActivity.
   */
  @Override
  public void inject(GarageActivity garageActivity) {
    MembersInjectors.<GarageActivity>noOp().injectMembers(garageActivity);
  }

  @Override
  public void inject(CarBrandActivity carBrandActivity) {
    carBrandActivityMembersInjector.injectMembers(carBrandActivity);
  }

  @Override
  public void inject(CarFragment carFragment) {
    carFragmentMembersInjector.injectMembers(carFragment);
  }

  /**
   * Receives car, device and user view models.
   */
  @Override
  public void inject(DeviceFragment deviceFragment) {
    deviceFragmentMembersInjector.injectMembers(deviceFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  @Override
  public void inject(CarAudiActivity carAudiActivity) {
    carAudiActivityMembersInjector.injectMembers(carAudiActivity);
  }

  @Override
  public void inject(CarModelActivity carModelActivity) {
    carModelActivityMembersInjector.injectMembers(carModelActivity);
  }

  @Override
  public void inject(InsuranceSearchActivity insuranceSearchActivity) {
    insuranceSearchActivityMembersInjector.injectMembers(insuranceSearchActivity);
  }

  @Override
  public void inject(FindPwdActivity findPwdActivity) {
    findPwdActivityMembersInjector.injectMembers(findPwdActivity);
  }

  @Override
  public void inject(AlarmRecordActivity alarmRecordActivity) {
    alarmRecordActivityMembersInjector.injectMembers(alarmRecordActivity);
  }

  @Override
  public void inject(ModifyInfoActivity modifyInfoActivity) {
    modifyInfoActivityMembersInjector.injectMembers(modifyInfoActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  @Override
  public void inject(TrackActivity trackActivity) {
    trackActivityMembersInjector.injectMembers(trackActivity);
  }

  @Override
  public void inject(PwdChangeActivity pwdChangeActivity) {
    pwdChangeActivityMembersInjector.injectMembers(pwdChangeActivity);
  }

  @Override
  public void inject(InsuranceCardOneActivity insuranceCardOneActivity) {
    insuranceCardOneActivityMembersInjector.injectMembers(insuranceCardOneActivity);
  }

  @Override
  public void inject(SignActivity signActivity) {
    signActivityMembersInjector.injectMembers(signActivity);
  }

  @Override
  public void inject(CertActivity certActivity) {
    certActivityMembersInjector.injectMembers(certActivity);
  }

  @Override
  public void inject(MycarFragment mycarFragment) {
    mycarFragmentMembersInjector.injectMembers(mycarFragment);
  }

  @Override
  public void inject(CarShareFragment carShareFragment) {
    carShareFragmentMembersInjector.injectMembers(carShareFragment);
  }

  /**
   * The splash screen is injected like login, with the user, device and car providers.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  /**
   * The only inject method that supplies a fence view model besides the FenceActivity one.
   */
  @Override
  public void inject(ServiceFragment serviceFragment) {
    serviceFragmentMembersInjector.injectMembers(serviceFragment);
  }

  @Override
  public void inject(FenceActivity fenceActivity) {
    fenceActivityMembersInjector.injectMembers(fenceActivity);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    notificationActivityMembersInjector.injectMembers(notificationActivity);
  }

  @Override
  public void inject(ThirdRegisterActivity thirdRegisterActivity) {
    thirdRegisterActivityMembersInjector.injectMembers(thirdRegisterActivity);
  }

  @Override
  public void inject(SetPwdActivity setPwdActivity) {
    setPwdActivityMembersInjector.injectMembers(setPwdActivity);
  }

  @Override
  public void inject(WXEntryActivity wXEntryActivity) {
    wXEntryActivityMembersInjector.injectMembers(wXEntryActivity);
  }

  @Override
  public void inject(TodayInfoActivity todayInfoActivity) {
    todayInfoActivityMembersInjector.injectMembers(todayInfoActivity);
  }

  @Override
  public void inject(CarExaminationActivity carExaminationActivity) {
    carExaminationActivityMembersInjector.injectMembers(carExaminationActivity);
  }

  /**
   * Receives the cached AppDatabase directly alongside a car view model.
   */
  @Override
  public void inject(BreakRuleActivity breakRuleActivity) {
    breakRuleActivityMembersInjector.injectMembers(breakRuleActivity);
  }

  @Override
  public void inject(CarSecurityActivity carSecurityActivity) {
    carSecurityActivityMembersInjector.injectMembers(carSecurityActivity);
  }

  @Override
  public void inject(SensitivityActivity sensitivityActivity) {
    sensitivityActivityMembersInjector.injectMembers(sensitivityActivity);
  }

  @Override
  public void inject(ShockSensitivityActivity shockSensitivityActivity) {
    shockSensitivityActivityMembersInjector.injectMembers(shockSensitivityActivity);
  }

  /**
   * Supplies both the database-backed view model and the raw database, which share one database
   * object.
   */
  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  @Override
  public void inject(ManagerActivity managerActivity) {
    managerActivityMembersInjector.injectMembers(managerActivity);
  }

  @Override
  public void inject(WebViewActivity webViewActivity) {
    webViewActivityMembersInjector.injectMembers(webViewActivity);
  }

  @Override
  public void inject(TrackSubsectionActivity trackSubsectionActivity) {
    trackSubsectionActivityMembersInjector.injectMembers(trackSubsectionActivity);
  }

  @Override
  public void inject(InsteadCarControlActivity insteadCarControlActivity) {
    insteadCarControlActivityMembersInjector.injectMembers(insteadCarControlActivity);
  }

  @Override
  public void inject(CarTransferActivity carTransferActivity) {
    carTransferActivityMembersInjector.injectMembers(carTransferActivity);
  }

  @Override
  public void inject(ErrorActivity errorActivity) {
    errorActivityMembersInjector.injectMembers(errorActivity);
  }

  @Override
  public void inject(ValidateActivity validateActivity) {
    validateActivityMembersInjector.injectMembers(validateActivity);
  }

  /**
   * Another no-op injection. Unlike AppointmentFragment just below, this activity has no injector
   * field.
   */
  @Override
  public void inject(AppointmentActivity appointmentActivity) {
    MembersInjectors.<AppointmentActivity>noOp().injectMembers(appointmentActivity);
  }

  /**
   * Uses a real injector with user and car providers, even though its host activity gets nothing
   * injected.
   */
  @Override
  public void inject(AppointmentFragment appointmentFragment) {
    appointmentFragmentMembersInjector.injectMembers(appointmentFragment);
  }

  @Override
  public void inject(ProgramActivity programActivity) {
    programActivityMembersInjector.injectMembers(programActivity);
  }

  @Override
  public void inject(EvaluationActivity evaluationActivity) {
    evaluationActivityMembersInjector.injectMembers(evaluationActivity);
  }

  @Override
  public void inject(OrderStatusFragment orderStatusFragment) {
    orderStatusFragmentMembersInjector.injectMembers(orderStatusFragment);
  }

  @Override
  public void inject(ServiceRecordFragment serviceRecordFragment) {
    serviceRecordFragmentMembersInjector.injectMembers(serviceRecordFragment);
  }

  @Override
  public void inject(InsteadCarFragment insteadCarFragment) {
    insteadCarFragmentMembersInjector.injectMembers(insteadCarFragment);
  }

  @Override
  public void inject(QrCodeActivity qrCodeActivity) {
    qrCodeActivityMembersInjector.injectMembers(qrCodeActivity);
  }

  @Override
  public void inject(Validate1Activity validate1Activity) {
    validate1ActivityMembersInjector.injectMembers(validate1Activity);
  }

  @Override
  public void inject(MyInsteadCarFragment myInsteadCarFragment) {
    myInsteadCarFragmentMembersInjector.injectMembers(myInsteadCarFragment);
  }

  @Override
  public void inject(MyShareCarFragment myShareCarFragment) {
    myShareCarFragmentMembersInjector.injectMembers(myShareCarFragment);
  }

  @Override
  public void inject(CarShareActivity carShareActivity) {
    carShareActivityMembersInjector.injectMembers(carShareActivity);
  }

  @Override
  public void inject(MyAppointmentActivity myAppointmentActivity) {
    myAppointmentActivityMembersInjector.injectMembers(myAppointmentActivity);
  }

  @Override
  public void inject(RenewInsuranceActivity renewInsuranceActivity) {
    renewInsuranceActivityMembersInjector.injectMembers(renewInsuranceActivity);
  }

  @Override
  public void inject(AlarmRecordFragment alarmRecordFragment) {
    alarmRecordFragmentMembersInjector.injectMembers(alarmRecordFragment);
  }

  @Override
  public void inject(TrackSubsectionFragment trackSubsectionFragment) {
    trackSubsectionFragmentMembersInjector.injectMembers(trackSubsectionFragment);
  }

  @Override
  public void inject(MyCarShopActivity myCarShopActivity) {
    myCarShopActivityMembersInjector.injectMembers(myCarShopActivity);
  }

  @Override
  public void inject(StandardMaintainPlanFragment standardMaintainPlanFragment) {
    standardMaintainPlanFragmentMembersInjector.injectMembers(standardMaintainPlanFragment);
  }

  @Override
  public void inject(OriginalParamFragment originalParamFragment) {
    originalParamFragmentMembersInjector.injectMembers(originalParamFragment);
  }

  @Override
  public void inject(FastInsureActivity fastInsureActivity) {
    fastInsureActivityMembersInjector.injectMembers(fastInsureActivity);
  }

  @Override
  public void inject(AmendMileageActivity amendMileageActivity) {
    amendMileageActivityMembersInjector.injectMembers(amendMileageActivity);
  }

  @Override
  public void inject(ConfirmOrderActivity confirmOrderActivity) {
    confirmOrderActivityMembersInjector.injectMembers(confirmOrderActivity);
  }

  @Override
  public void inject(NewCarModelActivity newCarModelActivity) {
    newCarModelActivityMembersInjector.injectMembers(newCarModelActivity);
  }

  @Override
  public void inject(AddMaintainRecordActivity addMaintainRecordActivity) {
    addMaintainRecordActivityMembersInjector.injectMembers(addMaintainRecordActivity);
  }

  @Override
  public void inject(MaintainRecordActivity maintainRecordActivity) {
    maintainRecordActivityMembersInjector.injectMembers(maintainRecordActivity);
  }

  @Override
  public void inject(CarShopListActivity carShopListActivity) {
    carShopListActivityMembersInjector.injectMembers(carShopListActivity);
  }

  @Override
  public void inject(AppointmentDetailsActivity appointmentDetailsActivity) {
    appointmentDetailsActivityMembersInjector.injectMembers(appointmentDetailsActivity);
  }

  @Override
  public void inject(InsuranceCardFragment insuranceCardFragment) {
    insuranceCardFragmentMembersInjector.injectMembers(insuranceCardFragment);
  }

  @Override
  public void inject(EditInsuranceActivity editInsuranceActivity) {
    editInsuranceActivityMembersInjector.injectMembers(editInsuranceActivity);
  }

  @Override
  public void inject(CreditActivity creditActivity) {
    creditActivityMembersInjector.injectMembers(creditActivity);
  }

  /**
   * Gets the other-API view model shared with the refuel and invoice screens.
   */
  @Override
  public void inject(GasStationActivity gasStationActivity) {
    gasStationActivityMembersInjector.injectMembers(gasStationActivity);
  }

  @Override
  public void inject(OssFileActivity ossFileActivity) {
    ossFileActivityMembersInjector.injectMembers(ossFileActivity);
  }

  @Override
  public void inject(RefuelBookingActivity refuelBookingActivity) {
    refuelBookingActivityMembersInjector.injectMembers(refuelBookingActivity);
  }

  @Override
  public void inject(RefuelOrderActivity refuelOrderActivity) {
    refuelOrderActivityMembersInjector.injectMembers(refuelOrderActivity);
  }

  /**
   * All four invoice inject methods deliver the same cached other-API view model.
   */
  @Override
  public void inject(InvoiceActivity invoiceActivity) {
    invoiceActivityMembersInjector.injectMembers(invoiceActivity);
  }

  @Override
  public void inject(InvoiceRecordActivity invoiceRecordActivity) {
    invoiceRecordActivityMembersInjector.injectMembers(invoiceRecordActivity);
  }

  @Override
  public void inject(InvoiceStepActivity invoiceStepActivity) {
    invoiceStepActivityMembersInjector.injectMembers(invoiceStepActivity);
  }

  @Override
  public void inject(InvoiceDetailsActivity invoiceDetailsActivity) {
    invoiceDetailsActivityMembersInjector.injectMembers(invoiceDetailsActivity);
  }

  @Override
  public void inject(AdActivity adActivity) {
    adActivityMembersInjector.injectMembers(adActivity);
  }

  /**
   * Receives command, device and AoDuo view models.
   */
  @Override
  public void inject(CarInfoFragment carInfoFragment) {
    carInfoFragmentMembersInjector.injectMembers(carInfoFragment);
  }

  @Override
  public void inject(PhoneControlActivity phoneControlActivity) {
    phoneControlActivityMembersInjector.injectMembers(phoneControlActivity);
  }

  /**
   * Recorder screens are all wired in the second pass. Each injection draws a new request from the
   * recorder provider.
   */
  @Override
  public void inject(RecorderActivity recorderActivity) {
    recorderActivityMembersInjector.injectMembers(recorderActivity);
  }

  @Override
  public void inject(PhotoAlbumFragment photoAlbumFragment) {
    photoAlbumFragmentMembersInjector.injectMembers(photoAlbumFragment);
  }

  @Override
  public void inject(RecorderCloudFileActivity recorderCloudFileActivity) {
    recorderCloudFileActivityMembersInjector.injectMembers(recorderCloudFileActivity);
  }

  @Override
  public void inject(WifiLivingActivity wifiLivingActivity) {
    wifiLivingActivityMembersInjector.injectMembers(wifiLivingActivity);
  }

  @Override
  public void inject(PhotoAlbumActivity photoAlbumActivity) {
    photoAlbumActivityMembersInjector.injectMembers(photoAlbumActivity);
  }

  /**
   * The last inject method. It fills six view model fields, two of them with cached instances.
   */
  @Override
  public void inject(CarMapFragment carMapFragment) {
    carMapFragmentMembersInjector.injectMembers(carMapFragment);
  }

  /**
   * Holds the one module this component needs. A builder can be reused, and each build call makes
   * a separate component with its own cached objects.
   */
  public static final class Builder {
    /**
     * Stays null until appModule() is called. build checks it before any wiring.
     */
    private AppModule appModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Returns the interface type, so callers see only the inject methods.
     */
    public AppComponent build() {
      // A builder whose module setter was never called fails here, before any provider is created,
      // rather than later inside a factory.
      if (appModule == null) {
        // The message names the module class through getCanonicalName, for example
        // "com.quararia.icar.digger.module.AppModule must be set".
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The constructor reads appModule during initialize, so replacing the module on this builder
      // afterwards does not affect the component already returned.
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException.
     * A second call replaces the stored module before build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      // Returns this so calls chain, for example builder().appModule(module).build().
      return this;
    }
  }
}

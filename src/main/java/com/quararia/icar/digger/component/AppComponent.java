/*
 * Declares the Dagger component that links screens to the bindings of AppModule. Dagger generates
 * an implementation whose inject overloads fill the @Inject fields and methods of the activity or
 * fragment passed in. Each overload names one concrete screen type, because members injection
 * covers only the members visible on the declared parameter type and its supertypes. The component
 * is @Singleton, so module providers marked @Singleton are created once per component instance and
 * reused by every inject call on it, while unscoped providers run again on each request. Whether
 * view models attach to a fragment or an activity depends on which AppModule constructor built the
 * module given to the component.
 */
package com.quararia.icar.digger.component;

import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.recorder.PhotoAlbumActivity;
import com.quararia.icar.recorder.PhotoAlbumFragment;
import com.quararia.icar.recorder.RecorderActivity;
import com.quararia.icar.recorder.RecorderCloudFileActivity;
import com.quararia.icar.recorder.WifiLivingActivity;
import com.quararia.icar.ui.AdActivity;
import com.quararia.icar.ui.ErrorActivity;
import com.quararia.icar.ui.FindPwdActivity;
import com.quararia.icar.ui.LoginActivity;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.RegisterActivity;
import com.quararia.icar.ui.SetPwdActivity;
import com.quararia.icar.ui.SplashActivity;
import com.quararia.icar.ui.ThirdRegisterActivity;
import com.quararia.icar.ui.WebViewActivity;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.home.AlarmRecordActivity;
import com.quararia.icar.ui.home.AlarmRecordFragment;
import com.quararia.icar.ui.home.CarInfoFragment;
import com.quararia.icar.ui.home.CarMapFragment;
import com.quararia.icar.ui.home.HomeFragment;
import com.quararia.icar.ui.home.InsteadCarControlActivity;
import com.quararia.icar.ui.home.OssFileActivity;
import com.quararia.icar.ui.home.PhoneControlActivity;
import com.quararia.icar.ui.home.TrackActivity;
import com.quararia.icar.ui.home.TrackSubsectionActivity;
import com.quararia.icar.ui.home.TrackSubsectionFragment;
import com.quararia.icar.ui.insteadcar.AppointmentActivity;
import com.quararia.icar.ui.insteadcar.AppointmentFragment;
import com.quararia.icar.ui.insteadcar.EvaluationActivity;
import com.quararia.icar.ui.insteadcar.InsteadCarFragment;
import com.quararia.icar.ui.insteadcar.ProgramActivity;
import com.quararia.icar.ui.insteadcar.QrCodeActivity;
import com.quararia.icar.ui.insteadcar.ServiceRecordFragment;
import com.quararia.icar.ui.insteadcar.Validate1Activity;
import com.quararia.icar.ui.insteadcar.ValidateActivity;
import com.quararia.icar.ui.main.AmendMileageActivity;
import com.quararia.icar.ui.main.GasStationActivity;
import com.quararia.icar.ui.main.InvoiceActivity;
import com.quararia.icar.ui.main.InvoiceDetailsActivity;
import com.quararia.icar.ui.main.InvoiceRecordActivity;
import com.quararia.icar.ui.main.InvoiceStepActivity;
import com.quararia.icar.ui.main.MainFragment;
import com.quararia.icar.ui.main.RefuelBookingActivity;
import com.quararia.icar.ui.main.RefuelOrderActivity;
import com.quararia.icar.ui.mine.CertActivity;
import com.quararia.icar.ui.mine.MineFragment;
import com.quararia.icar.ui.mine.ModifyInfoActivity;
import com.quararia.icar.ui.mine.PwdChangeActivity;
import com.quararia.icar.ui.mine.SettingActivity;
import com.quararia.icar.ui.mine.SignActivity;
import com.quararia.icar.ui.mine.appointment.AddMaintainRecordActivity;
import com.quararia.icar.ui.mine.appointment.AppointmentDetailsActivity;
import com.quararia.icar.ui.mine.appointment.ConfirmOrderActivity;
import com.quararia.icar.ui.mine.appointment.MaintainRecordActivity;
import com.quararia.icar.ui.mine.appointment.MyAppointmentActivity;
import com.quararia.icar.ui.mine.appointment.OrderStatusFragment;
import com.quararia.icar.ui.mine.appointment.OriginalParamFragment;
import com.quararia.icar.ui.mine.appointment.StandardMaintainPlanFragment;
import com.quararia.icar.ui.mine.garage.AddCarActivity;
import com.quararia.icar.ui.mine.garage.CarAudiActivity;
import com.quararia.icar.ui.mine.garage.CarBrandActivity;
import com.quararia.icar.ui.mine.garage.CarFragment;
import com.quararia.icar.ui.mine.garage.CarModelActivity;
import com.quararia.icar.ui.mine.garage.CarShareActivity;
import com.quararia.icar.ui.mine.garage.CarShareFragment;
import com.quararia.icar.ui.mine.garage.CarShopListActivity;
import com.quararia.icar.ui.mine.garage.CarTransferActivity;
import com.quararia.icar.ui.mine.garage.DeviceFragment;
import com.quararia.icar.ui.mine.garage.GarageActivity;
import com.quararia.icar.ui.mine.garage.MyInsteadCarFragment;
import com.quararia.icar.ui.mine.garage.MyShareCarFragment;
import com.quararia.icar.ui.mine.garage.MycarFragment;
import com.quararia.icar.ui.mine.garage.NewCarModelActivity;
import com.quararia.icar.ui.mine.insurance.EditInsuranceActivity;
import com.quararia.icar.ui.mine.insurance.FastInsureActivity;
import com.quararia.icar.ui.mine.insurance.InsuranceCardActivity;
import com.quararia.icar.ui.mine.insurance.InsuranceCardFragment;
import com.quararia.icar.ui.mine.insurance.InsuranceCardOneActivity;
import com.quararia.icar.ui.mine.insurance.InsuranceSearchActivity;
import com.quararia.icar.ui.mine.insurance.RenewInsuranceActivity;
import com.quararia.icar.ui.service.BreakRuleActivity;
import com.quararia.icar.ui.service.CarExaminationActivity;
import com.quararia.icar.ui.service.CarSecurityActivity;
import com.quararia.icar.ui.service.CreditActivity;
import com.quararia.icar.ui.service.FenceActivity;
import com.quararia.icar.ui.service.ManagerActivity;
import com.quararia.icar.ui.service.MyCarShopActivity;
import com.quararia.icar.ui.service.NotificationActivity;
import com.quararia.icar.ui.service.SensitivityActivity;
import com.quararia.icar.ui.service.ServiceFragment;
import com.quararia.icar.ui.service.ShockSensitivityActivity;
import com.quararia.icar.ui.service.TodayInfoActivity;
import com.quararia.icar.wxapi.WXEntryActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    /**
     * The recorder package's screens come first. A fragment overload, such as the next one, gets
     * fragment-scoped view models only when the AppModule was constructed with that fragment,
     * since every view-model provider checks that field first.
     */
    void inject(PhotoAlbumActivity activity);

    void inject(PhotoAlbumFragment fragment);

    void inject(RecorderActivity activity);

    void inject(RecorderCloudFileActivity activity);

    void inject(WifiLivingActivity activity);

    void inject(AdActivity activity);

    void inject(ErrorActivity activity);

    void inject(FindPwdActivity activity);

    void inject(LoginActivity activity);

    void inject(MainActivity activity);

    void inject(RegisterActivity activity);

    void inject(SetPwdActivity activity);

    void inject(SplashActivity activity);

    void inject(ThirdRegisterActivity activity);

    void inject(WebViewActivity activity);

    /**
     * A call made through a BaseActivity reference lands here and fills only the members declared
     * on BaseActivity and its supertypes. Fields a subclass adds stay unset unless that subclass's
     * own overload is called.
     */
    void inject(BaseActivity activity);

    void inject(AlarmRecordActivity activity);

    void inject(AlarmRecordFragment fragment);

    void inject(CarInfoFragment fragment);

    void inject(CarMapFragment fragment);

    void inject(HomeFragment fragment);

    void inject(InsteadCarControlActivity activity);

    void inject(OssFileActivity activity);

    void inject(PhoneControlActivity activity);

    void inject(TrackActivity activity);

    void inject(TrackSubsectionActivity activity);

    void inject(TrackSubsectionFragment fragment);

    /**
     * The insteadcar package mixes activities and fragments. For the fragment overloads, the
     * providers that call init cast fragment.getActivity() to BaseActivity, so these fragments
     * must be hosted by a BaseActivity subclass.
     */
    void inject(AppointmentActivity activity);

    void inject(AppointmentFragment fragment);

    void inject(EvaluationActivity activity);

    void inject(InsteadCarFragment fragment);

    void inject(ProgramActivity activity);

    void inject(QrCodeActivity activity);

    void inject(ServiceRecordFragment fragment);

    void inject(Validate1Activity activity);

    void inject(ValidateActivity activity);

    /**
     * These are the main package screens. Unscoped view-model bindings rerun their provider on
     * every injection, but ViewModelProviders returns the owner's stored instance, so repeated
     * injection into one screen reuses the same view model.
     */
    void inject(AmendMileageActivity activity);

    void inject(GasStationActivity activity);

    void inject(InvoiceActivity activity);

    void inject(InvoiceDetailsActivity activity);

    void inject(InvoiceRecordActivity activity);

    void inject(InvoiceStepActivity activity);

    void inject(MainFragment fragment);

    void inject(RefuelBookingActivity activity);

    void inject(RefuelOrderActivity activity);

    /**
     * These are the mine package screens. The module holds a single fragment or activity, so every
     * overload called on one component resolves view models against that same owner, whatever
     * screen is being injected.
     */
    void inject(CertActivity activity);

    void inject(MineFragment fragment);

    void inject(ModifyInfoActivity activity);

    void inject(PwdChangeActivity activity);

    void inject(SettingActivity activity);

    void inject(SignActivity activity);

    /**
     * These are the appointment subpackage screens. Inject its fragments through a component whose
     * module was built from that fragment, so their view models live in the fragment's store
     * rather than the activity's.
     */
    void inject(AddMaintainRecordActivity activity);

    void inject(AppointmentDetailsActivity activity);

    void inject(ConfirmOrderActivity activity);

    void inject(MaintainRecordActivity activity);

    void inject(MyAppointmentActivity activity);

    void inject(OrderStatusFragment fragment);

    void inject(OriginalParamFragment fragment);

    void inject(StandardMaintainPlanFragment fragment);

    /**
     * These are the garage subpackage screens, the largest group. Removing an overload that is
     * still in use makes a fragment's inject call fail to compile, and makes an activity's call
     * fall back to a less specific overload such as BaseActivity.
     */
    void inject(AddCarActivity activity);

    void inject(CarAudiActivity activity);

    void inject(CarBrandActivity activity);

    void inject(CarFragment fragment);

    void inject(CarModelActivity activity);

    void inject(CarShareActivity activity);

    void inject(CarShareFragment fragment);

    void inject(CarShopListActivity activity);

    void inject(CarTransferActivity activity);

    void inject(DeviceFragment fragment);

    void inject(GarageActivity activity);

    void inject(MyInsteadCarFragment fragment);

    void inject(MyShareCarFragment fragment);

    void inject(MycarFragment fragment);

    void inject(NewCarModelActivity activity);

    /**
     * These are the insurance subpackage screens. They resolve the same way, with one generated
     * members injector per listed type.
     */
    void inject(EditInsuranceActivity activity);

    void inject(FastInsureActivity activity);

    void inject(InsuranceCardActivity activity);

    void inject(InsuranceCardFragment fragment);

    void inject(InsuranceCardOneActivity activity);

    void inject(InsuranceSearchActivity activity);

    void inject(RenewInsuranceActivity activity);

    /**
     * These are the service package screens. ServiceFragment is the only fragment in this group,
     * and like the others it needs a BaseActivity host for the providers that call init.
     */
    void inject(BreakRuleActivity activity);

    void inject(CarExaminationActivity activity);

    void inject(CarSecurityActivity activity);

    void inject(CreditActivity activity);

    void inject(FenceActivity activity);

    void inject(ManagerActivity activity);

    void inject(MyCarShopActivity activity);

    void inject(NotificationActivity activity);

    void inject(SensitivityActivity activity);

    void inject(ServiceFragment fragment);

    void inject(ShockSensitivityActivity activity);

    void inject(TodayInfoActivity activity);

    /**
     * The wxapi package's entry activity is injected like the other screens. The providers that
     * call init cast the module's activity to BaseActivity, so this activity must extend it for
     * those bindings to work.
     */
    void inject(WXEntryActivity activity);

}

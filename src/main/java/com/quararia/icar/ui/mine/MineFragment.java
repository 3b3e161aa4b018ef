/*
 * Shows the user's profile screen (avatar, name, default car type, car list size, service count,
 * credit status and WeChat link state) and opens the matching screen for each tappable item.
 * onCreateView binds the views, injects the two view models through a component built around the
 * hosting MainActivity, then runs initData, initUI, initListener and initViewModel in that order.
 * Observers are therefore attached only once views and view models exist. initViewModel connects
 * LiveData from the view models and the application object to the views, then starts the WeChat
 * bind check and the customer info request. onResume and onHiddenChanged refresh deposit status,
 * service count and WeChat state when the screen comes back into view.
 */
package com.quararia.icar.ui.mine;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.Customer;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.WebViewActivity;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.appointment.MyAppointmentActivity;
import com.quararia.icar.ui.mine.garage.GarageActivity;
import com.quararia.icar.ui.mine.insurance.InsuranceSearchActivity;
import com.quararia.icar.ui.service.CreditActivity;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import javax.inject.Inject;

/**
 * Implements the click listener itself, so one onClick handles every registered view by switching
 * on its id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener,InitInterface {

    @BindView(R.id.tv_garage)
    TextView tvGarage;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cartype)
    TextView tvCarType;
    @BindView(R.id.tv_insuranceSearch)
    TextView tvInsuranceSearch;
    @BindView(R.id.headpic)
    RoundedImageView headpic;
    @BindView(R.id.iv_bind)
    ImageView ivBind;
    @BindView(R.id.tv_cert)
    TextView tvCert;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_credit_status)
    TextView tvCreditStatus;
    @BindView(R.id.container_credit)
    ConstraintLayout containerCredit;
    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;
    @BindView(R.id.tv_my_service)
    TextView tvMyService;

    /**
     * Stays null until the component's inject call in onCreateView, and every lifecycle method
     * below dereferences it after that call.
     */
    @Inject
    UserViewModel userViewModel;
    @Inject
    CarViewModel carViewModel;

    /**
     * Takes no arguments and sets no Bundle, so the fragment relies only on injected and
     * application-held state.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before any @BindView field is read; the returned unbinder is kept so
        // the views can be released later.
        unbinder=ButterKnife.bind(this,view);
        // The host must be a MainActivity, or this cast throws ClassCastException before injection
        // runs.
        MainActivity mainActivity= (MainActivity) getActivity();
        // Injection has to finish before initViewModel, which immediately calls methods on
        // userViewModel and carViewModel.
        DaggerAppComponent.builder()
                .appModule(new AppModule(mainActivity))
                .build().inject(this);
        initData();

        initUI();
        initListener();
        initViewModel();

        return view;

    }

    @Override
    public void onResume() {
        // The deposit status is requested only when a shop token exists and the fragment is
        // currently shown.
        if (getMyAppliaction().getShopToken() != null) {
            if (!this.isHidden()) {
                userViewModel.hasDeposit(getMyAppliaction().getShopToken());
            }
        }
        MediatorLiveData<BaseRespose<Integer>> serviceCount = carViewModel.selectServiceCount();
        // If selectServiceCount returns the same LiveData each time, removing first keeps a single
        // observer rather than adding one more per resume.
        serviceCount.removeObservers(this);
        serviceCount.observe(this, resp -> {
            // Only code 0 with non-null data updates the label; any other response leaves the
            // previous text in place.
            if (resp.getCode() == 0) {
                if (resp.getData() != null) {
                    // The formatted service_count string is coloured so that only the number
                    // before "个" turns red.
                    tvServiceCount.setText(getSpannableString(getString(R.string.service_count, resp.getData()), (R.color.red)));
                }
            }
        });
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each of the twelve registered ids opens its own screen; the avatar and the settings icon
        // both lead to SettingActivity.
        switch (v.getId()){
            case R.id.tv_garage:
                Intent intent=new Intent(getActivity(),GarageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cert:
                Intent intent2=new Intent(getActivity(),CertActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_setting:
                Intent intent3=new Intent(getActivity(),SettingActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_record:
                Intent intent4=new Intent(getActivity(),ExpenseRecordActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_insuranceSearch:
                Intent intent5=new Intent(getActivity(),InsuranceSearchActivity.class);
                startActivity(intent5);
                break;
            case R.id.headpic:
                Intent intent6=new Intent(getActivity(),SettingActivity.class);
                startActivity(intent6);
                break;
            case R.id.iv_bind:
                Intent intent7=new Intent(getActivity(),BindWechatActivity.class);
                startActivity(intent7);
                break;
            case R.id.tv_appointment:
                Intent intent8=new Intent(getActivity(), MyAppointmentActivity.class);
                startActivity(intent8);
                break;
            case R.id.tv_explain:
                Intent intent9=new Intent(getActivity(), ExplainActivity.class);
                startActivity(intent9);
                break;
            case R.id.tv_about:
                Intent intent10=new Intent(getActivity(), AboutActivity.class);
                startActivity(intent10);
                break;
            case R.id.tv_my_service:
                Intent intent11 = new Intent(getActivity(), WebViewActivity.class);
                // The web page address carries the user's original token and an Android flag as
                // query parameters; it requires getUserDatas() to be non-null at tap time.
                intent11.putExtra("url", "https://app.example/services/?token="+getMyAppliaction().getUserDatas().getOriginalToken()+"&isAndroid=true");
                startActivity(intent11);
                break;
            case R.id.container_credit:
                Intent intent12 = new Intent(getActivity(), CreditActivity.class);
                startActivity(intent12);
                break;
            // Ids that are not listed are ignored.
            default:
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide do not trigger onResume, so the WeChat link state is checked again here
        // each time the fragment becomes visible.
        if (!hidden) {
            userViewModel.checkBindWechat();
        }
    }

    // Colours the digits just before "个" (the count)
    public SpannableString getSpannableString(String str, int colorRes) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(colorRes));
        SpannableString spannableString = new SpannableString(str);
        // Example: for "共12个", end is 3 and start begins at 2; the loop sees '1' at index 1 and
        // moves start to 1, then stops at '共', so the span covers "12".
        int end = str.indexOf("个");
        int start = end - 1;
        // The start > 0 test keeps charAt(start - 1) inside the string while the span grows left
        // over extra digits.
        while (start > 0 && Character.isDigit(str.charAt(start - 1))) {
            start--;
        }
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewModel() {
        userViewModel.getCustomerBaseInfoResult().observe(this, new Observer<Customer>() {
            @Override
            public void onChanged(@Nullable Customer customer) {
                if (customer != null) {
                    setCustomerDefalut(customer);
                    // A car lookup is started only when the customer has a default car.
                    if (customer.getDefaultCar() != null) {
                        carViewModel.findCar(customer.getDefaultCar());
                    }
                }
            }
        });


        getMyAppliaction().getCustomerMediatorLiveData().observe(this, new Observer<Customer>() {
            @Override
            public void onChanged(@Nullable Customer customer) {
                RequestOptions requestOptions = GlideUtils.newRequestOptions(R.drawable.user_head_img, R.drawable.user_head_img);
                // The stored signature becomes part of Glide's cache key, so storing a new value
                // makes the avatar load again instead of coming from the cache.
                String headPicSignature = (String) SPUtils.get(getContext(),"headpicSignature","");
                requestOptions.signature(new ObjectKey(headPicSignature));
                requestOptions.placeholder(R.drawable.user_head_img).error(R.drawable.user_head_img);
                    Glide.with(getContext()).load("https://files.example/"+customer.getHeadImgUrl())
                            .apply(requestOptions).into(headpic);
                // When there is no nickname, the name falls back to "用户" followed by the phone
                // number.
                if (customer.getNickName()!=null) {
                    tvName.setText(customer.getNickName());
                } else {
                    tvName.setText("用户" + customer.getPhone());
                }
            }
        });

        getMyAppliaction().getCarMediatorLiveData().observe(this, new Observer<Car>() {
            @Override
            public void onChanged(@Nullable Car car) {
                if (car != null) {
                    tvCarType.setText(car.getCarType());
                }
            }
        });
        userViewModel.getHasDepositResult().observe(this, (resp) -> {
            // Code 10000 shows the deposit-free text; any other code clears the label.
            if (resp.getCode() == 10000) {
                tvCreditStatus.setText("已通过芝麻免押金用车");
            } else {
                tvCreditStatus.setText("");
            }
        });
        // A successful token4s result supplies the token for a deposit check, a second route
        // besides the shop token used in onResume.
        userViewModel.getToken4sResult().observe(this, (resp) -> {
            if (resp.getCode() == 10000) {
                userViewModel.hasDeposit(resp.getData());
            }
        });

        carViewModel.getCarListResult().observe(this, list -> {
            // A non-empty list shows its size, for example "3" for three cars, while an empty list
            // shows a blank instead of "0".
            if (list.size() > 0) {
                tvNumber.setText("" + list.size());
            } else {
                tvNumber.setText("");
            }
        });
        userViewModel.getCheckBindWeChatResult().observe(this, state -> {
            // State 0 shows the linked icon and makes it unclickable, so the bind screen cannot be
            // opened; any other value shows the unlinked icon and allows the tap.
            if (state == 0) {
                ivBind.setImageDrawable(getResources().getDrawable(R.drawable.wechat_linked));
                ivBind.setClickable(false);
            } else {
                ivBind.setImageDrawable(getResources().getDrawable(R.drawable.wechat_unlinked));
                ivBind.setClickable(true);
            }
        });
        // Both requests start only after every observer above is attached.
        userViewModel.checkBindWechat();
        userViewModel.findCustomerBaseInfo();

    }

    @Override
    public void initListener() {
        // Registers the same twelve views that onClick handles; the name, car type, count and
        // status labels get no listener.
        tvGarage.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvInsuranceSearch.setOnClickListener(this);
        headpic.setOnClickListener(this);
        ivBind.setOnClickListener(this);
        tvCert.setOnClickListener(this);
        tvAppointment.setOnClickListener(this);
        tvExplain.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvMyService.setOnClickListener(this);
        containerCredit.setOnClickListener(this);
    }

    @Override
    public void initUI() {
    }

}

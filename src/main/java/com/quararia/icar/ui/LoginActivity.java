/*
 * Drives the login screen: it signs a user in with account and password or with a saved WeChat
 * access token, then chooses the default car before opening MainActivity. initView binds the
 * views, injects the three view models and registers observers on their results, and onResume may
 * then start an automatic login from flags kept in SPUtils. A successful login writes the token
 * and username into the shared userDatas object, then reads the per-user keys "<username>carId"
 * and "<username>insteadCarId" to decide whether to fetch shared cars, fetch the instead-car list,
 * or go straight on. Every success path ends by starting MainActivity and finishing this activity.
 */
package com.quararia.icar.ui;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.CarShare;
import com.quararia.icar.model.Device;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.UserDatas;
import com.quararia.icar.model.WxAccessInfo;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AutoUpdateUtil;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import javax.inject.Inject;

/**
 * Handles its own clicks in onClick and supplies the InitInterface steps that initView runs in a
 * fixed order.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.cb_rememberPwd)
    CheckBox cbRememberPwd;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_accountDel)
    ImageView ivAccountDel;
    @BindView(R.id.iv_passwordDel)
    ImageView ivPasswordDel;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    /**
     * Set by injection in initView; initViewModel and onResume use it, so it must be set before
     * either runs.
     */
    @Inject
    UserViewModel userViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    CarViewModel carViewModel;
    /**
     * WeChat API handle created in initData; toWx relies on it, so initData must run first.
     */
    private IWXAPI api;
    /**
     * Application-wide user record from getMyAppliaction(); the login observers write the token,
     * username and password into it, and the username prefixes every per-user car key.
     */
    UserDatas userDatas;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_known)
    TextView tvKnown;
    /**
     * Agreement checkbox: login() refuses to proceed while it is unchecked, and its state is saved
     * through SPUtils.checkAgreement.
     */
    @BindView(R.id.cb)
    CheckBox cb;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Fills the @BindView fields; initUI and initListener read them, so binding must come
        // first.
        unbinder = ButterKnife.bind(this);
        changeStatusBarTextColor(true);
        setStatusBar();
        // Injection must precede initViewModel, which subscribes to the view models, and onResume,
        // which may start a login.
        getDigger().inject(this);
        AutoUpdateUtil.autoupdate(this,false);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    private void initLogo() {
        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        // Logo width is 30% of the screen width, e.g. 1080 px wide gives (int) 324.0 = 324 px.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.3);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivLogo.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the registration screen started from onClick; result code 1 with data
        // fills in the new account and password, ticks remember-password and logs in at once, so
        // the login observer will save these credentials.
        if (requestCode == 0 && resultCode == 1 && data != null) {
            etAccount.setText(data.getStringExtra("account"));
            etPassword.setText(data.getStringExtra("password"));
            cbRememberPwd.setChecked(true);
            login();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; a saved password takes priority over the WeChat flag, and at most
        // one of the two logins starts.
        initLogo();
        //记住密码
        if ((Boolean) SPUtils.get(this, "rememberPwd", false)) {
            // Uses the account and password that initUI restored into the fields; login() still
            // stops here if the agreement box is unchecked.
            login();
        } else if ((Boolean) SPUtils.get(this, "wxAutoLogin", false)) {
            // Token stored by the WeChat observer after an earlier success; the default is an
            // empty string when none was saved.
            String accessToken = (String) SPUtils.get(this, "wxAccessToekn", "");
            userViewModel.wxAccessTokenLogin(accessToken);
            showLoading();
        }

    }

    private void login() {
        // Returns before showLoading, so no loading indicator is left showing when the agreement
        // is not accepted.
        if (!cb.isChecked()) {
            showMessage("请先阅读并勾选《软件许可及服务协议》和《隐私政策》");
            return;
        }
        showLoading();
        // Both fields are trimmed before sending; the reply arrives in the getLoginResult observer
        // below.
        userViewModel.login(etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
    }

    @Override
    public void initViewModel() {
        //登录后查询默认车辆数据
        carViewModel.getInsteadCarListResult().observe(this, new Observer<BaseRespose<List<InsteadCar>>>() {
            @Override
            public void onChanged(BaseRespose<List<InsteadCar>> insteadCarList) {
                // Reached only after a login found a non-empty "<username>insteadCarId", so the
                // stored id is present when this compares it.
                boolean hasInsteadCar = false;
                if (insteadCarList.getCode() == 0 && insteadCarList.getData() != null && insteadCarList.getData().size() > 0) {
                    for (InsteadCar insteadCar : insteadCarList.getData()) {
                        // Picks the first instead car whose id equals the stored id; the stored
                        // string is parsed again on each loop turn.
                        if (insteadCar.getId() == Integer.parseInt((String) SPUtils.get(LoginActivity.this, userDatas.getUsername() + "insteadCarId", ""))) {
                            //车辆ID相同
                            Car car = new Car();
                            // The number is copied from carNo into carNum before the instead car
                            // is wrapped in a new Car and made the default.
                            insteadCar.setCarNum(insteadCar.getCarNo());
                            car.setInsteadCar(insteadCar);
                            setCarDefault(car);
                            hasInsteadCar = true;
                            break;
                        }
                    }
                }
                // Both branches open MainActivity; the only difference is that a missing car also
                // drops the stale stored id.
                if (hasInsteadCar) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    //之前设置的车辆不存在了，清除缓存
                    SPUtils.remove(LoginActivity.this, userDatas.getUsername() + "insteadCarId");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        //微信登陆
        userViewModel.getWxAccessTokenLoginResult().observe(this, new Observer<BaseRespose<WxAccessInfo>>() {
            @Override
            public void onChanged(BaseRespose<WxAccessInfo> response) {
                // Code 0 is success, code 16 restarts WeChat authorisation, and any other code
                // hides the loading indicator and shows the server message.
                if (response.getCode() == 0) {
                    userDatas.setToken(response.getData().getToken());
                    // The phone number becomes the username, so the per-user car keys are looked
                    // up under the phone number.
                    userDatas.setUsername(response.getData().getPhone());
                    // Saves the access token from the reply for the next automatic WeChat login in
                    // onResume.
                    SPUtils.put(LoginActivity.this, "wxAccessToekn", response.getData().getWxMsg().getAccess_token());
                    String carId = (String) SPUtils.get(LoginActivity.this, userDatas.getUsername() + "carId", "");
                    String insteadCarId = (String) SPUtils.get(LoginActivity.this, userDatas.getUsername() + "insteadCarId", "");
                    // A saved shared-car id wins over a saved instead-car id; with neither,
                    // MainActivity opens straight away and no car query runs.
                    if (!Tool.isEmpty(carId)) {
                        carViewModel.getCarFromOthers();
                    } else if (!Tool.isEmpty(insteadCarId)) {
                        carViewModel.getInsteadCarList();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else if (response.getCode() == 16) {
                    //返回码16时重新发起微信授权
                    toWx();
                } else {
                    hideLoading();
                    showMessage(response.getMsg());
                }
            }
        });

        //账号密码登录
        userViewModel.getLoginResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> response) {
                // The response data is the session token on success.
                if (response.getCode() == 0) {
                    userDatas.setToken(response.getData());
                    // An account that starts with "1" and has 11 characters once trimmed, e.g.
                    // "13912345678", is used as the username as typed.
                    if (etAccount.getText().toString().startsWith("1") && etAccount.getText().toString().trim().length() == 11) {
                        userDatas.setUsername(etAccount.getText().toString().trim());
                    } else {
                        // Otherwise the username is the text between the first and last underscore
                        // of the token, e.g. "a_user01_b" gives "user01".
                        userDatas.setUsername(response.getData().substring(response.getData().indexOf("_") + 1, response.getData().lastIndexOf("_")));
                        Log.d("loginAaaaa", response.getData().substring(response.getData().indexOf("_") + 1, response.getData().lastIndexOf("_")));
                    }
                    // The trimmed password is kept in userDatas alongside the token.
                    userDatas.setPassword(etPassword.getText().toString().trim());

                    // With remember-password ticked, the flag, account and password are saved so
                    // that initUI refills the fields and onResume logs in again.
                    if (cbRememberPwd.isChecked()) {
                        SPUtils.put(LoginActivity.this, "rememberPwd", true);
                        SPUtils.put(LoginActivity.this, "account", etAccount.getText().toString().trim());
                        SPUtils.put(LoginActivity.this, "password", etPassword.getText().toString().trim());
                    } else {
                        // Only the flag is cleared; the saved account and password stay stored but
                        // are ignored while the flag is false.
                        SPUtils.put(LoginActivity.this, "rememberPwd", false);
                    }

                    // Same routing as the WeChat path: shared car first, then instead car, else
                    // straight to MainActivity.
                    String carId = (String) SPUtils.get(LoginActivity.this, userDatas.getUsername() + "carId", "");
                    String insteadCarId = (String) SPUtils.get(LoginActivity.this, userDatas.getUsername() + "insteadCarId", "");
                    if (!Tool.isEmpty(carId)) {
                        carViewModel.getCarFromOthers();
                    } else if (!Tool.isEmpty(insteadCarId)) {
                        carViewModel.getInsteadCarList();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else if (response.getCode() != 1000) {
                    hideLoading();
                    showMessage(response.getMsg());
                }
            }
        });

        //登录后查询默认车辆数据
        carViewModel.getOthersCarResult().observe(this, new Observer<List<CarShare>>() {
            @Override
            public void onChanged(List<CarShare> cars) {
                // Reached only after a login found a non-empty "<username>carId"; entries without
                // a car are skipped.
                boolean hasCar = false;
                if (cars != null && cars.size() > 0) {
                    //判断分享车辆和之前默认车辆是否相同
                    for (CarShare c : cars) {
                        // Matches a shared car by id against the stored carId, then marks the
                        // chosen default as belonging to someone else.
                        if (c.getCar() != null&&c.getCar().getId()==Integer.parseInt((String) SPUtils.get(LoginActivity.this, userDatas.getUsername() + "carId", ""))) {
                            //设置当前展示车型数据
                            setCarDefault(c.getCar());
                            //设置当前车辆非用户车辆
                            getCarDefault().setOthers(true);
                            //当前车辆关联的产品id不为空时，设为默认设备
                            if (c.getCar().getDefaultProductId() != null) {
                                // The default device is built from the car's defaultProductId
                                // alone; only its id is set.
                                Device d = new Device();
                                d.setId(c.getCar().getDefaultProductId());
                                setDeviceDefault(d);
                            } else {
                                // Clears any earlier default device so one from a previous car
                                // does not carry over.
                                setDeviceDefault(null);
                            }
                            hasCar = true;
                            break;
                        }
                    }
                    // Both branches open MainActivity; when no shared car matched, the stale
                    // stored car id is removed first.
                    if (hasCar) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        //之前设置的车辆不存在了，清除缓存
                        SPUtils.remove(LoginActivity.this, userDatas.getUsername() + "carId");
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    //之前设置的车辆不存在了，清除缓存
                    SPUtils.remove(LoginActivity.this, userDatas.getUsername() + "carId");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // All these views send their clicks to onClick, which dispatches on the view id.
        tvRegister.setOnClickListener(this);
        ivAccountDel.setOnClickListener(this);
        ivPasswordDel.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        ivWechatLogin.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        tvKnown.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        // Each clear icon shows only while its field has focus and disappears when focus leaves.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ivAccountDel.setVisibility(View.VISIBLE);
                } else {
                    ivAccountDel.setVisibility(View.GONE);
                }
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ivPasswordDel.setVisibility(View.VISIBLE);
                } else {
                    ivPasswordDel.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void initUI() {
        // Restores the remember-password checkbox and, only when it was set, the saved account and
        // password.
        boolean hasChencked = (Boolean) SPUtils.get(this, "rememberPwd", false);
        cbRememberPwd.setChecked(hasChencked);
        if (hasChencked) {
            etAccount.setText(SPUtils.get(this, "account", "").toString());
            etPassword.setText(SPUtils.get(this, "password", "").toString());
            // Puts the cursor after the restored account text.
            etAccount.setSelection(etAccount.getText().toString().length());
        }

        // The listener is attached before setChecked, so restoring the saved agreement state also
        // writes it back through checkAgreement whenever that changes the box.
        cb.setOnCheckedChangeListener((compoundButton, isCheck) -> SPUtils.checkAgreement(this, isCheck));
        cb.setChecked(SPUtils.isCheckAgreement(this));
    }

    @Override
    public void initData() {
        // The third argument turns WeChat signature checking off.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Takes the shared user record that the login observers later fill in.
        userDatas = getMyAppliaction().getUserDatas();

    }

    public void toWx() {
        // Sends an OAuth request only when WeChat is installed; otherwise it just shows a message.
        // The state value is returned with WeChat's reply.
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_swz";
            api.sendReq(req);
        } else {
            showMessage("您还未安装微信");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Request code 0 matches the check in onActivityResult, so a successful
                // registration logs in at once.
                startActivityForResult(new Intent(this, RegisterActivity.class), 0);
                break;
            case R.id.iv_accountDel:
                etAccount.setText("");
                break;
            case R.id.iv_passwordDel:
                etPassword.setText("");
                break;
            case R.id.iv_wechat_login:
                toWx();
                break;
            case R.id.tv_forgetPwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, ReadmeActivity.class));
                break;
            case R.id.tv_known:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.bt_login:
                // Goes through the same agreement check as the automatic login.
                login();
                break;
        }
    }
}

/*
 * Settings screen where the signed-in user views and edits profile data (avatar, nickname, email,
 * sex, birthday, region address), binds or unbinds WeChat, opens the password, about and signature
 * pages, and logs out. initView binds the views, injects the view model, then runs initData,
 * initUI, initListener and initViewModel in that order. Each edit builds a Customer holding the id
 * plus the one changed field and sends it through userViewModel.updateCustomer, whose observer
 * refetches base info. Avatar changes go from the gallery or camera, through a system crop
 * activity writing a timestamped file, to an object storage upload whose success saves a new Glide
 * signature and sends the returned URL.
 */
package com.quararia.icar.ui.mine;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.customview.SignDialog;
import com.quararia.icar.model.AddressBean;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.STS;
import com.quararia.icar.oss.OSSManage;
import com.quararia.icar.oss.STSGetter;
import com.quararia.icar.ui.LoginActivity;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.CloseActivityClass;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norterix.adressselectorlib.AddressSelector;
import com.norterix.adressselectorlib.CityInterface;
import com.norterix.adressselectorlib.OnItemClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 设置页面
 */
@ParallaxBack
public class SettingActivity extends BaseActivity implements InitInterface, View.OnClickListener {

    @BindView(R.id.bt_logout)
    TextView btLogout;
    @BindView(R.id.container_email)
    ConstraintLayout constraintEmail;
    @BindView(R.id.container_address)
    ConstraintLayout containerAddress;
    @BindView(R.id.container_birthday)
    ConstraintLayout containerBirthday;
    @BindView(R.id.container_sex)
    ConstraintLayout containerSex;
    @BindView(R.id.tv_resetPwd)
    TextView tvResetPwd;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_bottom_card)
    LinearLayout llBottomCard;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.headpic)
    RoundedImageView headpic;
    @BindView(R.id.container_headpic)
    ConstraintLayout containerHeadpic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.container_name)
    ConstraintLayout containerName;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.container_wx)
    ConstraintLayout containerWx;

    /***********************设置页面底部弹出选择框部分**********************/
    @BindView(R.id.iv_cancle)
    TextView ivCancle;
    @BindView(R.id.tv_photoAlbum)
    TextView tvPhotoAlbum;
    @BindView(R.id.tv_takePhoto)
    TextView tvTakePhoto;
    /**
     * Decoded cropped avatar, set in setPicToView and shown in headpic by the upload success
     * callback.
     */
    private Bitmap bitmap=null;
    @Inject
    UserViewModel userViewModel;

    @BindView(R.id.city_selector)
    AddressSelector addressSelector;
    @BindView(R.id.addressPick)
    LinearLayout addressPick;

    /**
     * Province tree parsed from region.json on an IO thread in initUI; it stays null until that
     * parse finishes, and the selector listeners index straight into it.
     */
    private List<AddressBean> addressBeans;
    /**
     * Position in addressBeans of the province clicked on tab 0, read again by tab 1 clicks, tab
     * switches and the final save.
     */
    int provinceIndex;
    /**
     * Position of the clicked city within the chosen province's children, read when a district
     * click builds the saved address.
     */
    int cityIndex;
    @BindView(R.id.iv_cancle_dilog)
    TextView tvCancle;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    /**
     * Built only when the STS observer receives non-null credentials, so it is null until then;
     * setPicToView reports that case as a network problem.
     */
    private OSSManage ossManage;
    /**
     * Subscription for the background region parse, disposed in onDestroy so the main-thread
     * consumer does not run on a destroyed screen.
     */
    private Disposable mDisposable;
    private OptionPicker optionPicker;
    /**
     * 选择生日弹窗
     **/
    private TimePickerView pickerView;
    /**
     * 图片存储文件
     **/
    private String filename;
    /**
     * 微信请求
     */
    private IWXAPI api;

    /**
     * Views must be bound before injection and the init calls, because initUI and initListener use
     * bound views. initUI must run before initListener, because the sex listener is attached to
     * the optionPicker that initUI creates.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initViewModel() {
        userViewModel.getUnBindthirdResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                // Code 0 means the unbind succeeded. The stored WeChat auto-login flag is cleared,
                // and the label that onClick reads to choose between binding and unbinding is
                // reset.
                if (respose.getCode() == 0) {
                    SPUtils.put(SettingActivity.this, "wxAutoLogin", false);
                    tvWx.setText("未绑定");

                } else {
                    showMessage(respose.getMsg());
                }
            }
        });
        //绑定微信账号的查询
        userViewModel.getCheckBindthirdResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                // Code 0 means an account is bound. Any other code shows unbound, so a tap on the
                // WeChat row starts a new binding instead of offering to unbind.
                if (respose.getCode() == 0) {
                    tvWx.setText("已绑定");
                } else {
                    tvWx.setText("未绑定");
                }
            }
        });
        //获取sts
        userViewModel.getSTSResult().observe(this, new Observer<BaseRespose<STS>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<STS> respose) {
                // Only non-null credentials replace ossManage, so a response without data keeps
                // the earlier instance or null.
                STS sts = respose.getData();
                if (sts != null) {
                    ossManage = new OSSManage(SettingActivity.this, new STSGetter(sts));
                }
            }
        });
        // Requested once per creation, after the observer is attached; an avatar upload can only
        // start once this response has built ossManage.
        userViewModel.getSTS();

        userViewModel.getCustomerBaseInfoResult().observe(this, new Observer<Customer>() {
            @Override
            public void onChanged(@Nullable Customer resp) {
                setCustomer(resp);
            }
        });
        getMyAppliaction().getCustomerMediatorLiveData().observe(this, new Observer<Customer>() {
            @Override
            public void onChanged(@Nullable Customer customer) {
                // Address and email that are empty or whitespace-only, a null sex, an empty
                // birthday or an empty nickname leave the previous label text. Sex 0 shows female,
                // and any other non-null value shows male.
                if ((customer.getAddress() != null)&&(!"".equals(customer.getAddress().trim()))) {
                    tvAddress.setText(customer.getAddress());
                }
                if ((customer.getEmail() != null)&&(!"".equals(customer.getEmail().trim()))) {
                    tvEmail.setText(customer.getEmail());
                }
                if (customer.getSex() != null) {
                    if (customer.getSex() == 0) {
                        tvSex.setText("女");
                    } else {
                        tvSex.setText("男");
                    }
                }
                if ((customer.getBirthday() != null)&&(!"".equals(customer.getBirthday()))) {
                    tvBirthday.setText(customer.getBirthday());
                }
                if (!Tool.isEmpty(customer.getNickName())) {
                    tvName.setText(customer.getNickName());
                }
                RequestOptions myOptions = GlideUtils.newRequestOptions(R.drawable.user_head_img,R.drawable.user_head_img);
                // The signature is the timestamp saved after a successful upload, so Glide skips
                // its cached copy of the same URL once the avatar changes. Before any upload, the
                // empty default gives one stable cache key.
                myOptions.signature(new ObjectKey((String) SPUtils.get(SettingActivity.this, "headpicSignature", "")));
                Glide.with(SettingActivity.this).load("https://common-files.example/"+customer.getHeadImgUrl()).apply(myOptions).into(headpic);
            }
        });
        userViewModel.getUpdateCustomerResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Every update result triggers a refetch, whatever the string holds, so the screen
                // shows server data after each partial update.
                userViewModel.findCustomerBaseInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not just the first, so profile and binding changes made while
        // another screen was on top appear here.
        userViewModel.findCustomerBaseInfo();
        userViewModel.checkBindthird();
        super.onResume();
    }

    @Override
    public void initListener() {
        btLogout.setOnClickListener(this);
        constraintEmail.setOnClickListener(this);
        containerAddress.setOnClickListener(this);
        containerBirthday.setOnClickListener(this);
        containerSex.setOnClickListener(this);
        tvResetPwd.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        containerHeadpic.setOnClickListener(this);
        ivCancle.setOnClickListener(this);
        tvPhotoAlbum.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        containerName.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        containerWx.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

        // Going back to a tab reloads its list: tab 0 gets all provinces and tab 1 gets the cities
        // of provinceIndex. Other tabs keep the list already shown.
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                //重新设置数据源
                if (tab.getIndex() == 0) {
                    selector.setCities((ArrayList) addressBeans);
                } else if (tab.getIndex() == 1) {
                    selector.setCities((ArrayList) addressBeans.get(provinceIndex).getChildren());
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {
                //重新选择
            }
        });

        //监听列表item选择点击
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition) {
                // Clicks are matched by name to find indices. Example: clicking the third province
                // sets provinceIndex to 2 and lists its cities. Clicking that province's first
                // city sets cityIndex to 0 and lists its districts. A district click then saves
                // province, city and district joined by single spaces.
                if (tabPosition == 0) {
                    for (int i = 0; i < addressBeans.size(); i++) {
                        if (addressBeans.get(i).getCityName().equals(city.getCityName())) {
                            provinceIndex = i;
                            selector.setCities((ArrayList) addressBeans.get(i).getChildren());
                            break;
                        }
                    }
                } else if (tabPosition == 1) {
                    List<AddressBean.CityBean> city1 = addressBeans.get(provinceIndex).getChildren();
                    for (int i = 0; i < city1.size(); i++) {
                        if (city1.get(i).getCityName().equals(city.getCityName())) {
                            cityIndex = i;
                            selector.setCities((ArrayList) addressBeans.get(provinceIndex).getChildren().get(i).getChildren());
                            break;
                        }
                    }
                } else if (tabPosition == 2) {
                    // The province part uses getLabel, while the city and district parts use
                    // getCityName.
                    saveCity(addressBeans.get(provinceIndex).getLabel() + " " + addressBeans.get(provinceIndex).
                            getChildren().get(cityIndex).getCityName() + " " + city.getCityName());
                }
            }
        });

        // Only the id and sex are sent. "男" becomes 1 and any other option becomes 0, which
        // matches the display mapping in the customer observer.
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tvSex.setText(option);
                Customer customer = new Customer();
                if (option.equals("男")) {
                    customer.setSex(1);
                } else {
                    customer.setSex(0);
                }
                customer.setId(getCustomer().getId());
                userViewModel.updateCustomer(customer);
            }
        });
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "设置");
        addressSelector.setTextEmptyColor(R.color.black);
        addressSelector.setLineColor(R.color.black);
        // 在后台线程解析省市区数据，完成后交给选择器
        mDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                Gson gson = new Gson();
                addressBeans = gson.fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {
                }.getType());
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        addressSelector.setCities((ArrayList) addressBeans);
                    }
                });

        optionPicker = new OptionPicker(this, new String[]{
                "男", "女"
        });
        optionPicker.setLineColor(getResources().getColor(R.color.bg));
        // Index 1 preselects the second option, "女".
        optionPicker.setSelectedIndex(1);
        optionPicker.setTextSize(15);
        // Confirming a date shows it and sends it as a yyyy-MM-dd string. The boolean array below
        // shows only the year, month and day columns.
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirthday.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
                Customer customer = new Customer();
                customer.setId(getCustomer().getId());
                customer.setBirthday(DateUtils.dateFormat(date, "yyyy-MM-dd"));
                userViewModel.updateCustomer(customer);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(15)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isCyclic(true)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .build();
    }

    @Override
    public void initData() {
        // Created once per activity; toWx uses it to check that WeChat is installed and to send
        // the authorization request.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
    }

    /**
     * 拍照或从相册选择弹窗
     **/
    private void bottomCard() {
        // Toggles the avatar source card: a visible card is hidden with a slide-down animation,
        // and a hidden one is shown with a slide-up.
        if (llBottomCard.getVisibility() == View.VISIBLE) {
            llBottomCard.setVisibility(View.GONE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            llBottomCard.setVisibility(View.VISIBLE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Email and nickname edits come back from ModifyInfoActivity with the new text under
        // "value". Request 8 is email and 9 is name, matching onClick. The labels change only when
        // the result code is 0 and data is present.
        if (resultCode == 0 && data != null) {
            if (requestCode == 8) {
                String value = data.getExtras().getString("value");
                tvEmail.setText(value);
            } else if (requestCode == 9) {
                String value = data.getExtras().getString("value");
                tvName.setText(value);
            }
        }

        // The image request codes are handled whatever the result code is: 1 is the gallery pick,
        // 2 the camera capture, 3 the crop.
        switch (requestCode) {
            // 如果是直接从相册获取
            case 1:
                if (data == null) {
                    //  "没有选择图片";
                    return;
                }
                startPhotoZoom(data.getData(), false);
                break;
            case 2:// 调用相机后返回
                // A camera that wrote nothing leaves no file at filename, and the existence check
                // then stops before cropping.
                File picture = new File(filename);
                if (!picture.exists()) {
                    return;
                }
                // The crop gets the FileProvider URI built in takePhoto, not the raw file path.
                startPhotoZoom(photoURI, true);
                break;
            // 取得裁剪后的图片
            case 3:
                setPicToView(data);
                break;
            default:
                break;
        }

    }

    private Uri photoURI;

    /**
     * Starts the system crop action for a square 300 by 300 JPEG written to a timestamped file in
     * external storage. Its URI is kept in uritempFile so setPicToView can read it. ifTakePhoto is
     * not read here.
     */
    public void startPhotoZoom(Uri uri, boolean ifTakePhoto) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 23 and above, the crop app is granted read access to the source URI and the crop
        // extra is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 给裁剪程序读取图片的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
        }
        intent.setDataAndType(uri, "image/*");// 设置要裁剪的图片
        intent.putExtra("aspectX", 1);// aspectX aspectY 是宽高的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// outputX outputY 是裁剪图片宽高
        intent.putExtra("outputY", 300);
        //裁剪图片保存地址
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = sdf.format(new Date());
        // The name uses the yyyyMMdd_HHmmss pattern, so two crops in the same second write to the
        // same file.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + timeStamp + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 裁剪的 格式
        startActivityForResult(intent, 3);
    }

    private Uri uritempFile;

    /**
     * Deletes the earlier camera file if one exists, decodes the cropped file into bitmap, and
     * uploads that cropped file to the common bucket. The data intent is not read.
     */
    private void setPicToView(Intent data) {
        if (!Tool.isEmpty(filename)) {
            File file = new File(filename);
            if (file.exists()) {
                file.delete();
            }
        }
        // This local hides the field: the field still names the camera file, while this is the
        // object key. Example: customer id 42 gives "42headpic". The key is the same on every
        // upload, so the success callback saves a fresh signature to make Glide load the new
        // image.
        String filename = getCustomer().getId()+"headpic";
        InputStream imageStream = null;
        try {
            imageStream = getContentResolver().openInputStream(uritempFile);
            bitmap = BitmapFactory.decodeStream(imageStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing crop output ends here, with no upload and bitmap unchanged.
            return;
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (ossManage ==null){
            showMessage("请检查网络");
        }else{
            ossManage.setUploadCallBackListerner(new OSSManage.UploadCallBackListerner() {
                @Override
                public void onSuccess(String imgUrl) {
                    Log.i("swzaapp", imgUrl);
                    // Saved before the update request, so the next customer refresh loads the
                    // image under a new cache key.
                    SPUtils.put(SettingActivity.this, "headpicSignature", String.valueOf(System.currentTimeMillis()));
                    Customer customer = new Customer();
                    customer.setId(getCustomer().getId());
                    customer.setHeadImgUrl(imgUrl);
                    userViewModel.updateCustomer(customer);
                    // The crop file is deleted only on success; after a failure it stays in
                    // external storage.
                    File file = new File(uritempFile.getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                    // Shows the local bitmap at once instead of waiting for the refetch and Glide
                    // load.
                    headpic.setImageBitmap(bitmap);

                }
                @Override
                public void onFailure(String error) {
                    Log.e("上传失败", error);
                }
            });
            // The upload source is the local path resolved from uritempFile, stored under the
            // object key built above.
            ossManage.uploadFileFromBuffer(ossManage.getCOMMON_BUCKET(), filename, FileUtils.getRealPathFromURI(this, uritempFile));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_headpic://选择头像
                bottomCard();
                break;
            case R.id.iv_cancle: //取消选择头像进入选择框
                bottomCard();
                break;
            case R.id.tv_resetPwd://修改密码
                startActivity(new Intent(this, PwdChangeActivity.class));
                break;
            case R.id.tv_photoAlbum://进入相册
                openPhotoAlbum();
                break;
            case R.id.tv_takePhoto: //选择拍照功能
                takePhoto();
                break;
            case R.id.tv_about:
                //选择关于我们
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.container_sex:
                optionPicker.show();
                break;
            case R.id.container_wx:
                // The label text set by the binding observers picks the action: "未绑定" starts
                // authorization, and any other text asks to confirm unbinding.
                if (tvWx.getText().toString().equals("未绑定")) {
                    toWx();
                } else {
                   makesure();
                }
                break;
            case R.id.container_email:
                Intent email = new Intent(this, ModifyInfoActivity.class);
                email.putExtra("title", "邮箱");
                startActivityForResult(email, 8);
                break;
            case R.id.container_name:
                Intent name = new Intent(this, ModifyInfoActivity.class);
                name.putExtra("title", "名字");
                startActivityForResult(name, 9);
                break;
            case R.id.container_birthday://生日编辑
                pickerView.show();
                break;
            case R.id.container_address://地址编辑功能
                pop();
                break;
            // Hides or shows the region picker, the same toggle as the address row.
            case R.id.tv_cancle:
                pop();
                break;
            case R.id.bt_logout://退出当前账号
                // Logout resets application data, clears the remembered-password and WeChat
                // auto-login flags, closes tracked activities, drops user data in the application,
                // then opens LoginActivity and finishes this screen.
                initAppliactionData();
                SPUtils.put(this, "rememberPwd", false);
                SPUtils.put(this, "wxAutoLogin", false);
                CloseActivityClass.exitClient();
                getMyAppliaction().destoryUserDatas();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_sign:
                // Only one signature is accepted: a non-empty stored sign picture shows a message
                // instead of opening SignActivity.
                if(!Tool.isEmpty(getCustomer().getSignPicture())){
                    showMessage("您已提交签名");
                    return;
                }
                startActivity(new Intent(this, SignActivity.class));
                break;
        }
    }

    private void makesure() {
        // Confirmation dialog; unbinding is requested only from its confirm click, and the result
        // arrives through the unbind observer.
        SignDialog  dialog = new SignDialog(this);
        dialog.setConfirmText("解除绑定");
        dialog.setTitle("解除微信账号的绑定");
        dialog.setContent("解除微信账号绑定后，您将不能通过该微信账号进行第三方登陆");
        dialog.setOnClickListener(new SignDialog.OnClickListener() {
            @Override
            public void onclick() {
                userViewModel.unBindthird();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 请求权限处理回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only denial is handled, with a toast. After a grant the user has to tap take photo
        // again, because takePhoto returned right after requesting.
        switch (requestCode) {
            case 11003: {
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // 权限被用户拒绝
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的相机访问权限");
                }
                break;
            }
            case 11005: {
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // 权限被用户拒绝
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的SD卡访问权限");
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        bottomCard();
        // Camera permission is checked first and storage second; each missing one is requested and
        // the method returns before building the capture intent, so two taps may be needed.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    11003);
            return;
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    11005);
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定存储路径，这样就可以保存原图了
        DateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        // The yyyyMMddHHmmss timestamp keeps each capture in its own file, unless two happen in
        // the same second.
        filename = Environment.getExternalStorageDirectory()
                + "/" + dateFormat.format(new Date()) + ".jpg";
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws.
        photoURI = FileProvider.getUriForFile(
                this, "com.quararia.icar.file.provider", new File(filename));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        //回调值填写2
        startActivityForResult(intent, 2);
    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        bottomCard();
        // Picks from external images; the chosen URI comes back as request 1.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //回调值填写1
        startActivityForResult(intent, 1);
    }

    /**
     * 保存拼接的省市区地址并关闭选择器
     */
    public void saveCity(String address) {
        // Shows the address right away, sends only the id and address, then hides the picker.
        tvAddress.setText(address);
        Customer customer = new Customer();
        customer.setAddress(address);
        customer.setId(getCustomer().getId());
        userViewModel.updateCustomer(customer);
        pop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sends a WeChat authorization request with the user-info scope. The binding result is not
     * handled here; the checkBindthird call in onResume refreshes the label.
     */
    public void toWx() {
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_swz";
            api.sendReq(req);
        } else {
            showMessage("您还未安装微信");
        }
    }

    /**
     * 城市选择器
     */
    private void pop() {
        // Toggles the region picker with the pop_out or pop_in animation, depending on whether it
        // is visible.
        if (addressPick.getVisibility() == View.VISIBLE) {
            //隐藏动画
            Animation hiddenAction = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_out);
            addressPick.setAnimation(hiddenAction);
            addressPick.setVisibility(View.GONE);
        } else {
            //显示动画
            Animation showAction = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in);
            addressPick.setAnimation(showAction);
            addressPick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads assets/region.json line by line and joins the lines without separators. On an
     * IOException it returns whatever was read so far, which may be empty.
     */
    private String getCityJson() {
        StringBuilder builder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager manager = getAssets();
            bf = new BufferedReader(new InputStreamReader(manager.open("region.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }
}

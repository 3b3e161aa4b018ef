/*
 * Lets the user attach ID card front and back, driving licence front and back and a new-car
 * invoice image to an insurance policy, shows any images already stored for it, and uploads them.
 * initView binds views and injects view models, then initData parses the policy from the
 * "insurance" extra and builds two object-key prefixes, one per policy and one per customer.
 * initViewModel requests STS credentials, and their arrival creates OSSManage, registers the
 * upload callback and loads existing images through initPic. ID cards are captured through the OCR
 * CameraActivity; licences and the invoice use a bottom card offering camera or album, and
 * licences then go through a crop step. confirm assigns object keys and starts uploads, and the
 * upload callback counts finished uploads until it can update the policy on the server.
 */
package com.quararia.icar.ui.mine.insurance;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.customview.SignDialog;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.model.STS;
import com.quararia.icar.oss.OSSManage;
import com.quararia.icar.oss.STSGetter;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.AppPermission;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@ParallaxBack
public class InsuranceCardActivity extends BaseActivity implements View.OnClickListener , InitInterface {

    /**
     * Request codes for the OCR camera; they differ from 1, 2 and 3 (album, camera, crop) so
     * onActivityResult can route each result.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * Object file names appended to the prefixes; they double as the values of currentPickView
     * that name the slot being edited.
     */
    private static final String ID_FRONT = "idcardFront.png";
    private static final String ID_BACK = "idcardBack.png";
    private static final String DRIVING_LICENSE_Front = "driveLicenseFront.png";
    private static final String DRIVING_LICENSE_BACK = "driveLicenseBack.png";
    private static final String INVOICE = "newCarInvoice.png";
    /**
     * Holds one of the file-name constants, set in onClick; onActivityResult and setPicToView
     * compare it with equals, so it must be set before any album, camera or crop result returns.
     */
    private String currentPickView;
    /**
     * FileProvider URI of the camera capture from takePhoto, or the URI picked from the album when
     * the slot is the invoice.
     */
    private Uri photoURI;
    /**
     * Output file of the crop step, created in startPhotoZoom and loaded into the licence views by
     * setPicToView.
     */
    private Uri uritempFile;
    /**
     * Absolute path of the camera capture file; checked after the camera returns and deleted once
     * a licence crop is shown.
     */
    private String filename;

    @BindView(R.id.constraint_IDcardFront)
    ConstraintLayout constraintIDcardFront;
    @BindView(R.id.constraint_IDcardBack)
    ConstraintLayout constraintIDcardBack;
    @BindView(R.id.constraint_drivingLicenseFront)
    ConstraintLayout constraintDrivingFront;
    @BindView(R.id.constraint_drivingLicenseBack)
    ConstraintLayout constraintDrivingBack;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.iv_IDcardFront)
    ImageView ivIDcardFront;
    @BindView(R.id.iv_IDcardBack)
    ImageView ivIDcardBack;
    @BindView(R.id.iv_drivingFront)
    ImageView ivDrivingFront;
    @BindView(R.id.iv_drivingBack)
    ImageView ivDrivingBack;

    @Inject
    InsuranceViewModel insuranceViewModel;
    @Inject
    UserViewModel userViewModel;
    /**
     * Stays null until STS credentials arrive; confirm refuses to upload while it is null.
     */
    private OSSManage ossManage;
    /**
     * Local file path of the chosen invoice; a non-empty value is what makes confirm upload an
     * invoice, and it is cleared after a fully successful batch.
     */
    private String INVOICE_PATH;
    @BindView(R.id.constraint_invoice)
    ConstraintLayout constraintInvoice;
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;

    /**
     * prefix is "carId/insuranceNo/" for policy keys; cprefix is the customer id, or the username,
     * followed by "/".
     */
    private String prefix;
    private String cprefix;
    /**
     * Filled by initPic in fixed order: ID front, ID back, licence front, licence back, then the
     * invoice only if the policy has one; the subscriber reads it by position.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Number of upload callbacks, successful or failed, received for the current confirm.
     */
    private int index;
    @BindView(R.id.ll_bottomCard)
    LinearLayout llBottomCard;
    @BindView(R.id.tv_takePhoto)
    TextView tvTakePhoto;
    @BindView(R.id.tv_photoAlbum)
    TextView tvPhotoAlbum;
    @BindView(R.id.iv_cancle)
    TextView ivCancle;

    private InsurancePolicy insurance;  //车险信息
    private String filepath;
    /**
     * Expected number of upload callbacks: 2 per card image (policy copy and customer copy) and 1
     * for the invoice. Both ID sides plus an invoice give 2 + 2 + 1 = 5, so the batch ends when
     * index reaches 5.
     */
    private int picNum;  //上传图片数量
    /**
     * Cleared by onFailure; the callback that completes the batch reads it to choose between
     * updating the policy and showing a failure message.
     */
    private boolean isSuccess = true;
    /**
     * Latest Rx subscription from confirm or initPic, disposed in onDestroy.
     */
    private Disposable mDisposable;

    @Inject
    CarViewModel carViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {

        // Content view comes before binding so the bound views exist; injection precedes
        // initViewModel, which uses the view models; initData precedes initViewModel because
        // initPic reads insurance and the prefixes.
        setContentView(R.layout.activity_insurance_card);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"上传证件");
    }

    @Override
    public void initData() {
        // Starts the OCR camera's native helper with the license from the OCR instance; the error
        // callback switches on the code but changes no state for any code.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                (errorCode, e) -> {
                    switch (errorCode) {
                        case 10:
                        case 11:
                        case 12:
                            break;
                        default:
                            String.valueOf(errorCode);
                    }
                });

        // Without extras, insurance and both prefixes stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){

            JsonParser parser = new JsonParser();
            // The "insurance" extra is a JSON string; it is parsed to a JsonObject, logged, then
            // mapped onto InsurancePolicy with Gson.
            JsonObject json = parser.parse(bundle.getString("insurance")).getAsJsonObject();
            Log.i("insurance",json.toString());
            insurance = new Gson().fromJson(json,InsurancePolicy.class);

            // For carId 7 and insuranceNo A1 this gives "7/A1/", so the ID front key becomes
            // "7/A1/idcardFront.png".
            prefix = insurance.getCarId() + "/" + insurance.getInsuranceNo() + "/";
            // Customer keys use the current customer's id, or the app user's username when no
            // customer is set.
            if (getCustomer() != null){
                cprefix = getCustomer().getId() + "/" ;
            } else {
                cprefix = getMyAppliaction().getUserDatas().getUsername() + "/" ;
            }
        }
    }

    @Override
    public void initViewModel() {

        // Each STS result with data builds a new OSSManage around those credentials; a result
        // without data leaves uploads disabled.
        userViewModel.getSTSResult().observe(this, stsRespose -> {
            STS sts = stsRespose.getData();
            if (sts != null){
                ossManage = new OSSManage(InsuranceCardActivity.this,new STSGetter(sts));
                ossManage.setUploadCallBackListerner(new OSSManage.UploadCallBackListerner() {
                    @Override
                    public void onSuccess(String key) {
                        // Every callback advances index, and only the one that makes it equal
                        // picNum finishes the batch.
                        index ++;
                        if (picNum == index){
                            if (isSuccess) {
                                // All uploads finished with no failure: send the policy with its
                                // new keys; the update observer then saves the customer copy of
                                // the keys.
                                insuranceViewModel.updateInsurance(insurance);
                                // The invoice file is deleted after upload and INVOICE_PATH
                                // nulled, so the next confirm will not count or upload the invoice
                                // again.
                                if (!Tool.isEmpty(INVOICE_PATH)) {
                                    File file = new File(INVOICE_PATH);
                                    if (file.exists()) file.delete();
                                    INVOICE_PATH = null;
                                }
                            } else {
                                hideLoading();
                                showMessage("上传失败,请重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String key) {
                        // A failure still advances index so the batch can complete; the failure
                        // message is shown once, by whichever callback arrives last.
                        index ++;
                        isSuccess = false;
                        if (picNum == index){
                            hideLoading();
                            showMessage("上传失败,请重试");
                        }
                    }
                });
                // initPic needs ossManage to build URLs, so it runs only after the manager exists.
                initPic();
            }
        });
        // Sends the STS request whose result is handled by the observer above.
        userViewModel.getSTS();

        // On the activate-insurance result, hide loading and show the success dialog, which
        // finishes the activity when confirmed.
        insuranceViewModel.getActiveInsuranceResult().observe(this, s -> {
            hideLoading();
            success();  //上传成功
        });

        // The default car and device are replaced only when the current default car is not marked
        // as others; the customer is replaced in every case.
        userViewModel.getCustomerInfoResult().observe(this, customerCarProduct -> {
            if (!getCarDefault().isOthers()){
                setCarDefault(customerCarProduct.getCar());
                setDeviceDefault(customerCarProduct.getProduct());
            }
            setCustomer(customerCarProduct.getCustomer());
        });

        // After the policy update, the customer's keys set in confirm are saved with
        // updateCustomer and a short toast is shown.
        insuranceViewModel.getUpdateInsuranceResult().observe(this,s -> {
            hideLoading();
            userViewModel.updateCustomer(getCustomer());
            ToastUtils.Tshort(InsuranceCardActivity.this,"上传成功");
        });
    }

    @Override
    public void initListener() {
        // Every clickable view routes to onClick, which dispatches on the view id.
        btConfirm.setOnClickListener(this);
        ivCancle.setOnClickListener(this);
        tvPhotoAlbum.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);

        constraintDrivingBack.setOnClickListener(this);
        constraintDrivingFront.setOnClickListener(this);
        constraintIDcardBack.setOnClickListener(this);
        constraintIDcardFront.setOnClickListener(this);
        constraintInvoice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ID card slots go straight to the OCR camera; licence and invoice slots record the slot
        // and toggle the bottom card so the user picks camera or album; cancel toggles the card
        // closed.
        switch (v.getId()){
            case R.id.constraint_IDcardFront :
                currentPickView = ID_FRONT;
                scanIdcard("front");
                break;
            case R.id.constraint_IDcardBack:
                currentPickView = ID_BACK;
                scanIdcard("back");
                break;
            case R.id.constraint_drivingLicenseFront:
                currentPickView = DRIVING_LICENSE_Front;
                bottomCard();
                break;
            case R.id.constraint_drivingLicenseBack:
                currentPickView = DRIVING_LICENSE_BACK;
                bottomCard();
                break;
            case R.id.constraint_invoice:
                currentPickView = INVOICE;
                bottomCard();
                break;
            case R.id.bt_confirm:  //上传图片
                confirm();
                break;
            case R.id.iv_cancle:
                bottomCard();
                break;
            case R.id.tv_photoAlbum:
                openPhotoAlbum();
                break;
            case R.id.tv_takePhoto:
                takePhoto();
                break;
        }
    }

    /**
     * 上传图片
     */
    private void confirm() {
        // Counters are reset per submission so callbacks from an earlier batch do not end this
        // one.
        index = 0;
        picNum = 0;
        // ossManage exists only after STS credentials arrive, so without it the user is asked to
        // check the network.
        if (ossManage == null) {
            showMessage("请检查网络");
            return;
        }
        showLoading();
        // Drawing caches must be on so getDrawingCache returns the bitmaps the views display,
        // which are compressed for upload.
        enableBitmapCache();
        // Runs on the io thread. All counting and key assignment happen before any upload starts,
        // so picNum is final before the first upload callback compares it with index.
        mDisposable = Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (ivIDcardFront == null || ivIDcardBack == null || ivDrivingBack == null
                    || ivDrivingFront == null || ivInvoice == null) {
                return;
            }
            // A slot counts whenever its view shows a drawable, whether picked now or loaded by
            // initPic, so prefilled images are uploaded again too.
            if (ivIDcardFront.getDrawable() != null) {
                picNum += 2;
                insurance.setIdcardFront(prefix + ID_FRONT);
                // The customer copy of each card key is what initPic falls back to when a policy
                // has no key of its own.
                getCustomer().setIdcardFront(cprefix + ID_FRONT); //保存到customer里
            }
            if (ivIDcardBack.getDrawable() != null){
                picNum += 2;
                insurance.setIdcardBack(prefix + ID_BACK);
                getCustomer().setIdcardBack(cprefix + ID_BACK);
            }
            if (ivDrivingFront.getDrawable() != null){
                picNum += 2;
                insurance.setDriveLicenseFront(prefix + DRIVING_LICENSE_Front);
                getCustomer().setDriveLicenseFront(cprefix + DRIVING_LICENSE_Front);
            }
            if (ivDrivingBack.getDrawable() != null){
                picNum += 2;
                insurance.setDriveLicenseBack(prefix + DRIVING_LICENSE_BACK);
                getCustomer().setDriveLicenseBack(cprefix + DRIVING_LICENSE_BACK);
            }
            // The invoice is counted by INVOICE_PATH rather than by the view, and only once, since
            // it has no customer copy.
            if (!Tool.isEmpty(INVOICE_PATH)) {
                picNum ++;
                insurance.setNewCarInvoice(prefix + INVOICE);
            }

            if (ivIDcardFront.getDrawable() != null)  {
                // The same cached bitmap is compressed twice and uploaded under the policy key and
                // the customer key, matching the 2 added to picNum.
                ossManage.uploadByte(ossManage.getBucket(), prefix + ID_FRONT, FileUtils.compress(ivIDcardFront.getDrawingCache()));
                ossManage.uploadByte(ossManage.getBucket(), cprefix + ID_FRONT, FileUtils.compress(ivIDcardFront.getDrawingCache()));
            }
            if (ivIDcardBack.getDrawable() != null)  {
                ossManage.uploadByte(ossManage.getBucket(), prefix + ID_BACK, FileUtils.compress(ivIDcardBack.getDrawingCache()));
                ossManage.uploadByte(ossManage.getBucket(), cprefix + ID_BACK, FileUtils.compress(ivIDcardBack.getDrawingCache()));
            }
            if (ivDrivingFront.getDrawable() != null) {
                ossManage.uploadByte(ossManage.getBucket(), prefix + DRIVING_LICENSE_Front, FileUtils.compress(ivDrivingFront.getDrawingCache()));
                ossManage.uploadByte(ossManage.getBucket(), cprefix + DRIVING_LICENSE_Front, FileUtils.compress(ivDrivingFront.getDrawingCache()));
            }
            if (ivDrivingBack.getDrawable() != null){
                ossManage.uploadByte(ossManage.getBucket(), prefix + DRIVING_LICENSE_BACK, FileUtils.compress(ivDrivingBack.getDrawingCache()));
                ossManage.uploadByte(ossManage.getBucket(), cprefix + DRIVING_LICENSE_BACK, FileUtils.compress(ivDrivingBack.getDrawingCache()));
            }
            if (!Tool.isEmpty(INVOICE_PATH)) {
                // The invoice is uploaded from its file path, not from the view bitmap.
                ossManage.uploadFileFromBuffer(ossManage.getBucket(),prefix + INVOICE,INVOICE_PATH);
            }

            // A single emission; the subscriber only handles the case where nothing was selected,
            // otherwise loading stays until the upload callbacks finish the batch.
            emitter.onNext("1");
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // With picNum 0 no upload callback will ever come, so loading must be hidden
                    // here.
                    if (picNum == 0) {
                        hideLoading();
                        showMessage("尚未选择图片");
                    }
                });
    }

    /**
     * 开启图片缓存
     */
    private void enableBitmapCache() {
        // Called before each upload; closeBitmapCache turns the caches off again in onDestroy.
        ivIDcardFront.setDrawingCacheEnabled(true);
        ivIDcardBack.setDrawingCacheEnabled(true);
        ivDrivingFront.setDrawingCacheEnabled(true);
        ivDrivingBack.setDrawingCacheEnabled(true);
    }

    private void closeBitmapCache() {
        ivIDcardFront.setDrawingCacheEnabled(false);
        ivIDcardBack.setDrawingCacheEnabled(false);
        ivDrivingFront.setDrawingCacheEnabled(false);
        ivDrivingBack.setDrawingCacheEnabled(false);
    }

    /**
     * 上传成功  提示
     */
    private void success() {
        // The dialog cannot be cancelled; its confirm button dismisses it and finishes the
        // activity.
        SignDialog signDialog = new SignDialog(this);
        signDialog.setCancleable(false);
        signDialog.setTitle("提示");
        signDialog.setContent("提交成功\n保险将在12小时内生效");
        signDialog.setConfirmText("确认");
        signDialog.setCancleable(false);
        signDialog.setOnCancleListener(() -> signDialog.dismiss());
        signDialog.setOnClickListener(() -> {
            signDialog.dismiss();
            finish();
        });
        signDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result (code 1): a null intent means nothing was picked. The invoice uses the
        // picked URI directly, while licences go to the crop step.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            if (currentPickView.equals(INVOICE)){
                photoURI = data.getData();
                setPicToView();
            } else {
                startPhotoZoom(data.getData());
            }
        } else if (requestCode == 2) {
            if (currentPickView.equals(INVOICE)) {
                setPicToView();
            } else {
                File file = new File(filename);
                if (!file.exists()) return;
                startPhotoZoom(photoURI);
            }
        } else if (requestCode == 3) {
            // Crop result (code 3): the cropped image is in uritempFile; only a non-null intent
            // leads to it being shown.
            if (data != null) {
                setPicToView();
            }
        } else if(requestCode == REQUEST_CODE_PICK_IMAGE_FRONT
                || requestCode == REQUEST_CODE_PICK_IMAGE_BACK) {
            // The OCR camera writes both sides to the same FileUtils.getSaveFile path, so disk and
            // memory caching are switched off; otherwise Glide could show the earlier side's image
            // for the second side.
            if (resultCode == RESULT_OK && data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                filepath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!Tool.isEmpty(contentType)) {

                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);
                    options.skipMemoryCache(true);
                    if("IDCardFront".equals(contentType)) {
                        Glide.with(this).load(filepath).apply(options).into(ivIDcardFront);
                    } else if ("IDCardBack".equals(contentType)) {
                        Glide.with(this).load(filepath).apply(options).into(ivIDcardBack);
                    }
                }
            }
        }
    }

    /**
     * Asks for a 4:3 crop scaled to 600x450, written as JPEG to a timestamped file on external
     * storage; return-data false makes the image come back as that file instead of an intent
     * extra.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From Android M on, the crop activity is granted read access to the source content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop","true");
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 450);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String time = format.format(new Date());
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + time + ".jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    /**
     * Builds the image URLs off the main thread: each card slot prefers the policy key and
     * otherwise uses the customer key, so a customer's earlier images prefill a new policy.
     */
    private void initPic() {
        mDisposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {

            Customer customer = getCustomer();

            if (!Tool.isEmpty(insurance.getIdcardFront())) {
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(), insurance.getIdcardFront()));
            } else {
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(), customer.getIdcardFront()));
            }


            if (!Tool.isEmpty(insurance.getIdcardBack())) {
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(), insurance.getIdcardBack()));
            } else {
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(), customer.getIdcardBack()));
            }

            if (!Tool.isEmpty(insurance.getDriveLicenseFront())) {
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(), insurance.getDriveLicenseFront()));
            } else {
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(), customer.getDriveLicenseFront()));
            }


            if (!Tool.isEmpty(insurance.getDriveLicenseBack())) {
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(), insurance.getDriveLicenseBack()));
            } else {
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(), customer.getDriveLicenseBack()));
            }

            // The invoice URL is added only when the policy has one, so urls holds 4 or 5 entries;
            // the subscriber checks the size before reading index 4.
            if (insurance.getNewCarInvoice() != null)
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(), insurance.getNewCarInvoice()));

            emitter.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);
                    // Empty URLs are skipped so the view stays empty; confirm later decides what
                    // to upload from which views hold a drawable.
                    if (!Tool.isEmpty(urls.get(0))) {
                        Glide.with(this).load(urls.get(0)).apply(options).into(ivIDcardFront);
                    }
                    if (!Tool.isEmpty(urls.get(1))){
                        Glide.with(this).load(urls.get(1)).apply(options).into(ivIDcardBack);
                    }
                    if (!Tool.isEmpty(urls.get(2))) {
                        Glide.with(this).load(urls.get(2)).apply(options).into(ivDrivingFront);
                    }
                    if (!Tool.isEmpty(urls.get(3))){
                        Glide.with(this).load(urls.get(3)).apply(options).into(ivDrivingBack);
                    }
                    if (urls.size() == 5 && !Tool.isEmpty(urls.get(4)))
                        Glide.with(this).load(urls.get(4)).apply(options).into(ivInvoice);
                });

    }

    /**
     * 底部卡片平移显示/隐藏
     */
    private void bottomCard() {
        // Toggles the picker card, sliding it out when visible and in when hidden.
        if (llBottomCard.getVisibility() == View.VISIBLE) {
            llBottomCard.setVisibility(View.GONE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            llBottomCard.setVisibility(View.VISIBLE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }


    /**
     * 拍照
     */
    private void takePhoto() {
        // The card is hidden first; a failed SD card or camera permission check stops before the
        // camera opens.
        bottomCard();
        if (!AppPermission.checkSdCard(this)){
            return;
        }
        if (!AppPermission.checkCamera(this)) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //跳转到手机摄像头界面
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // A timestamped capture path; the FileProvider URI lets the camera app write to it, and
        // filename is kept to check existence and delete the capture later.
        filename = Environment.getExternalStorageDirectory() + "/" + format.format(new Date()) + ".jpg";
        photoURI = FileProvider.getUriForFile(this, "com.quararia.icar.file.provider", new File(filename));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, 2);
    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        bottomCard();
        if (!AppPermission.checkSdCard(this)) return;
        // Album pick with request code 1, limited to images.
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR native helper, turns off the drawing caches and disposes the latest
        // subscription.
        CameraNativeHelper.release();
        closeBitmapCache();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 11003 shows the camera-permission message and 11005 the SD-card message when the result
        // is empty or the first permission is not granted.
        switch (requestCode) {
            case 11003:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的相机访问权限");
                }
                break;
            case 11005:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的SD卡访问权限");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void setPicToView() {
        // ID card slots have no case here because their images arrive through the OCR camera
        // result.
        switch (currentPickView){
            case DRIVING_LICENSE_Front:
                // The raw capture file is deleted once its cropped copy in uritempFile is shown.
                if (!Tool.isEmpty(filename)) { //删除临时文件
                    File file = new File(filename);
                    if (file.exists()) file.delete();
                }
                if (uritempFile != null){

                    if (!Tool.isEmpty(filename)) { //删除临时文件
                        File file = new File(filename);
                        if (file.exists()) file.delete();
                    }

                    Glide.with(this).load(uritempFile).into(ivDrivingFront);
                }
                break;
            case DRIVING_LICENSE_BACK:
                if (uritempFile != null){

                    if (!Tool.isEmpty(filename)) { //删除临时文件
                        File file = new File(filename);
                        if (file.exists()) file.delete();
                    }

                    Glide.with(this).load(uritempFile).into(ivDrivingBack);
                }
                break;
            case INVOICE:
                if (photoURI != null) {

                    // A path containing "external_storage_root" comes from the camera's
                    // FileProvider URI, so the real file is filename; one containing "raw" drops
                    // its first four characters, so "/raw/storage/a.jpg" becomes "/storage/a.jpg".
                    String path = photoURI.getPath();
                    if (path.contains("external_storage_root")){
                        path = filename;
                    } else if (path.contains("raw")) {
                        path = photoURI.getPath().substring(4,photoURI.getPath().length());
                    }
                    INVOICE_PATH = path;
                    Glide.with(this).load(photoURI).into(ivInvoice);
                }
        }
    }

    /**
     * 身份证扫描
     * @param side  正反面
     */
    private void scanIdcard(String side) {
        // The OCR camera saves to the shared FileUtils.getSaveFile path with the native and manual
        // flags on; the side picks both the content type and the request code that
        // onActivityResult checks.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtils.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        if (side.equals("front")) {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FRONT);
        } else {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_BACK);
        }
    }
}

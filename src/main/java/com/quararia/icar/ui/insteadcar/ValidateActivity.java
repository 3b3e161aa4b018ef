/*
 * Lets the user photograph the vehicle for an order, uploads each photo to object storage and
 * saves the resulting keys to the order. initView parses the order from the intent JSON and seeds
 * the two fixed-angle keys and the comma-separated damage list, then initViewModel requests
 * storage credentials. The uploader is built only when those credentials arrive; until then a
 * picked photo just triggers a new credential request. A tapped thumbnail sets currentView, which
 * picks both the upload key and the slot that the upload callback fills. Confirm sends both fixed
 * keys and the rebuilt damage list, and a successful save opens the QR code screen.
 */
package com.quararia.icar.ui.insteadcar;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.STS;
import com.quararia.icar.oss.OSSManage;
import com.quararia.icar.oss.STSGetter;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.appointment.InsteadCarAgreementActivity;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.SystemIntentUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;

import java.io.File;

import javax.inject.Inject;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Six thumbnails map to slots 1–6: iv1 and iv2 are the two required fixed-angle photos, and iv3 to
 * iv6 are up to four damage photos.
 */
public class ValidateActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    @BindView(R.id.iv1)
    RoundedImageView iv1;
    @BindView(R.id.iv2)
    RoundedImageView iv2;
    @BindView(R.id.iv3)
    RoundedImageView iv3;
    @BindView(R.id.iv4)
    RoundedImageView iv4;
    @BindView(R.id.iv5)
    RoundedImageView iv5;
    @BindView(R.id.iv6)
    RoundedImageView iv6;
    @BindView(R.id.ll_bottom_card)
    LinearLayout llBottomCard;
    @BindView(R.id.iv_cancle)
    TextView ivCancle;
    @BindView(R.id.tv_takePhoto)
    TextView tvTakePhoto;
    @BindView(R.id.tv_photoAlbum)
    TextView tvPhotoAlbum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.view)
    View view;

    @Inject
    UserViewModel userViewModel;

    private OSSManage ossManage;

    /**
     * Storage key of the first fixed-angle photo, or null until the order has one or an upload
     * succeeds; confirm requires it and its pair to be non-null.
     */
    private String deliveryimage1;
    private String deliveryimage2;
    /**
     * Comma-separated damage keys: it comes from the order, is split into deliveryimages1–4 by
     * initImage, and is rebuilt from them on confirm.
     */
    private String deliveryimages;
    /**
     * Keys of damage slots 3–6, in slot order; null or empty means the slot has no photo.
     */
    private String deliveryimages1;
    private String deliveryimages2;
    private String deliveryimages3;
    private String deliveryimages4;
    private InsteadCarOrder insteadCarOrder;
    // Count of uploaded fixed-angle photos (of 2) and damage photos (of 4)
    private int tag1;
    private int tag2;

    /**
     * Key suffixes, used both to build upload keys in setPicToView and to recognise which slot an
     * uploaded key belongs to in the upload callback.
     */
    public static final String customDeliveryImageMust1 = "customDeliveryImageMust1";
    public static final String customDeliveryImageMust2 = "customDeliveryImageMust2";
    public static final String customDeliveryDamageImages = "customDeliveryDamageImages";

    /**
     * Order id, used as the folder in every upload key and sent with the save request.
     */
    private int orderid;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_validate);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);

        Intent intent = getIntent();
        String orderJson = intent.getStringExtra("insteadCarOrder");
        JsonParser jsonParser = new JsonParser();
        // The order extra must hold a JSON object; it is parsed first and then mapped to
        // InsteadCarOrder.
        JsonObject datajson = jsonParser.parse(orderJson).getAsJsonObject();
        insteadCarOrder = new Gson().fromJson(datajson, InsteadCarOrder.class);
        orderid = insteadCarOrder.getId();
        // Seeded from the order, so an order that already has photos shows them and counts them.
        deliveryimage1 = insteadCarOrder.getCustomDeliveryImageMust1();
        deliveryimage2 = insteadCarOrder.getCustomDeliveryImageMust2();
        deliveryimages = insteadCarOrder.getCustomDeliveryDamageImages();

        // initUI reads the seeded keys, so it must run after them; initViewModel comes last
        // because it registers the observers before it starts the credential request.
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is the camera result, which reads the file at path set when the capture
        // started; 102 is the album result, which carries a content URI.
        switch (requestCode) {
            case 101:
                // Proceeds only if a file now exists at the capture path.
                if (!new File(path).exists())
                    return;

                setPicToView(null);
                break;
            case 102:
                if (data == null)
                    return;
                setPicToView(data.getData());
                break;
            default:
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 11003 is the camera request and 11005 the storage request, both issued by bottomCard. On
        // a grant, bottomCard runs again, so granting the camera leads straight on to the storage
        // check, and only then does the card open.
        switch (requestCode) {
            case 11003:
                if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
                    bottomCard();
                } else {
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的相机访问权限");
                }
                break;
            case 11005:
                if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
                    bottomCard();
                } else {
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的SD卡访问权限");
                }
                break;
            default:
        }
    }

    /**
     * Shows the chosen image in the current slot and starts its upload. If the credentials have
     * not arrived yet, it shows a retry message, requests them again and drops this image.
     */
    private void setPicToView(Uri uri) {
        if (ossManage == null) {
            showMessage("网络好像有点问题，请重试");
            userViewModel.getSTS();
            return;
        }
        // A null uri means a camera capture, which is read from path; otherwise the file path is
        // resolved from the album URI.
        String imgpath = path;
        if (uri != null) {
            String sdCardPath = FileUtils.getPathFromURI(this, uri);
            imgpath = sdCardPath;
        }
        // Key example: order 42 and slot 4 give "xbe/42/customDeliveryDamageImages2" and, with the
        // extension, "xbe/42/customDeliveryDamageImages2.png". If currentView is not 1–6, no
        // preview is set and the key stops at the order folder, so the callback matches no slot.
        String key = "xbe/" + orderid + "/";
        switch (currentView) {
            case 1:
                Glide.with(this).load(imgpath).into(iv1);
                key = key + customDeliveryImageMust1;
                break;
            case 2:
                Glide.with(this).load(imgpath).into(iv2);
                key = key + customDeliveryImageMust2;
                break;
            case 3:
                Glide.with(this).load(imgpath).into(iv3);
                key = key + customDeliveryDamageImages + "1";
                break;
            case 4:
                Glide.with(this).load(imgpath).into(iv4);
                key = key + customDeliveryDamageImages + "2";
                break;
            case 5:
                Glide.with(this).load(imgpath).into(iv5);
                key = key + customDeliveryDamageImages + "3";
                break;
            case 6:
                Glide.with(this).load(imgpath).into(iv6);
                key = key + customDeliveryDamageImages + "4";
                break;
        }
        // The loading indicator shown here is hidden by the upload callback on both success and
        // failure.
        ossManage.uploadFileFromBuffer(ossManage.getCOMMON_BUCKET(), key + ".png", imgpath);
        showLoading();
    }

    /**
     * File path returned by takePhoto, which the 101 result reads.
     */
    private String path;
    /**
     * Slot 1–6 of the thumbnail tapped last; it stays set until another thumbnail is tapped.
     */
    private int currentView;

    @Override
    public void onClick(View v) {
        // Each thumbnail records its slot and then toggles the photo card. Cancel, take photo and
        // album also toggle the card, which closes it before the camera or album is launched.
        switch (v.getId()) {
            case R.id.iv1:
                currentView = 1;
                bottomCard();
                break;
            case R.id.iv2:
                currentView = 2;
                bottomCard();
                break;
            case R.id.iv3:
                currentView = 3;
                bottomCard();
                break;
            case R.id.iv4:
                currentView = 4;
                bottomCard();
                break;
            case R.id.iv5:
                currentView = 5;
                bottomCard();
                break;
            case R.id.iv6:
                currentView = 6;
                bottomCard();
                break;
            case R.id.iv_cancle:
                bottomCard();
                break;
            case R.id.tv_takePhoto:
                bottomCard();
                path = SystemIntentUtils.takePhoto(this);
                break;
            case R.id.tv_photoAlbum:
                bottomCard();
                SystemIntentUtils.openPhotoAlbum(this);
                break;
            case R.id.tv_confirm:
                // The agreement box must be ticked before anything is sent.
                if (!checkBox.isChecked()) {
                    showMessage(getResources().getString(R.string.instead_car_agreement));
                    return;
                }
                // Both fixed-angle keys are required; damage photos are optional.
                if (deliveryimage1 != null && deliveryimage2 != null) {
                    // The damage list is rebuilt in slot order from the filled slots only, each
                    // with the key it holds. For example, slots 1 and 3 give
                    // "xbe/42/customDeliveryDamageImages1.png,xbe/42/customDeliveryDamageImages3.png",
                    // and no slots give null.
                    deliveryimages = "";
                    if (!Tool.isEmpty(deliveryimages1)) {
                        deliveryimages += deliveryimages1 + ",";
                    }
                    if (!Tool.isEmpty(deliveryimages2)) {
                        deliveryimages += deliveryimages2 + ",";
                    }
                    if (!Tool.isEmpty(deliveryimages3)) {
                        deliveryimages += deliveryimages3 + ",";
                    }
                    if (!Tool.isEmpty(deliveryimages4)) {
                        deliveryimages += deliveryimages4 + ",";
                    }
                    if (Tool.isEmpty(deliveryimages)) {
                        deliveryimages = null;
                    } else {
                        // Drop the trailing comma
                        deliveryimages = deliveryimages.substring(0, deliveryimages.length() - 1);
                    }
                    // Sends the shop token, the order id, both fixed keys and the damage list,
                    // which is null when there are no damage photos; the result arrives in the
                    // second observer in initViewModel.
                    userViewModel.savedeliveryimage(getMyAppliaction().getShopToken(),orderid,deliveryimage1,deliveryimage2,deliveryimages);
                } else {
                    showMessage("请先拍摄固定角度照片");
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, InsteadCarAgreementActivity.class));
                break;
        }
    }

    @Override
    public void initUI() {
        // The album entry is hidden here, so the card offers only the camera.
        view.setVisibility(View.GONE);
        tvPhotoAlbum.setVisibility(View.GONE);
        initTitleBar(true, true, "验车说明");
        // Counts the non-null fixed keys: for example, only the second key set gives 0, then 1,
        // shown as "(1/2)".
        tag1 = deliveryimage1 == null ? 0 : 1;
        tag1 = deliveryimage2 == null ? tag1 : ++tag1;
        tv2.setText("固定角度拍照(" + tag1 + "/2)");
    }

    /**
     * Runs when credentials arrive. It spreads the first four damage keys over slots 1–4 in order,
     * sets tag2 to the number of entries and loads every slot from the storage base URL, with that
     * slot's sample drawable as placeholder and error image.
     */
    private void initImage() {
        if (Tool.isEmpty(deliveryimages)) {
            tv3.setText("车损处拍照(0/4)");
        } else {
            String[] strings = deliveryimages.split(",");
            for (int i = 0; i < strings.length; i++) {
                if (i == 0)
                    deliveryimages1 = strings[0];
                else if (i == 1)
                    deliveryimages2 = strings[1];
                else if (i == 2)
                    deliveryimages3 = strings[2];
                else if (i == 3)
                    deliveryimages4 = strings[3];
            }
            tag2 = strings.length;
            tv3.setText("车损处拍照(" + strings.length + "/4)");
        }
        Glide.with(this).load("https://files.oss.example/" + deliveryimage1).apply(GlideUtils.newRequestOptions(R.drawable.sample01, R.drawable.sample01)).into(iv1);
        Glide.with(this).load("https://files.oss.example/" + deliveryimage2).apply(GlideUtils.newRequestOptions(R.drawable.sample04, R.drawable.sample04)).into(iv2);
        Glide.with(this).load("https://files.oss.example/" + deliveryimages1).apply(GlideUtils.newRequestOptions(R.drawable.sample05, R.drawable.sample05)).into(iv3);
        Glide.with(this).load("https://files.oss.example/" + deliveryimages2).apply(GlideUtils.newRequestOptions(R.drawable.sample06, R.drawable.sample06)).into(iv4);
        Glide.with(this).load("https://files.oss.example/" + deliveryimages3).apply(GlideUtils.newRequestOptions(R.drawable.sample07, R.drawable.sample07)).into(iv5);
        Glide.with(this).load("https://files.oss.example/" + deliveryimages4).apply(GlideUtils.newRequestOptions(R.drawable.sample08, R.drawable.sample08)).into(iv6);
    }

    @Override
    public void initViewModel() {
        // A code of 0 means the credentials are valid. Each delivery builds a new uploader,
        // reloads the slots and registers the upload callback on it.
        userViewModel.getSTSResult().observe(this, new Observer<BaseRespose<STS>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<STS> respose) {
                if (respose.getCode() == 0) {
                    ossManage = new OSSManage(ValidateActivity.this, new STSGetter(respose.getData()));
                    initImage();
                    ossManage.setUploadCallBackListerner(new OSSManage.UploadCallBackListerner() {
                        @Override
                        public void onSuccess(String key) {
                            // hideLoading is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                }
                            });
                            // The slot is found by the suffix in the uploaded key. A counter grows
                            // only if the slot was empty, so a retaken photo replaces the key
                            // without counting twice: for example, slot 3 goes from 0 to 1 and
                            // stays at 1 after a retake.
                            if (key.contains(customDeliveryImageMust1)) {
                                if (deliveryimage1 == null) {
                                    tag1++;
                                }
                                deliveryimage1 = key;
                            } else if (key.contains(customDeliveryImageMust2)) {
                                if (deliveryimage2 == null) {
                                    tag1++;
                                }
                                deliveryimage2 = key;
                            } else if (key.contains(customDeliveryDamageImages+"1")) {
                                if (deliveryimages1 == null) {
                                    tag2++;
                                }
                                deliveryimages1 = key;
                            } else if (key.contains(customDeliveryDamageImages+"2")) {
                                if (deliveryimages2 == null) {
                                    tag2++;
                                }
                                deliveryimages2 = key;
                            } else if (key.contains(customDeliveryDamageImages+"3")) {
                                if (deliveryimages3 == null) {
                                    tag2++;
                                }
                                deliveryimages3 = key;
                            } else if (key.contains(customDeliveryDamageImages+"4")) {
                                if (deliveryimages4 == null) {
                                    tag2++;
                                }
                                deliveryimages4 = key;
                            }
                            tv2.setText("固定角度拍照(" + tag1 + "/2)");
                            tv3.setText("车损处拍照(" + tag2 + "/4)");
                        }

                        @Override
                        public void onFailure(String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showMessage("网络好像有点问题，请重试");
                                    hideLoading();
                                }
                            });
                        }
                    });
                }
            }
        });

        userViewModel.getSavedeliveryimageResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                // For this save, success is code 10000. The next screen receives the order as it
                // was parsed at start, serialised back to JSON.
                if (respose.getCode() == 10000) {
                    Intent intent = new Intent(ValidateActivity.this,QrCodeActivity.class);
                    intent.putExtra("insteadCarOrder",new Gson().toJson(insteadCarOrder));
                    startActivity(intent);
                } else {
                    showMessage(respose.getMessage());
                }
            }
        });

        // Starts the credential request; its result reaches the first observer.
        userViewModel.getSTS();
    }

    @Override
    public void initListener() {
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);
        iv6.setOnClickListener(this);
        ivCancle.setOnClickListener(this);
        tvPhotoAlbum.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    /**
     * Opens or closes the photo card, but only once both the camera and storage permissions are
     * held. Each missing permission is requested and the method returns, and the permission result
     * calls it again.
     */
    private void bottomCard() {
        int checkCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkCameraPermission != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        int checkSDCardPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkSDCardPermission != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11005);
            return;
        }
        // A visible card slides down and hides; a hidden one is shown with the move-in animation.
        if (llBottomCard.getVisibility() == View.VISIBLE) {
            llBottomCard.setVisibility(View.GONE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            llBottomCard.setVisibility(View.VISIBLE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }
}

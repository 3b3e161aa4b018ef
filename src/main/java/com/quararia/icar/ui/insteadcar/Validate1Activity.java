/*
 * Runs the photo check when an instead-car order is returned, over eight image slots: four
 * fixed-angle photos that are required and four optional damage photos. The order arrives as JSON
 * in the intent. Tapping a slot records its number and toggles a bottom card, and the camera
 * result comes back through onActivityResult to setPicToView. That method previews the photo, then
 * uploads it under a key built from the order id and the slot. The upload callback stores the key
 * in the slot's field and updates the counters. Uploads need the OSSManage built from the STS
 * response, and confirm needs all four fixed keys before it saves and opens QrCodeActivity.
 */
package com.quararia.icar.ui.insteadcar;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.SystemIntentUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;

import java.io.File;

import javax.inject.Inject;

public class Validate1Activity extends BaseActivity implements View.OnClickListener, InitInterface {

    RoundedImageView iv1;
    RoundedImageView iv2;
    RoundedImageView iv3;
    RoundedImageView iv4;
    RoundedImageView iv5;
    RoundedImageView iv6;
    RoundedImageView iv7;
    RoundedImageView iv8;
    LinearLayout llBottomCard;
    TextView ivCancle;
    TextView tvTakePhoto;
    TextView tvPhotoAlbum;
    TextView tvConfirm;
    TextView tv2;
    TextView tv3;
    View view;

    @Inject
    UserViewModel userViewModel;

    private OSSManage ossManage;

    /**
     * Slot number from 1 to 8 set by onClick and read by setPicToView: 1 to 4 are the fixed-angle
     * slots iv1 to iv4, and 5 to 8 are the damage slots iv5 to iv8.
     */
    private int currentView;

    private InsteadCarOrder insteadCarOrder;

    /** 固定角度照片集合 */
    public static final String customReturnImageMust1 = "customReturnImageMust1";
    public static final String customReturnImageMust2 = "customReturnImageMust2";
    public static final String customReturnImageMust3 = "customReturnImageMust3";
    public static final String customReturnImageMust4 = "customReturnImageMust4";

    /** 车损处照片集合 */
    public static final String customReturnDamageImages = "customReturnDamageImages";

    /** 固定角度照片 */
    private String must1;
    private String must2;
    private String must3;
    private String must4;

    /** 车损处照片 */
    private String notMust1;
    private String notMust2;
    private String notMust3;
    private String notMust4;

    /** 记录当前车损处所有图片url字符串 用逗号分隔 */
    private String notMustStr;

    /** 统计必须的图是否都拍好了 */
    private int tag1;
    /** 统计可以不拍的照片都拍好没得 */
    private int tag2;

    /**
     * File path returned by SystemIntentUtils.takePhoto; onActivityResult checks that it exists,
     * and setPicToView uploads it when no URI is given.
     */
    private String path;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views must be bound before initUI and initListener touch them, and injection must happen
        // before initViewModel uses userViewModel.
        setContentView(R.layout.activity_validate1);
        unbinder = ButterKnife.bind(this);

        getDigger().inject(this);

        // The extra holds the order as JSON; the same key carries it on to QrCodeActivity after a
        // successful save.
        String insteadCarOrderStr = getIntent().getStringExtra("insteadCarOrder");
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(insteadCarOrderStr).getAsJsonObject();
        Gson gson = new Gson();
        insteadCarOrder = gson.fromJson(object, InsteadCarOrder.class);

        // Copying the keys already on the order lets the counters and the confirm check count
        // photos uploaded in an earlier visit.
        must1 = insteadCarOrder.getCustomReturnImageMust1();
        must2 = insteadCarOrder.getCustomReturnImageMust2();
        must3 = insteadCarOrder.getCustomReturnImageMust3();
        must4 = insteadCarOrder.getCustomReturnImageMust4();

        notMustStr = insteadCarOrder.getCustomReturnDamageImages();

        // initUI reads the must fields, so it runs after they are copied; initViewModel runs last
        // because it starts the STS request.
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        // Each slot tap records which slot the next photo belongs to and then opens the bottom
        // card.
        if (v.getId() == R.id.iv1) {
            currentView = 1;
            bottomCard();
        } else if (v.getId() == R.id.iv2) {
            currentView = 2;
            bottomCard();
        } else if (v.getId() == R.id.iv3) {
            currentView = 3;
            bottomCard();
        } else if (v.getId() == R.id.iv4) {
            currentView = 4;
            bottomCard();
        } else if (v.getId() == R.id.iv5) {
            currentView = 5;
            bottomCard();
        } else if (v.getId() == R.id.iv6) {
            currentView = 6;
            bottomCard();
        } else if (v.getId() == R.id.iv7) {
            currentView = 7;
            bottomCard();
        } else if (v.getId() == R.id.iv8) {
            currentView = 8;
            bottomCard();
        } else if (v.getId() == R.id.iv_cancle) {
            // bottomCard only toggles, so a cancel tap hides the card that the slot tap showed.
            bottomCard();
        } else if (v.getId() == R.id.tv_takePhoto) {
            // The card is toggled closed first, and then the camera is launched with the path kept
            // for onActivityResult.
            bottomCard();
            path = SystemIntentUtils.takePhoto(this);
        } else if (v.getId() == R.id.tv_photoAlbum) {
            bottomCard();
            SystemIntentUtils.openPhotoAlbum(this);
        } else if (v.getId() == R.id.tv_confirm) {
            // Confirm is refused until all four fixed-angle keys are set, whether they came from
            // the order or from uploads in this screen.
            if (this.must1 == null || this.must2 == null || this.must3 == null || this.must4 == null) {
                showMessage("请先拍摄固定角度照片");
                return;
            }
            // Rebuilds the damage list from the filled slots in slot order, using the key each
            // slot already holds. For order id 7 with slots 1 and 3 filled:
            // "xbe/7/customReturnDamageImages1.png,xbe/7/customReturnDamageImages3.png".
            notMustStr = "";
            if (!Tool.isEmpty(notMust1)) {
                notMustStr = notMustStr + notMust1 + ",";
            }
            if (!Tool.isEmpty(notMust2)) {
                notMustStr = notMustStr + notMust2 + ",";
            }
            if (!Tool.isEmpty(notMust3)) {
                notMustStr = notMustStr + notMust3 + ",";
            }
            if (!Tool.isEmpty(notMust4)) {
                notMustStr = notMustStr + notMust4 + ",";
            }
            // When no damage slot is filled the string is still empty and null is sent; otherwise
            // the trailing comma is cut, so "a,b," becomes "a,b".
            if (Tool.isEmpty(notMustStr)){
                notMustStr = null;
            } else {
                notMustStr = notMustStr.substring(0, notMustStr.length() - 1);
            }
            // The reply arrives in the observer on getSaveReturnimageResult, which opens the QR
            // code screen or shows the server message.
            userViewModel.saveReturnimage(getMyAppliaction().getShopToken(),
                    insteadCarOrder.getId(),
                    must1, must2, must3, must4,
                    notMustStr);
        } else if (v.getId() == R.id.tv_left) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 101 a null URI tells setPicToView to use the stored camera path, and nothing
        // happens if that file does not exist.
        if (requestCode == 101) {
            if (!new File(path).exists()) return;
            setPicToView(null);
        } else if (requestCode == 102) {
            // For request 102 a missing result intent is ignored; otherwise the chosen item's URI
            // is passed on.
            if (data == null) return;
            setPicToView(data.getData());
        }
    }

    /**
     * 切换底部弹窗
     */
    private void bottomCard() {
        // The camera permission is checked first and storage second; each request returns early,
        // and onRequestPermissionsResult calls back in on grant, so the card opens only once both
        // are held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11005);
            return;
        }
        // Visibility is flipped with a matching slide animation. The card opens on a slot tap and
        // closes on an option tap only because those calls alternate.
        if (llBottomCard.getVisibility() == View.VISIBLE) {
            llBottomCard.setVisibility(View.GONE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            llBottomCard.setVisibility(View.VISIBLE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    @Override
    public void initUI() {

        // The album option is hidden, so the card offers only the camera and cancel.
        view.setVisibility(View.GONE);
        tvPhotoAlbum.setVisibility(View.GONE);
        initTitleBar(true, true, "还车验车");

        // Counts the fixed-angle keys already present, e.g. two set gives "(2/4)", and seeds tag1
        // with the same number.
        int index = 0;
        if (must1 != null) index++;
        if (must2 != null) index++;
        if (must3 != null) index++;
        if (must4 != null) index++;
        tag1 = index;
        tv2.setText("固定角度拍照(" + index + "/4)");
    }

    @Override
    public void initViewModel() {
        // ossManage stays null until a response with code 0 arrives. setPicToView asks again while
        // it is null.
        userViewModel.getSTSResult().observe(this, new Observer<BaseRespose<STS>>() {
            @Override
            public void onChanged(BaseRespose<STS> respose) {
                // Only code 0 builds the OSSManage; any other code leaves it null, and
                // setPicToView will request STS again.
                if (respose.getCode() == 0) {
                    STS sts = respose.getData();
                    ossManage = new OSSManage(Validate1Activity.this, new STSGetter(sts));
                    // initImage runs on every successful STS reply, re-splitting notMustStr into
                    // the damage slots and reloading all eight previews.
                    initImage();
                    ossManage.setUploadCallBackListerner(new OSSManage.UploadCallBackListerner() {
                        @Override
                        public void onSuccess(String img) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                }
                            });
                            if (img.contains(customReturnImageMust1)) {
                                if (Validate1Activity.this.must1 == null) tag1++;
                                must1 = img;
                            } else if (img.contains(customReturnImageMust2)) {
                                if (Validate1Activity.this.must2 == null) tag1++;
                                must2 = img;
                            } else if (img.contains(customReturnImageMust3)) {
                                if (Validate1Activity.this.must3 == null) tag1++;
                                must3 = img;
                            } else if (img.contains(customReturnImageMust4)) {
                                if (Validate1Activity.this.must4 == null) tag1++;
                                must4 = img;
                            } else if (img.contains(customReturnDamageImages + "1")) {
                                if (Validate1Activity.this.notMust1 == null) tag2++;
                                notMust1 = img;
                            } else if (img.contains(customReturnDamageImages + "2")) {
                                if (Validate1Activity.this.notMust2 == null) tag2++;
                                notMust2 = img;
                            } else if (img.contains(customReturnDamageImages + "3")) {
                                if (Validate1Activity.this.notMust3 == null) tag2++;
                                notMust3 = img;
                            } else if (img.contains(customReturnDamageImages + "4")) {
                                if (Validate1Activity.this.notMust4 == null) tag2++;
                                notMust4 = img;
                            }
                            // Both labels are rewritten after every upload from the running
                            // counters.
                            tv2.setText("固定角度拍照(" + tag1 + "/4)");
                            tv3.setText("车损处拍照(" + tag2 + "/4)");
                        }

                        @Override
                        public void onFailure(String img) {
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
        userViewModel.getSaveReturnimageResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(BaseRespose<String> respose) {
                // The save reply counts as success on code 10000, unlike the STS reply, which uses
                // 0; finish removes this screen from the back stack.
                if (respose.getCode() == 10000) {
                    Intent intent = new Intent(Validate1Activity.this, QrCodeActivity.class);
                    Gson gson = new Gson();
                    intent.putExtra("insteadCarOrder", gson.toJson(insteadCarOrder));
                    startActivity(intent);
                    finish();
                } else {
                    showMessage(respose.getMessage());
                }
            }
        });
        // The observers are registered first, so the STS reply that builds ossManage is received.
        userViewModel.getSTS();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);
        iv6.setOnClickListener(this);
        iv7.setOnClickListener(this);
        iv8.setOnClickListener(this);
        ivCancle.setOnClickListener(this);
        tvPhotoAlbum.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private void initImage() {
        // Keys are assigned to slots by position, e.g. "a,b" gives notMust1 = a, notMust2 = b and
        // tag2 = 2; only the first four are kept.
        if (!Tool.isEmpty(notMustStr)) {
            String[] str = notMustStr.split(",");
            for (int i = 0; i < str.length; i++) {
                if (i == 0) {
                    notMust1 = str[0];
                } else if (i == 1) {
                    notMust2 = str[1];
                } else if (i == 2) {
                    notMust3 = str[2];
                } else if (i == 3) {
                    notMust4 = str[3];
                }
            }
            tag2 = str.length;
            tv3.setText("车损处拍照(" + str.length + "/4)");
        } else {
            tv3.setText("车损处拍照(" + 0 + "/4)");
        }
        // Each slot loads its stored key from the image host, and each slot gets its own sample
        // drawable through GlideUtils.newRequestOptions.
        Glide.with(this).load("https://images.example/" + must1).apply(GlideUtils.newRequestOptions(R.drawable.sample01, R.drawable.sample01)).into(iv1);
        Glide.with(this).load("https://images.example/" + must2).apply(GlideUtils.newRequestOptions(R.drawable.sample02, R.drawable.sample02)).into(iv2);
        Glide.with(this).load("https://images.example/" + must3).apply(GlideUtils.newRequestOptions(R.drawable.sample03, R.drawable.sample03)).into(iv3);
        Glide.with(this).load("https://images.example/" + must4).apply(GlideUtils.newRequestOptions(R.drawable.sample04, R.drawable.sample04)).into(iv4);
        Glide.with(this).load("https://images.example/" + notMust1).apply(GlideUtils.newRequestOptions(R.drawable.sample05, R.drawable.sample05)).into(iv5);
        Glide.with(this).load("https://images.example/" + notMust2).apply(GlideUtils.newRequestOptions(R.drawable.sample06, R.drawable.sample06)).into(iv6);
        Glide.with(this).load("https://images.example/" + notMust3).apply(GlideUtils.newRequestOptions(R.drawable.sample07, R.drawable.sample07)).into(iv7);
        Glide.with(this).load("https://images.example/" + notMust4).apply(GlideUtils.newRequestOptions(R.drawable.sample08, R.drawable.sample08)).into(iv8);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match the requests made in bottomCard; on grant, bottomCard is called again
        // and either asks for the next permission or toggles the card.
        switch (requestCode) {
            case 11003: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    bottomCard();

                } else {
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的相机访问权限");
                }
                break;
            }
            case 11005: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    bottomCard();
                } else {
                    ToastUtils.Tshort(this, "请至权限中心打开本应用的SD卡访问权限");
                }
                break;
            }
        }
    }

    private void setPicToView(Uri uri) {
        // Without an OSSManage the photo is not uploaded; the user is asked to retry while a new
        // STS token is requested.
        if (ossManage == null) {
            showMessage("网络好像有点问题，请重试");
            userViewModel.getSTS();
            return;
        }
        String path;
        // A URI from the album is turned into a file path; a null URI means the camera file kept
        // in the path field.
        if (uri != null) {
            path = FileUtils.getPathFromURI(this, uri);
        } else {
            path = this.path;
        }
        // The object key is "xbe/<order id>/<stem>.png", e.g. slot 6 on order 7 gives
        // "xbe/7/customReturnDamageImages2.png". Confirm submits the damage keys as stored.
        String img = "xbe/" + insteadCarOrder.getId() + "/";
        // Each case previews the local file in its slot at once, before the upload finishes, and
        // adds that slot's stem to the key.
        switch (currentView) {
            case 1:
                Glide.with(this).load(path).into(iv1);
                img = img + customReturnImageMust1;
                break;
            case 2:
                Glide.with(this).load(path).into(iv2);
                img = img + customReturnImageMust2;
                break;
            case 3:
                Glide.with(this).load(path).into(iv3);
                img = img + customReturnImageMust3;
                break;
            case 4:
                Glide.with(this).load(path).into(iv4);
                img = img + customReturnImageMust4;
                break;
            case 5:
                Glide.with(this).load(path).into(iv5);
                img = img + customReturnDamageImages + "1";
                break;
            case 6:
                Glide.with(this).load(path).into(iv6);
                img = img + customReturnDamageImages + "2";
                break;
            case 7:
                Glide.with(this).load(path).into(iv7);
                img = img + customReturnDamageImages + "3";
                break;
            case 8:
                Glide.with(this).load(path).into(iv8);
                img = img + customReturnDamageImages + "4";
                break;
        }
        // The upload uses the common bucket, and the loading indicator shown here is hidden by the
        // onSuccess or onFailure callback.
        img = img + ".png";
        ossManage.uploadFileFromBuffer(ossManage.getCOMMON_BUCKET(), img, path);
        showLoading();
    }
}

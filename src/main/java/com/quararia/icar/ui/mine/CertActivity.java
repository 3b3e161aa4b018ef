/*
 * Lets the customer view and replace four document photos: both sides of an ID card and both sides
 * of a driving licence. At start-up a storage credential is requested through UserViewModel; when
 * it arrives an OSSManage is built and the images already stored for the customer are loaded.
 * Tapping an ID card slot opens the OCR camera, while tapping a licence slot opens a sheet
 * offering the album or the camera, whose picture is then cropped. Every path ends in an upload
 * under prefix + currentPickView; a successful upload updates the Customer, and the update result
 * reloads that one slot.
 */
package com.quararia.icar.ui.mine;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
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
import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Customer;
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
import com.quararia.icar.viewmodel.UserViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Handles its own clicks and supplies the InitInterface steps that initView runs in a fixed order.
 */
public class CertActivity extends BaseActivity implements View.OnClickListener,InitInterface {

    /**
     * Request codes for the OCR camera; onActivityResult handles both alike, because the side
     * travels in the contentType extra.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * Slot names: each is both a value of currentPickView and the last part of the storage key, so
     * prefix "42/" gives "42/driveLicenseBack.png", and re-uploading a slot writes to the same
     * key.
     */
    private static final String DRIVING_LICENSE_BACK = "driveLicenseBack.png";
    private static final String DRIVING_LICENSE_Front = "driveLicenseFront.png";
    private static final String ID_BACK = "idcardBack.png";
    private static final String ID_FRONT = "idcardFront.png";
    @BindView(R.id.ll_bottom_card)
    LinearLayout llBottomCard;
    @BindView(R.id.iv_cancle)
    TextView ivCancle;
    @BindView(R.id.tv_takePhoto)
    TextView tvTakePhoto;
    @BindView(R.id.tv_photoAlbum)
    TextView tvPhotoAlbum;
    @BindView(R.id.iv_IDcardBack)
    ImageView ivIDcardBack;
    @BindView(R.id.iv_IDcardFront)
    ImageView ivIDcardFront;
    @BindView(R.id.iv_drivingLicenseBack)
    ImageView ivDrivingBack;
    @BindView(R.id.iv_drivingLicenseFront)
    ImageView ivDrivingFront;

    @Inject
    UserViewModel userViewModel;
    /**
     * Output of the crop step: set by startPhotoZoom, uploaded by setPicToView and deleted after a
     * successful upload.
     */
    private Uri uritempFile;
    /**
     * The camera output as a FileProvider URI handed to the camera app; filename below holds the
     * same file as a plain path for the existence check and later deletion.
     */
    private Uri photoURI;
    private String filename;
    private OSSManage ossManage;
    /**
     * Customer id followed by a slash, set in initData; every upload and lookup key is prefix +
     * currentPickView.
     */
    String prefix;
    /**
     * Set by a slot tap before any picker opens and read again by the result, upload and update
     * callbacks, so a tap on another slot before those callbacks run sends the result to that
     * slot.
     */
    private String currentPickView;
    private List<String> urls;
    /**
     * Holds only the latest subscription from initImage or setImage; onDestroy disposes that one.
     */
    private Disposable mDisposable;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cert);
        // Injection must come before initViewModel, which uses userViewModel, and binding before
        // initListener, which touches the bound views; initData runs first so prefix exists before
        // any upload.
        getDigger().inject(this);
        unbinder = ButterKnife.bind(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_photoAlbum:
                openPhotoAlbum();
                break;
            case R.id.tv_takePhoto:
                takePhoto();
                break;
            case R.id.iv_cancle:
                bottomCard();
                break;
            // Licence slots record the slot and toggle the choice sheet; the ID slots below skip
            // the sheet and open the OCR camera directly.
            case R.id.iv_drivingLicenseBack:
                currentPickView = DRIVING_LICENSE_BACK;
                bottomCard();
                break;
            case R.id.iv_drivingLicenseFront:
                currentPickView = DRIVING_LICENSE_Front;
                bottomCard();
                break;
            case R.id.iv_IDcardBack:
                currentPickView = ID_BACK;
                scanIdcard("back");
                break;
            case R.id.iv_IDcardFront:
                currentPickView = ID_FRONT;
                scanIdcard("front");
                break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"我的卡证");

    }

    @Override
    protected void onDestroy() {
        // The stream may still be resolving URLs on the I/O thread, so it is disposed before the
        // activity goes away.
        if(mDisposable != null){
            mDisposable.dispose();
        }
        //在activity销毁时释放ocr本地质量控制
        CameraNativeHelper.release();
        super.onDestroy();
    }

    /**
     * Starts the OCR camera's local quality check with the OCR license, which onDestroy releases;
     * an init failure is only logged, with codes 10 to 12 mapped to messages and any other code
     * logged as its number.
     */
    @Override
    public void initData() {
        //初始化ocr本地质量控制
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                (errorCode, e) -> {
                    String msg;
                    switch (errorCode) {
                        case 10:
                            msg = "加载so失败，请确保apk中存在ui部分的so";
                            break;
                        case 11:
                            msg = "授权本地质量控制token获取失败";
                            break;
                        case 12:
                            msg = "本地质量控制";
                            break;
                        default:
                            msg = String.valueOf(errorCode);
                    }
                    Log.d("errrrrrrrrr", msg);
                });
        // With customer id 42 this gives "42/", so uploads land in a per-customer folder.
        prefix = getCustomer().getId()+"/";
        urls = new ArrayList<>();
    }

    /**
     * Runs once the credential exists. The four stored keys are turned into URLs on an I/O thread
     * in a fixed order (ID front, ID back, licence front, licence back), and a single emission
     * then lets the main thread load indices 0 to 3 into the matching views.
     */
    private void initImage(){
        mDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                Customer customer = getCustomer();
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(),customer.getIdcardFront()));
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(),customer.getIdcardBack()));
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(),customer.getDriveLicenseFront()));
                urls.add(ossManage.getOssResUrl(ossManage.getBucket(),customer.getDriveLicenseBack()));
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer out) throws Exception {
                        RequestOptions options = new RequestOptions();
                        // Disk caching is off, so each load fetches the image again instead of
                        // reusing a stored copy of a key that a later upload may have overwritten.
                        options.diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(CertActivity.this).load(urls.get(0)).apply(options).into(ivIDcardFront);
                        Glide.with(CertActivity.this).load(urls.get(1)).apply(options).into(ivIDcardBack);
                        Glide.with(CertActivity.this).load(urls.get(2)).apply(options).into(ivDrivingFront);
                        Glide.with(CertActivity.this).load(urls.get(3)).apply(options).into(ivDrivingBack);
                    }
                });
    }

    /**
     * Reloads only the slot named by currentPickView after a customer update succeeds: the URL for
     * prefix + currentPickView is resolved off the main thread, and the switch then picks the
     * view, e.g. ID_BACK loads into ivIDcardBack.
     */
    private void setImage(){
        mDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String url = ossManage.getOssResUrl(ossManage.getBucket(),
                        prefix+currentPickView);
                emitter.onNext(url);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String out) throws Exception {
                        RequestOptions options = new RequestOptions();
                        options.diskCacheStrategy(DiskCacheStrategy.NONE);
                        switch (currentPickView){
                            //获取当前选中的
                            case ID_BACK:
                                Glide.with(CertActivity.this).load(out).apply(options).into(ivIDcardBack);
                                break;
                            case ID_FRONT:
                                Glide.with(CertActivity.this).load(out).apply(options).into(ivIDcardFront);
                                break;
                            case DRIVING_LICENSE_BACK:
                                Glide.with(CertActivity.this).load(out).apply(options).into(ivDrivingBack);
                                break;
                            case DRIVING_LICENSE_Front:
                                Glide.with(CertActivity.this).load(out).apply(options).into(ivDrivingFront);
                                break;
                        }
                    }
                });
    }

    @Override
    public void initViewModel() {
        //获取OSS上传凭证
        userViewModel.getSTSResult()
                .observe(this, new Observer<BaseRespose<STS>>() {
                    @Override
                    public void onChanged(BaseRespose<STS> sts) {
                        // A non-zero code or missing data leaves ossManage null, and every later
                        // upload attempt then only shows a message.
                        if(sts.getCode()!=0) return;
                        STS mSTS = sts.getData();
                        if(mSTS != null){
                            ossManage = new OSSManage(CertActivity.this,new STSGetter(mSTS));
                            ossManage.setUploadCallBackListerner(new OSSManage.UploadCallBackListerner() {
                                @Override
                                public void onSuccess(String newFilesUrl) {
                                    // The returned URL is written into the Customer field of the
                                    // slot that was uploaded.
                                    switch (currentPickView){
                                        case DRIVING_LICENSE_BACK:
                                            getCustomer().setDriveLicenseBack(newFilesUrl);
                                            break;
                                        case DRIVING_LICENSE_Front:
                                            getCustomer().setDriveLicenseFront(newFilesUrl);
                                            break;
                                        case ID_BACK:
                                            getCustomer().setIdcardBack(newFilesUrl);
                                            break;
                                        case ID_FRONT:
                                            getCustomer().setIdcardFront(newFilesUrl);
                                            break;
                                    }
                                    //修改用户信息
                                    userViewModel.updateCustomer(getCustomer());
                                    // The cropped temp file is removed only on success; the ID
                                    // card paths leave uritempFile untouched, so it can still name
                                    // an earlier crop.
                                    if (uritempFile != null) {
                                        File file = new File(uritempFile.getPath());
                                        if(file.exists()){
                                            file.delete();
                                        }
                                    }
                                }
                                @Override
                                public void onFailure(String error) {

                                }
                            });
                            // Stored images can only load now, because their URLs come from
                            // ossManage.
                            initImage();
                        }

                    }
                });
        // Sends the credential request whose result the observer above handles.
        userViewModel.getSTS();
        //上传证件图片后修改用户
        userViewModel.getUpdateCustomerResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Confirms the upload, then reloads the slot that was just changed.
                ToastUtils.Tshort(CertActivity.this,"上传成功");
                setImage();
            }
        });
    }

    @Override
    public void initListener() {
        tvPhotoAlbum.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        ivCancle.setOnClickListener(this);
        ivDrivingBack.setOnClickListener(this);
        ivDrivingFront.setOnClickListener(this);
        ivIDcardBack.setOnClickListener(this);
        ivIDcardFront.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the album, 2 the camera and 3 the crop, matching the startActivityForResult
        // calls; albums and camera both lead to the crop, and the crop leads to setPicToView.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            //相册返回的图片
            startPhotoZoom(data.getData());
        } else if (requestCode == 2) {
            // The camera result is judged by whether the file it was told to write exists, since
            // with EXTRA_OUTPUT the returned intent may carry no data.
            if (!new File(filename).exists()) {
                return;
            }
            //返回的未切割的图片
            startPhotoZoom(photoURI);
        } else if (requestCode == 3) {
            if (data != null) {
                setPicToView();
            }
        }else if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT || requestCode == REQUEST_CODE_PICK_IMAGE_BACK) {
            // The OCR camera wrote to the save-file path given in scanIdcard; both content types
            // upload that file to prefix + currentPickView, and an empty type uploads nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!Tool.isEmpty(contentType)) {
                    if(ossManage != null) {
                        if ("IDCardFront".equals(contentType)) {
                            ossManage.uploadFileFromBuffer(ossManage.getBucket(),
                                    prefix+currentPickView, filePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            ossManage.uploadFileFromBuffer(ossManage.getBucket(),
                                    prefix+currentPickView, filePath);
                        }
                    }else{
                        // Shown when no credential has arrived yet, so no upload is possible.
                        showMessage("请检查网络");
                    }
                }
            }
        }
    }

    /**
     * 剪切图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Sends the picked or captured image to the system crop action, with a request to write
        // the result to a new file rather than return it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.setDataAndType(uri, "image/*");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 4);
        // A 4:3 aspect matches the 600 by 450 output, so the crop is not stretched.
        intent.putExtra("aspectY", 3);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 450);
        intent.putExtra("noFaceDetection", true);
        // With return-data false the crop arrives only in the output file, which is why
        // setPicToView reads uritempFile and not the result intent.
        intent.putExtra("return-data", false);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = sdf.format(new Date());

        // Named by the pattern yyyyMMdd_HHmmss at the root of external storage, so two crops
        // within the same second share a file.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + fileName + ".jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Hides the sheet first, then stops if either permission check fails; otherwise the camera
        // writes to a timestamped file at the root of external storage.
        bottomCard();
        if (!AppPermission.checkCamera(this)) return;
        if (!AppPermission.checkSdCard(this)) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        filename = Environment.getExternalStorageDirectory() + "/" + dateFormat.format(new Date()) + ".jpg";

        //通过FileProvider生成照片的Uri
        photoURI = FileProvider.getUriForFile(this,
                "com.quararia.icar.file.provider", new File(filename));
        // The camera app writes into this content URI; the existence check in onActivityResult
        // looks for the same file through filename.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, 2);
    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        // Hides the sheet, checks storage access and opens the image picker as request 1.
        bottomCard();
        if (!AppPermission.checkSdCard(this)) return;
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, 1);
    }

    /**
     * 扫描身份证件
     * */
    private void scanIdcard(String side){
        // Without an OCR token a toast is shown and the camera never opens.
        if (getORCtoken() == null) {
            ToastUtils.Tshort(this,"无权限");
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        // The OCR camera writes here, and onActivityResult reads back the same path.
        intent.putExtra("outputFilePath",
                FileUtils.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeEnableManual",
                true);
        // Any side other than "front" is treated as the back and uses the back request code.
        if(side.equals("front")){
            intent.putExtra("contentType", "IDCardFront");
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FRONT);
        }else{
            intent.putExtra("contentType", "IDCardBack");
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_BACK);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * 底部弹窗显示/隐藏
     */
    private void bottomCard() {
        // Toggles the choice sheet, sliding it out to the bottom when it is visible and in when it
        // is hidden.
        if (llBottomCard.getVisibility() == View.VISIBLE) {
            llBottomCard.setVisibility(View.GONE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            llBottomCard.setVisibility(View.VISIBLE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The toasts tie 11003 to camera access and 11005 to storage access; a denial or an empty
        // result only shows a toast, and the action is not retried.
        switch (requestCode){
            case 11003:
                if(grantResults.length<=0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    ToastUtils.Tshort(this,"请至权限中心打开本应用的相机访问权限");
                }

                break;
            case 11005:
                if(grantResults.length<=0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    ToastUtils.Tshort(this,"请至权限中心打开本应用的SD卡访问权限");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void setPicToView() {
        // First removes the uncropped camera file; filename keeps the last camera path, so after
        // an album pick this can delete an earlier shot.
        if(!Tool.isEmpty(filename)){
            File file = new File(filename);
            if(file.exists()){
                file.delete();
            }
        }
        if(ossManage != null) {
            // Uploads the cropped file, e.g. "42/driveLicenseFront.png" for the front licence
            // slot.
            ossManage.uploadFileFromBuffer(ossManage.getBucket(),
                    prefix+currentPickView, uritempFile.getPath());
        }else{
            showMessage("请检查网络");
        }
    }
}

/*
 * Collects a vehicle insurance order on one screen and submits it through InsuranceViewModel:
 * applicant name and ID number, frame and engine numbers, device number and activation code,
 * insurance card number and password, purchase price, plus an optional finance company and dealer.
 * Fields can be typed or filled by recognition: ID cards go through the OCR SDK, the vehicle
 * licence through RecognizeService, and card codes through the CaptureActivity scanner. Photos of
 * ID cards, licence sides and the invoice are uploaded with OSSManage, and each returned URL is
 * stored in the single shared FastInsure object. onClick starts the camera or scanner activities
 * and onActivityResult routes their results, guided by the fields currentView, isScanCardId,
 * currentCode and path. EventBus messages carry the car model and dealer picked on other screens.
 * Uploads can only start once the STS observer has built ossManage.
 */
package com.quararia.icar.ui.mine.insurance;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.adapter.FinanceCompanyAdapter;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.Drive;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.FastInsure;
import com.quararia.icar.model.FinancialCompany;
import com.quararia.icar.model.NewCarModel;
import com.quararia.icar.model.STS;
import com.quararia.icar.oss.OSSManage;
import com.quararia.icar.oss.STSGetter;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.garage.CarBrandActivity;
import com.quararia.icar.ui.mine.garage.CarShopListActivity;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.EventMessageUtil;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.RecognizeService;
import com.quararia.icar.util.SystemIntentUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;
import com.quararia.icar.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One onClick switch serves most views. initView calls the InitInterface methods in a fixed order.
 */
public class FastInsureActivity extends BaseActivity implements View.OnClickListener,InitInterface {


    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120; // 行驶证
    /**
     * Both ID-card camera codes get the same handling. The card side is read from the returned
     * contentType extra, not from the request code.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * These file names end each OSS object key. The upload callback tells the slots apart by
     * checking which name the returned URL contains, so none of them may be a substring of
     * another.
     */
    private static final String ID_FRONT = "idcardFront.png";
    private static final String ID_BACK = "idcardBack.png";
    private static final String DRIVING_LICENSE_Front = "driveLicenseFront.png";
    private static final String DRIVING_LICENSE_BACK = "driveLicenseBack.png";
    private static final String INVOICE = "newCarInvoice.png";


    /**
     * View references used throughout. They must be set before initUI and initListener dereference
     * them.
     */
    EditText etCarFrame, etCarEngine, etDevicenum, etCode;
    TextView tvBankingName, tvCartype,tvTakePhoto,tvPhotoAlbum;
    EditText etPrice, etInsuranceAccount, etInsurancePwd, etName, etIdCard, etSwzPrice;
    CheckBox cbCheck;
    Button btConfirm;
    ClickImageView ivScanCarFrame, ivScanCarEngine, ivScanIdcard, ivBarcode, ivQrcode;
    CheckBox cbOne, cbTwo, cbBanking;
    LinearLayout llBottomCard;

    RoundedImageView ivIDcardFront, ivIDcardBack, ivDrivingFront, ivDrivingBack, ivInvoice;

    RecyclerView rv;
    TextView tvRight;

    EditText etSearch;


    TextView tv4s;

    ClickImageView ivCancle1;


    /**
     * True when the scan icon opened the ID camera, so the capture is recognised into the name and
     * ID fields. False when an ID image slot opened it, so the capture is shown and uploaded
     * instead.
     */
    private boolean isScanCardId=false;
    /**
     * Selects the photo slot: 1 and 2 are the ID card sides, 3 and 4 the licence front and back, 5
     * the invoice. setPicToView reads it to pick the preview view and the object-key suffix.
     */
    private int currentView;

    TextView ivCancle;

    /**
     * Camera output file returned by SystemIntentUtils.takePhoto. It is read again when request
     * 101 comes back.
     */
    private String path; //图片路径

    /**
     * Created once in initView. Events, upload callbacks and confirm all write into it, and
     * confirm sends it.
     */
    private FastInsure fastInsure;

    /**
     * Dealer delivered by EventBus code 9. confirm copies its id only when it is non-null.
     */
    private CarShop carShop;

    /**
     * Stays null until the first STS response arrives. Both upload paths check for null and ask
     * the user to retry.
     */
    private OSSManage ossManage;

    private FinanceCompanyAdapter financeCompanyAdapter;

    /**
     * Full company list from the server, kept so the search box can filter it.
     */
    private List<FinancialCompany> finaceNames;

    /**
     * Null means no company was picked. confirm sets it on the order only when it is non-null.
     */
    private Integer financeCoId;

    /**
     * Either "bar" or "qr", set just before scanInsurance. It decides whether the scan result
     * fills the card number or the password field.
     */
    private String currentCode;

    /**
     * Finance-company picker panel, shown and hidden by showOrHideContainer.
     */
    ConstraintLayout container;

    /**
     * Filled by getDigger().inject in initView. initViewModel dereferences both view models, so it
     * must run after injection.
     */
    @Inject
    UserViewModel userViewModel;
    @Inject
    InsuranceViewModel insuranceViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, and the views must exist before initUI and
        // initListener touch them.
        setContentView(R.layout.activity_fast_insure);
        // Registered here and unregistered in onDestroy. The event method receives the model and
        // dealer choices from the picker screens.
        EventBus.getDefault().register(this);
        unbinder= ButterKnife.bind(this);
        fastInsure=new FastInsure();
        // Injection comes before initViewModel, which observes and calls both view models.
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_scanIdcard:
                // Recognition mode: the captured front side is read by OCR into the text fields
                // and is not uploaded.
                isScanCardId=true;
                scanIdcard("front");
                break;
            case R.id.iv_scanCarFrame://扫描车架号
                // The frame and engine icons both start the same licence scan, which fills both
                // fields from one image.
                scan();
                break;
            case R.id.iv_scanCarEngine:   //扫描发动机号
                scan();
                break;
            case R.id.tv_cartype: //选择车型
                startActivity(new Intent(FastInsureActivity.this, CarBrandActivity.class));
                break;
            case R.id.tv_bankingName: //选择金融机构
             showOrHideContainer();
                break;
            case R.id.iv_barcode: //扫描保险条形码
                // The mode is stored before scanInsurance because a permission request may delay
                // the scan. The value is read again when the result arrives.
                currentCode="bar";
                scanInsurance();
                break;
            case R.id.iv_qrcode:  //扫描保险二维码
                currentCode="qr";
                scanInsurance();
                break;
            case R.id.bt_confirm: //确定
                confirm();
                break;
            case R.id.tv_takePhoto://拍照
                // bottomCard toggles the photo-source sheet, so picking a source hides the open
                // sheet before the camera starts.
                bottomCard();
                // The file path is kept for the 101 result, which carries no Uri.
                path =SystemIntentUtils.takePhoto(FastInsureActivity.this);
                break;
            case R.id.tv_photoAlbum: //相册选取
                bottomCard();
                SystemIntentUtils.openPhotoAlbum(FastInsureActivity.this);
                break;

            case R.id.iv_cancle://关闭选取图片的布局

                bottomCard();

                break;

            case R.id.iv_IDcardFront://身份证正面
                // Upload mode for the front slot. currentView 1 records the slot, and the image
                // path is handled in onActivityResult.
                isScanCardId=false;
                currentView=1;
                scanIdcard("front");
                break;

            case R.id.iv_IDcardBack://身份证背面
                isScanCardId=false;
                currentView=2;
                scanIdcard("back");
                break;

            case R.id.iv_drivingLicenseFront://行驶证正面
                // Licence and invoice slots open the source sheet instead of the OCR camera.
                // currentView tells setPicToView where the chosen picture goes.
                currentView=3;
                bottomCard();
                break;

            case R.id.iv_drivingLicenseBack://行驶证背面
                currentView=4;
                bottomCard();
                break;

            case R.id.iv_invoice://购车发票
                currentView=5;
                bottomCard();
                break;

            case R.id.iv_cancle1:
                showOrHideContainer();
                break;
        }

    }


    @Subscribe
    public void event(EventBusMessage<Object> message){

        // Code 8 carries a NewCarModel from the car picker, and code 9 carries a CarShop from the
        // dealer list.
        if(message.getCode()==8){

            NewCarModel newCarModel= (NewCarModel) message.getData();

            // A nonzero model id means a specific model was picked: it is stored as the brand id
            // and the series is cleared. If the model id is 0, the brand is cleared and the series
            // id and name are used.
            if(newCarModel.getPChexingId()!=0){
                fastInsure.setBrandId(newCarModel.getPChexingId());
                tvCartype.setText(newCarModel.getPChexingmingcheng());
                fastInsure.setSeriesId(null);
            }else {
                fastInsure.setBrandId(null);
                fastInsure.setSeriesId(newCarModel.getPChexiId());
                tvCartype.setText(newCarModel.getPChexi());
            }
        }else if(message.getCode()== 9){
            carShop= (CarShop) message.getData();
            tv4s.setText(carShop.getCompanyName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On a grant, the code scanner or bottomCard runs again, whichever asked. bottomCard re-checks
        // both permissions, so camera and storage are requested one after the other.
        if(requestCode==REQUEST_CAMERA_PERM){
            // The flag is read and then reset, so a later grant requested by bottomCard is not
            // routed to the scanner.
            boolean forScan=cameraForScan;
            cameraForScan=false;
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                if(forScan){
                    scanInsurance();
                }else {
                    bottomCard();
                }
            }else {
                ToastUtils.Tshort(FastInsureActivity.this,"请至权限中心打开本应用的相机访问权限");
            }
        }
        // A storage grant reruns bottomCard. That check passes camera first, then opens the sheet.
        if(requestCode==REQUEST_WRITE_PERM){
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    bottomCard();
            }else {
                ToastUtils.Tshort(FastInsureActivity.this,"请至权限中心打开本应用的SD卡访问权限");
            }
        }

    }

    /**
     * Checks the camera permission, then storage. Each missing one is requested and the method
     * returns, and the grant callback calls it again. Only with both granted does it toggle the
     * sheet.
     */
    private void bottomCard() {
        if(ContextCompat.checkSelfPermission(FastInsureActivity.this,"android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED){
            // Marks the camera request as coming from here, so a grant reopens the sheet rather
            // than the scanner.
            cameraForScan=false;
            ActivityCompat.requestPermissions(FastInsureActivity.this,new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERM);
            return;
        }
        if(ContextCompat.checkSelfPermission(FastInsureActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(FastInsureActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_WRITE_PERM);
            return;
        }
        // Toggles the sheet: if visible it slides down and hides, otherwise it appears with the
        // slide-in animation.
        if (llBottomCard.getVisibility()== View.VISIBLE){
            llBottomCard.setVisibility(View.GONE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewBottom());
        }else {
            llBottomCard.setVisibility(View.VISIBLE);
            llBottomCard.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    /**
     * Reads every field trimmed and checks them in order. The first failure shows a message and
     * returns. If all pass, it fills fastInsure and submits it, and the outcome arrives in the
     * getFastInsureResult observer.
     */
    private void confirm(){

        String carFrame=etCarFrame.getText().toString().trim();
        String carEngine=etCarEngine.getText().toString().trim();
        String deviceNum=etDevicenum.getText().toString().trim();
        String code=etCode.getText().toString().trim();
        String bankingName=tvBankingName.getText().toString().trim();
        String price=etPrice.getText().toString().trim();
        String insuranceAccount=etInsuranceAccount.getText().toString().trim();
        String insurancePwd=etInsurancePwd.getText().toString().trim();
        String name=etName.getText().toString().trim();
        String idCard=etIdCard.getText().toString().trim();
        String swzPrice=etSwzPrice.getText().toString().trim();
        //校检
        if(Tool.isEmpty(name)){
            ToastUtils.Tshort(FastInsureActivity.this,"请输入投保人姓名");
            etName.requestFocus();
            return;
        }

        if(Tool.isEmpty(idCard)){
            ToastUtils.Tshort(FastInsureActivity.this,"请输入身份证号");
            etIdCard.requestFocus();
            return;
        }


        // The frame number must be exactly 17 characters, so a 16- or 18-character entry is
        // rejected.
        if(carFrame==null||carFrame.length()!=17){
            ToastUtils.Tshort(FastInsureActivity.this,"请输入17位的车架码");
            return;
        }

        // The engine number needs at least 6 characters, so "A1234" fails and "A12345" passes.
        if(carEngine==null||carEngine.length()<6){
            ToastUtils.Tshort(FastInsureActivity.this,"发动机号须大于或等于6位");
            return;
        }

        if(Tool.isEmpty(deviceNum)){
            ToastUtils.Tshort(FastInsureActivity.this,"请输入设备号");
            return;
        }

        if(Tool.isEmpty(code)){
            ToastUtils.Tshort(FastInsureActivity.this,"请输入设备号对应的激活码");
            return;
        }


        if(Tool.isEmpty(insuranceAccount)){
            ToastUtils.Tshort(FastInsureActivity.this,"请输入保险卡号");
            etInsuranceAccount.requestFocus();
            return;
        }

        if(Tool.isEmpty(insurancePwd)){
            ToastUtils.Tshort(FastInsureActivity.this,"请输入保险卡密码");
            etInsurancePwd.requestFocus();
            return;
        }

        if(Tool.isEmpty(price)){
            ToastUtils.Tshort(FastInsureActivity.this,"请填写新车购置价");
            etPrice.requestFocus();
            return;
        }


        // The agreement box must be ticked after all text checks pass.
        if(!cbCheck.isChecked()){
            ToastUtils.Tshort(FastInsureActivity.this,"请先同意并勾选上述保证");
            return;
        }


        // fastInsure is reused across taps. Values set on an earlier attempt, such as the
        // distributor, stay when this attempt leaves them unset.
        fastInsure.setName(name);
        fastInsure.setIdcard(idCard);
        fastInsure.setCarFrame(carFrame);
        fastInsure.setInsuranceCardPassword(insurancePwd);
        fastInsure.setActivationCode(code);
        fastInsure.setEquipNum(deviceNum);
        fastInsure.setCarEngine(carEngine);
        if(carShop!=null){
            fastInsure.setDistributor(carShop.getId());
        }

        try {
            // The package price is optional and is parsed only when entered. "12.5" gives 12.5,
            // while "abc" throws, which is caught and reported.
            if(!Tool.isEmpty(swzPrice)){
                fastInsure.setSwzServiceCharge(Double.parseDouble(swzPrice));
            }
        }catch (Exception e){
            showMessage("套餐价格输入不正确");
            return;
        }

        try {
            // The card number must parse as an int: "12345" works, but text or a value such as
            // 3000000000 beyond the int range fails. A QR scan strips "NO." for this reason.
            fastInsure.setInsuranceCardId(Integer.parseInt(insuranceAccount));
        }catch (Exception e){
            showMessage("保单号格式不正确");
            return;
        }
        // Ticking the instalment box requires a company name to have been picked from the panel.
        if(cbBanking.isChecked()&&Tool.isEmpty(bankingName)){
            showMessage("勾选分期购车需填写金融机构名称");
            return;
        }

        try {
            // The price is non-empty by the earlier check, so the parse is always attempted here.
            if(!Tool.isEmpty(price)){
                fastInsure.setNewCarPrice(Double.parseDouble(price));
            }
        }catch (Exception e){
            showMessage("新车购置价格式不正确");
            return;
        }
        if (financeCoId!=null){
            fastInsure.setFinanceCoId(financeCoId);
        }

        // Both boxes checked gives their labels joined by a comma, for example "A,B". With neither
        // checked, the field is cleared.
        if(cbOne.isChecked()&&cbTwo.isChecked()){
            fastInsure.setInsuranceTypeNames(cbOne.getText().toString()+","+cbTwo.getText().toString());
        }else if(cbOne.isChecked()){
            fastInsure.setInsuranceTypeNames(cbOne.getText().toString());
        }else if(cbTwo.isChecked()){
            fastInsure.setInsuranceTypeNames(cbTwo.getText().toString());
        }else {
            fastInsure.setInsuranceTypeNames(null);
        }


        // Submits the order. Success and failure are handled by the observer registered in
        // initViewModel.
        insuranceViewModel.fastInsure(fastInsure);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 102 and 101 serve the licence and invoice slots. The checks below handle the ID
        // camera, licence recognition and code scanner, whose codes differ, so at most one branch
        // acts.
        switch (requestCode) {
            case 102: //相册

                // A null intent from the album ends handling without touching the slot.
                if(data==null){
                    return;
                }
                setPicToView(data.getData());

                break;

            case 101: //拍照

                // The camera result carries no Uri, so the saved file decides: if it does not
                // exist, nothing is shown or uploaded.
                File picture = new File(path);
                if(!picture.exists()){
                    return;
                }
                // A null Uri tells setPicToView to use the stored camera path.
                setPicToView(null);

                break;
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT||requestCode == REQUEST_CODE_PICK_IMAGE_BACK) { //身份证

            if (resultCode == Activity.RESULT_OK) {
                if(data==null){
                    return;
                }

                // contentType tells which side the camera captured. filePath is the shared save
                // file that the camera wrote to.
                String resultType=data.getStringExtra("contentType");
                String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!Tool.isEmpty(resultType)) {

                    // Recognition mode ends here, so the image is never uploaded.
                    if(isScanCardId){ //识别

                 if ("IDCardFront".equals(resultType)) {
                     //前正面
                     recIDCard("front", filePath);
                 } else if ("IDCardBack".equals(resultType)){
                     //国徽面
                     recIDCard("back", filePath);
                 }
                 return;
             }
                        // Each capture overwrites the same save file path, so Glide's disk and
                        // memory caches are skipped. Otherwise the preview could show the previous
                        // picture.
                        RequestOptions options=new RequestOptions();
                        options.diskCacheStrategy(DiskCacheStrategy.NONE);//禁用磁盘缓存
                        options.skipMemoryCache(true);

                        if(ossManage==null){
                            showMessage("网络好像有点问题，请重试");
                            return;
                        }
                        String bucketName="fastinsure";
                        // The key looks like "fastinsure/<uuid>/idcardFront.png". The UUID keeps
                        // each upload distinct, and the file name lets the callback route the URL.
                        String objectKey = bucketName+"/"+ Tool.getUUID()+"/";

                        if ("IDCardFront".equals(resultType)) {
                            //前正面
                            Glide.with(FastInsureActivity.this).load(filePath).apply(options).into(ivIDcardFront);
                            objectKey+=ID_FRONT;
                            ossManage.uploadFileFromBuffer(ossManage.getBucket(),objectKey,filePath);

                        } else if ("IDCardBack".equals(resultType)){
                            //国徽面
                            Glide.with(FastInsureActivity.this).load(filePath).apply(options).into(ivIDcardBack);
                            objectKey+=ID_BACK;
                            ossManage.uploadFileFromBuffer(ossManage.getBucket(),objectKey,filePath);
                        }
                        // The loading indicator is cleared by the upload success or failure
                        // callback.
                        showLoading();

                }
            }

        } else if (requestCode == REQUEST_CODE_VEHICLE_LICENSE) {//行驶证车架码、发动机号识别
            if (resultCode == Activity.RESULT_OK) {
                // The indicator is hidden as soon as the recognition listener fires, before
                // parsing.
                showLoading();
                RecognizeService.recVehicleLicense(FastInsureActivity.this, FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        hideLoading();
                        if(result!=null){
                             try {
                                 JsonParser jsonParser=new JsonParser();
                                 // The JSON is mapped to Drive, and the vehicle identification
                                 // code and engine number fields go into the two inputs. Any parse
                                 // error or missing field shows the recognition-error toast
                                 // instead.
                                 JsonObject jsonObject=jsonParser.parse(result).getAsJsonObject();
                                 Gson gson=new Gson();
                                 Drive drive= gson.fromJson(jsonObject, Drive.class);
                                 etCarFrame.setText(drive.getWords_result().get车辆识别代号().getWords());
                                 etCarEngine.setText(drive.getWords_result().get发动机号码().getWords());
                             }catch (Exception e){
                                 ToastUtils.TLong(FastInsureActivity.this,"识别错误");
                             }
                        }else {
                            ToastUtils.TLong(FastInsureActivity.this,"识别错误");
                        }
                    }
                });

            }
        }else if (requestCode == 11002 && resultCode == RESULT_OK) {
            //保险二维码

            String content=data.getExtras().getString("qr_scan_result");
            // For QR results a "NO." marker is removed, so "NO.12345" becomes "12345" and can pass
            // confirm's int parse. Barcode results go to the password field.
            if(currentCode.equals("qr")){
                if(content.contains("NO.")){
                    content=content.replace("NO.","");
                }
                etInsuranceAccount.setText(content);
            }else {
                etInsurancePwd.setText(content);
            }
        }

    }

    /**
     * Sends the saved image to the OCR SDK with the card side, direction detection and quality 20.
     * A result fills the name and ID number and moves the cursor to the end of the ID number.
     * Errors show the SDK message.
     */
    private void recIDCard(String idCardSide, String filePath) {

        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(FastInsureActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            public void onResult(IDCardResult result) {
                if (result != null) {

                    etName.setText(result.getName().toString());
                    etIdCard.setText(result.getIdNumber().toString());
                    etIdCard.setSelection(etIdCard.getText().length());
                }
            }
            public void onError(OCRError error) {
                ToastUtils.Tshort(FastInsureActivity.this,error.getMessage());
            }
        });
    }

    //扫描行驶证
    public void scan() {
        // The capture is written to the shared save file with the general content type. Its result
        // is handled in the REQUEST_CODE_VEHICLE_LICENSE branch.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtils.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
    }

    /**
     * Permission request codes, kept distinct from the activity request codes so
     * onRequestPermissionsResult can tell them apart.
     */
    private static final int REQUEST_CAMERA_PERM=11003;

    private static final int REQUEST_WRITE_PERM=11005;

    /**
     * Records whether the pending camera request came from scanInsurance (true) or bottomCard
     * (false).
     */
    private boolean cameraForScan=false;

    //扫描保险条码
    public void scanInsurance(){

        //  判断用户是否给了访问相机的权限
        if(ContextCompat.checkSelfPermission(FastInsureActivity.this,"android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED){
            cameraForScan=true;
            ActivityCompat.requestPermissions(FastInsureActivity.this,new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERM);
            return;
        }

        Intent intent1 = new Intent(this, CaptureActivity.class);
        intent1.putExtra("code",currentCode);
        startActivityForResult(intent1, 11002);
    }

    private void scanIdcard(String idCardSide) {
        // Without an OCR token the camera is never opened.
        if (getORCtoken() == null) {
            ToastUtils.Tshort(FastInsureActivity.this,"无权限");
            return;
        }
         Intent intent = new Intent(FastInsureActivity.this, CameraActivity.class);
         intent.putExtra("outputFilePath",
                 FileUtils.getSaveFile(getApplication()).getAbsolutePath());
         // These flags turn on the native helper set up by CameraNativeHelper for the capture
         // screen.
         intent.putExtra("nativeEnable",true);
         intent.putExtra("nativeEnableManual", true);

         // 模型由 CameraNativeHelper 在 initData 中初始化、在 onDestroy 中释放
         if (idCardSide.equals("front")){
         intent.putExtra("contentType",
                 "IDCardFront");
         startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FRONT);
         }else {
         intent.putExtra("contentType",
                 "IDCardBack");
         startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_BACK);
         }

    }



    @Override
    public void initUI() {
        initTitleBar(true,true,"快速报装");
        // The finance-company list inside the picker panel. Item clicks are wired in initListener.
        rv.setLayoutManager(new LinearLayoutManager(FastInsureActivity.this));
        financeCompanyAdapter=new FinanceCompanyAdapter();
        rv.setAdapter(financeCompanyAdapter);
    }

    @Override
    public void initData() {
        // Initialises the native camera helper with the OCR licence. The callback maps error codes
        // to a local message only.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                            case 11:
                            case 12:
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                    }
                });
    }

    @Override
    public void initViewModel() {
       // Each STS response builds a new OSSManage with those credentials. Until the first one
       // arrives, uploads are refused with a retry message.
       userViewModel.getSTSResult().observe(FastInsureActivity.this,new Observer<BaseRespose<STS>>(){
            @Override
            public void onChanged(@Nullable BaseRespose<STS> stsBaseRespose) {

                ossManage=new OSSManage(FastInsureActivity.this,new STSGetter(stsBaseRespose.getData()));
                 ossManage.setUploadCallBackListerner(new OSSManage.UploadCallBackListerner() {
                     @Override
                     public void onSuccess(String url) {

                         // The upload callbacks post UI work with runOnUiThread, so the loading
                         // indicator is hidden on the main thread.
                         runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 hideLoading();
                             }
                         });

                         // The slot is chosen by which fixed file name the returned URL contains,
                         // matching the key suffix set at upload time.
                         if(url.contains(ID_FRONT)){
                             fastInsure.setIdcardFront(url);
                         }else if(url.contains(ID_BACK)){
                             fastInsure.setIdcardBack(url);
                         }else if(url.contains(DRIVING_LICENSE_Front)){
                             fastInsure.setDriveLicenseFront(url);
                         }else if(url.contains(DRIVING_LICENSE_BACK)){
                             fastInsure.setDriveLicenseBack(url);
                         }else if(url.contains(INVOICE)){
                             fastInsure.setNewCarInvoice(url);
                         }
                     }

                     @Override
                     public void onFailure(String error) {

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
        });


       insuranceViewModel.getFinancialCompanyResult().observe(FastInsureActivity.this, new Observer<BaseRespose<List<FinancialCompany>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<FinancialCompany>> listBaseRespose) {
                   // The list is stored only for code 0 with non-empty data, so a failed or empty
                   // response leaves the picker and search unchanged.
                   if(listBaseRespose.getCode()==0&&listBaseRespose.getData()!=null&&listBaseRespose.getData().size()!=0){
                      finaceNames=listBaseRespose.getData();
                         financeCompanyAdapter.addData(finaceNames);
                   }
            }
        });

       insuranceViewModel.getFastInsureResult().observe(FastInsureActivity.this, new Observer<BaseRespose<Object>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<Object> objectBaseRespose) {
                // Code 0 means the order was accepted: the car list refresh is posted and the
                // screen closes. Any other code shows the server message.
                if(objectBaseRespose.getCode()==0){
                    showMessage("投保成功");
                    EventMessageUtil.postRefreshCar();
                    finish();
                }else {
                    showMessage(objectBaseRespose.getMsg());
                }
            }
        });

        // These requests are made after the observers are attached, so their results reach the
        // handlers above.
        insuranceViewModel.getFinancialCompany();
        userViewModel.getSTS();

    }



    @Override
    public void initListener() {

        ivScanIdcard.setOnClickListener(this);
        ivScanCarEngine.setOnClickListener(this);
        ivScanCarFrame.setOnClickListener(this);
        tvBankingName.setOnClickListener(this);
        ivBarcode.setOnClickListener(FastInsureActivity.this);
        btConfirm.setOnClickListener(FastInsureActivity.this);
        ivQrcode.setOnClickListener(FastInsureActivity.this);
        tvCartype.setOnClickListener(FastInsureActivity.this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter rebuilds the list by substring match on the trimmed text. An empty
                // key matches every name, because contains("") is true, which restores the full
                // list. Typing does nothing until the list has loaded.
                if (finaceNames!=null&&finaceNames.size()!=0){
                    List<FinancialCompany> searchFinancialData=new ArrayList<>();
                    String searchKey=etSearch.getText().toString().trim();
                    for (FinancialCompany financialCompany:finaceNames){
                        if (financialCompany.getName().contains(searchKey)){
                            searchFinancialData.add(financialCompany);
                        }
                    }
                    financeCompanyAdapter.addData(searchFinancialData);
                }

            }
        });
       // Picking a company shows its name, keeps its id for confirm and closes the panel.
       financeCompanyAdapter.setOnItemClickListener(new OnItemClickListener<FinancialCompany>() {
           @Override
           public void onItemClick(FinancialCompany financialCompany) {
               tvBankingName.setText(financialCompany.getName());
               financeCoId=financialCompany.getId();
             showOrHideContainer();
           }
       });

        tv4s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dealer list needs the device number, which is passed as an extra. Without it
                // the device field takes focus instead.
                String deviceNum=etDevicenum.getText().toString().trim();
                if (!Tool.isEmpty(deviceNum)){
                    Intent intent=new Intent(FastInsureActivity.this,CarShopListActivity.class);
                    intent.putExtra("deviceNum",deviceNum);
                    startActivity(intent);
                }else {
                    etDevicenum.requestFocus();
                    showMessage("请先输入设备号");
                }


            }
        });
        ivCancle1.setOnClickListener(FastInsureActivity.this);

        ivCancle.setOnClickListener(FastInsureActivity.this);

        tvPhotoAlbum.setOnClickListener(FastInsureActivity.this);

        tvTakePhoto.setOnClickListener(FastInsureActivity.this);

        ivDrivingBack.setOnClickListener(FastInsureActivity.this);

        ivDrivingFront.setOnClickListener(FastInsureActivity.this);

        ivIDcardBack.setOnClickListener(FastInsureActivity.this);

        ivIDcardFront.setOnClickListener(FastInsureActivity.this);

        ivInvoice.setOnClickListener(FastInsureActivity.this);

    }


    /**
     * Toggles the finance-company panel with the same slide animations as the photo sheet.
     */
    public void showOrHideContainer() {

        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            container.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            container.setVisibility(View.VISIBLE);
            container.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        CameraNativeHelper.release();
        // Matches the register call in initView, so no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * An album Uri is resolved to a file path, while a null Uri means the camera file in path. The
     * preview and key suffix are then chosen by currentView.
     */
    private void setPicToView(Uri imageUri) {

        String filePath=null;

        if(imageUri!=null){
            //地址
            filePath =FileUtils.getPathFromURI(this,imageUri);
        }else {
            filePath=path;
        }
        String bucketName="fastinsure";
        String objectKey = bucketName+"/"+ Tool.getUUID()+"/";

        switch (currentView){

            case 1:
             break;
            case 2:
                break;
            case 3:
                Glide.with(this).load(filePath).into(ivDrivingFront);
                objectKey+=DRIVING_LICENSE_Front;
                break;
            case 4:
                Glide.with(this).load(filePath).into(ivDrivingBack);
                objectKey+=DRIVING_LICENSE_BACK;
                break;
            case 5:
                Glide.with(this).load(filePath).into(ivInvoice);
                objectKey+=INVOICE;
                break;
        }
        // The preview is already shown, but without ossManage no upload starts and the user is
        // asked to retry.
        if(ossManage==null){
            showMessage("网络好像有点问题，请重试");
            return;
        }
        // The indicator stays up until the OSS success or failure callback hides it.
        showLoading();
        ossManage.uploadFileFromBuffer(ossManage.getBucket(),objectKey,filePath);
    }

}

/*
 * Lets the user edit an insurance policy that arrives as a JSON string extra, then posts the
 * edited policy on EventBus and closes. initView decodes the policy and binds the views. It then
 * runs initData, which sets up native camera support, and initUI, which fills the form and creates
 * the company adapter. Then come initListener and initViewModel, both of which need that adapter.
 * mFinanceCoId is shared by three paths: the prefilled policy, clicks in the company picker and
 * the save check. The scan icon opens the OCR camera, and onActivityResult runs recognition on the
 * saved photo to fill the name and ID number.
 */
package com.quararia.icar.ui.mine.insurance;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.baidu.ocr.ui.camera.CameraView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.adapter.FinanceCompanyAdapter;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.FinancialCompany;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.InsuranceViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EditInsuranceActivity extends BaseActivity implements View.OnClickListener, InitInterface {
    ClickImageView ivCancle;
    RecyclerView rv;

    TextView tvInsuranceAccount;
    TextView tvInsurancePwd;
    EditText etName;
    EditText etIdCard;
    EditText etSwzPrice;
    EditText etPrice;
    EditText etPhone;
    CheckBox cbBanking;
    TextView tvCompany;
    EditText etEmail;
    ConstraintLayout container;
    EditText etSearch;
    ClickImageView ivScanIdcard;

    /**
     * Policy decoded in initView; save edits this same instance in place and posts it as the event
     * data.
     */
    private InsurancePolicy insurancePolicy;
    private FinanceCompanyAdapter financeCompanyAdapter;
    /**
     * Full company list from the last successful load; the search filter reads only from here and
     * does nothing while it is null or empty.
     */
    private List<FinancialCompany> finaceNames;
    /**
     * Chosen finance company id; 0 means none chosen, which blocks saving while cbBanking is
     * checked. It is set from the policy in initUI or by a click in the picker.
     */
    private int mFinanceCoId;
    @Inject
    InsuranceViewModel insuranceViewModel;

    /**
     * Links the camera launch in scanIdcard to the result handled in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_insurance);
        getDigger().inject(this);

        String insurance = getIntent().getStringExtra("insurance");
        // getAsJsonObject throws if the extra holds JSON that is not an object, so the caller must
        // pass a serialised policy object.
        JsonObject jsonObject=new JsonParser().parse(insurance).getAsJsonObject();
        Gson gson = new Gson();

        insurancePolicy = gson.fromJson(jsonObject,InsurancePolicy.class);


        // Binding must come before initData and initUI, which read and write the bound views; the
        // returned unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        initData();

        initUI();

        initListener();

        initViewModel();

    }

    @Override
    public void onClick(View v) {
        // Handles the title bar save button, the two controls that open or close the company
        // panel, and the scan icon.
        switch (v.getId()){
            case R.id.tv_right:
                // Values are trimmed, so input made only of spaces reaches the checks below as an
                // empty string.
                String price = etPrice.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String idcard = etIdCard.getText().toString().trim();
                String swzPrice = etSwzPrice.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();

                // Name, ID number and new-car price are required and are checked in that order.
                // The first empty one gets a toast and focus, and nothing is written to the
                // policy.
                if (Tool.isEmpty(name)){
                    ToastUtils.Tshort(this,"请输入投保人姓名");
                    etName.requestFocus();
                    return;
                }

                if (Tool.isEmpty(idcard)){
                    ToastUtils.Tshort(this,"请输入身份证号");
                    etIdCard.requestFocus();
                    return;
                }

                if (Tool.isEmpty(price)){
                    ToastUtils.Tshort(this,"请填写新车购置价");
                    etPrice.requestFocus();
                    return;
                }



                // Phone is written even when empty. Email and service charge keep their previous
                // values when left blank.
                insurancePolicy.setName(name);
                insurancePolicy.setIdcard(idcard);
                insurancePolicy.setPhone(phone);
                try {
                    if (!Tool.isEmpty(swzPrice)){
                        // On a parse failure such as "12.5", a message is shown, the previous
                        // charge stays, and saving carries on.
                        insurancePolicy.setSwzServiceCharge(Long.parseLong(swzPrice));
                    }
                } catch (Exception e) {
                    showMessage("套餐价格输入不正确");
                }

                //目标邮箱
                if (!Tool.isEmpty(email)){
                    insurancePolicy.setTargetEmail(email);
                }

                //金融机构
                if (cbBanking.isChecked()){
                    // The check is on mFinanceCoId, not on the text; a policy that opened with a
                    // bank name brings its company id along.
                    if (mFinanceCoId == 0){
                        showMessage("选择分期购车需填写金融机构名称");
                        return;
                    }
                    insurancePolicy.setBankingName(tvCompany.getText().toString());
                    insurancePolicy.setFinanceCoId(mFinanceCoId);
                    insurancePolicy.setFinanceCompanyName(tvCompany.getText().toString());

                }else {
                    insurancePolicy.setBankingName(null);
                    insurancePolicy.setFinanceCoId(null);
                    insurancePolicy.setFinanceCompanyName(null);
                }

                if (!Tool.isEmpty(price)){
                    insurancePolicy.setNewCarPrice(price);
                }


                // The event carries code 12 and the edited policy; no result is set through
                // setResult before finish.
                EventBusMessage message = new EventBusMessage<InsurancePolicy>();
                message.setCode(12);
                message.setData(insurancePolicy);
                EventBus.getDefault().post(message);

                finish();

                break;
            // Both the cancel icon and the company text toggle the same picker panel.
            case R.id.iv_cancle:
                showOrHideContainer();
                break;
            case R.id.tv_company:
                showOrHideContainer();
                break;
            case R.id.iv_scanIdcard:
                scanIdcard();
                break;
            default:
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scan started in scanIdcard are handled; a cancelled or empty
        // result changes nothing.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT) {
            if (resultCode == Activity.RESULT_OK) {
                if(data == null){
                    return;
                }
                String contentType = data.getStringExtra("contentType");
                // The path is rebuilt from FileUtils.getSaveFile instead of being read from the
                // intent. It therefore has to match the output path that scanIdcard passed to the
                // camera.
                String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
                // scanIdcard always asks for the front side, so the back branch only runs if the
                // camera reports the back content type.
                if (!Tool.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }

            }
        }
    }


    /**
     * 身份证识别参数设置
     *
     * @param idCardSide 身份证正反面
     * @param filePath   图片路径
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // Direction detection is on so that a rotated photo can still be read.
        param.setDetectDirection(true);
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Replaces any typed name and ID number with the recognised values and moves the
                // cursor to the end of the ID field.
                if (result != null) {
                    etName.setText(result.getName().toString());
                    etIdCard.setText(result.getIdNumber().toString());
                    etIdCard.setSelection(etIdCard.getText().length());
                }

            }

            @Override
            public void onError(OCRError error) {
                // Recognition errors are only shown as a toast, and the fields stay as they were.
                ToastUtils.Tshort(EditInsuranceActivity.this,error.getMessage());
            }
        });
    }


    private void scanIdcard() {
        // Without an OCR token the camera is not opened.
        if(getORCtoken() == null){
            ToastUtils.Tshort(EditInsuranceActivity.this,"无权限");

            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        // The camera writes its photo to the same save file that onActivityResult reads back.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtils.getSaveFile(getApplication()).getAbsolutePath());
        // Native mode uses the helper that initData sets up and onDestroy releases.
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,true);

        // 设置身份证正反面
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FRONT);

    }
    @Override
    public void initUI() {
        // The right title button becomes the save button, handled under R.id.tv_right in onClick.
        getTvRight().setVisibility(View.VISIBLE);
        initTitleBar(true,true,"编辑保单");
        rv.setLayoutManager(new LinearLayoutManager(this));

        financeCompanyAdapter = new FinanceCompanyAdapter();

        rv.setAdapter(financeCompanyAdapter);

        // Account text appears only when the policy has a card id. The password field always shows
        // a fixed mask.
        if (insurancePolicy.getCardId() != null){
            tvInsuranceAccount.setText(""+Tool.autoGenericCode(String.valueOf(insurancePolicy.getCardId()),8));
        }
        tvInsurancePwd.setText("******");
        getTvRight().setText("保存更改");

        // Name and ID number are set without null checks. Phone, service charge, price and email
        // are only set when present.
        etName.setText(insurancePolicy.getName());
        etName.setSelection(etName.getText().toString().length());
        if (insurancePolicy.getPhone() != null){

            etPhone.setText(insurancePolicy.getPhone());
        }
        if (insurancePolicy.getSwzServiceCharge()!= null){
            etSwzPrice.setText(""+ insurancePolicy.getSwzServiceCharge());

        }
        if (insurancePolicy.getNewCarPrice() != null){
            etPrice.setText(""+ insurancePolicy.getNewCarPrice());
        }

        etIdCard.setText(insurancePolicy.getIdcard());


        if (insurancePolicy.getTargetEmail() != null){
            etEmail.setText(insurancePolicy.getTargetEmail());
        }

        // A bank name marks the policy as financed, so the box is checked and the name is shown.
        // If the policy has no company id, mFinanceCoId stays 0 and saving will ask for a pick.
        if (insurancePolicy.getBankingName() != null){
            cbBanking.setChecked(true);
            tvCompany.setText(insurancePolicy.getBankingName());
            if (insurancePolicy.getFinanceCoId() != null) mFinanceCoId = insurancePolicy.getFinanceCoId();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with CameraNativeHelper.init in initData.
        CameraNativeHelper.release();

    }

    @Override
    public void initData() {
        // Initialises native camera support with the OCR license; every error code reaching the
        // callback passes through without any action.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        // native quality control failures are ignored
                        switch (errorCode) {
                            case CameraView.NATIVE_SOLOAD_FAIL:
                                break;
                            case CameraView.NATIVE_AUTH_FAIL:
                                break;
                            case CameraView.NATIVE_INIT_FAIL:
                                break;
                            default:
                                String.valueOf(errorCode);
                                break;
                        }
                    }
                });
    }

    @Override
    public void initViewModel() {
        // The observer follows this activity's lifecycle. Only a code 0 response with a non-empty
        // list stores finaceNames and feeds the adapter. An empty or failed load leaves the picker
        // and the search as they were.
        insuranceViewModel.getFinancialCompanyResult().observe(this, new Observer<BaseRespose<List<FinancialCompany>>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<List<FinancialCompany>> respose) {

                if (respose.getCode() == 0){
                    if (respose.getData() != null && respose.getData().size() != 0){
                        finaceNames = respose.getData();

                        financeCompanyAdapter.addData(finaceNames);

                    }
                }
            }
        });
        // Starts the request whose result arrives in the observer above.
        insuranceViewModel.getFinancialCompany();
    }

    @Override
    public void initListener() {
        getTvRight().setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        ivScanIdcard.setOnClickListener(this);
        ivCancle.setOnClickListener(this);

        // A pick sets both the shown name and mFinanceCoId, then closes the panel.
        financeCompanyAdapter.setOnItemClickListener(new OnItemClickListener<FinancialCompany>() {
            @Override
            public void onItemClick(FinancialCompany data) {
                tvCompany.setText(data.getName());
                mFinanceCoId = data.getId();
                showOrHideContainer();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search does nothing until companies have loaded.
                if (finaceNames == null  || finaceNames.size() == 0){
                    return;
                }
                List<FinancialCompany> searchData = new ArrayList<>();
                // Uses a case-sensitive substring match, so an empty query matches every name.
                // Clearing the box therefore passes the full list to the adapter.
                String contain = etSearch.getText().toString().trim();
                for (FinancialCompany f : finaceNames){
                    if (f.getName().contains(contain)){
                        searchData.add(f);
                    }
                }
                financeCompanyAdapter.addData(searchData);
            }
        });
    }

    /**
     * Toggles the picker panel between visible and gone, attaching AnimationUtil's slide-out or
     * slide-in animation to match.
     */
    public void showOrHideContainer(){
        if(container.getVisibility() == View.VISIBLE){
            container.setVisibility(View.GONE);
            container.setAnimation(AnimationUtil.moveToViewBottom());

        }else {
            container.setVisibility(View.VISIBLE);
            container.setAnimation(AnimationUtil.moveToViewLocation());


        }
    }
}

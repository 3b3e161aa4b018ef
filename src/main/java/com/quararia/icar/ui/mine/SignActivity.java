/*
 * Collects a handwritten signature, uploads it as a PNG to object storage, and saves the resulting
 * URL on the customer record. initView sets the layout, forces landscape, binds views, injects the
 * view model, then installs listeners and observers. Those observers request upload credentials,
 * which create the OSSManage that confirm depends on. On confirm, if storage permission is held,
 * the bitmap is written to a file on an io thread and the upload is started from the main thread.
 * On success the customer is updated through the view model, whose result records the URL and
 * closes the screen.
 */
package com.quararia.icar.ui.mine;

import android.arch.lifecycle.Observer;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.customview.LoadingDialog;
import com.quararia.icar.customview.SignView;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.STS;
import com.quararia.icar.oss.OSSManage;
import com.quararia.icar.oss.STSGetter;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AppPermission;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.viewmodel.UserViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class SignActivity extends BaseActivity implements View.OnClickListener,InitInterface{
    @Inject
    UserViewModel userViewModel;
    @BindView(R.id.sign_view)
    SignView signView;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.bt_clear)
    Button btClear;
    /**
     * Snapshot of the drawn signature, taken on the main thread before the io thread writes it to
     * a file.
     */
    private Bitmap bitmap;
    /**
     * Path of the temporary PNG; the file is deleted only after a successful upload.
     */
    private String fileUrl;
    /**
     * Holds the uploaded URL between the upload callback and the customer-update result.
     */
    private String signUrl;
    /**
     * Stays null until credentials arrive; while it is null, the confirm button only shows a
     * network message.
     */
    private OSSManage ossManage;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign);
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT){//如果当前界面是竖屏 则转为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Binding must follow setContentView. Injection must come before initViewModel, which
        // dereferences userViewModel.
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();

    }

    @Override
    public void initUI() {
        initTitleBar(true, true,"电子签名");
        signView.setBackColor(Color.TRANSPARENT);
        signView.setPaintWidth(10);
        signView.setPenColor(Color.BLACK);
    }

    @Override
    public void initViewModel() {
        userViewModel.getSTSResult().observe(this, new Observer<BaseRespose<STS>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<STS> stsBaseRespose) {
                STS sts = stsBaseRespose.getData();
                // When the response carries no credentials, ossManage stays null.
                if (sts!=null) {
                    ossManage = new OSSManage(SignActivity.this,new STSGetter(sts));
                }
            }
        });

        // The observer is attached first, then credentials are requested, so the result is
        // handled.
        userViewModel.getSTS();
        userViewModel.getUpdateCustomerResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Copies the URL stored in onSuccess onto the session customer before finishing.
                getCustomer().setSignPicture(signUrl);
                ToastUtils.Tshort(SignActivity.this,"提交成功");
                finish();
            }
        });
    }

    @Override
    public void initData() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initListener() {
        btClear.setOnClickListener(this);
        btClear.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_clear:
                signView.clear();
                break;
            case R.id.bt_confirm:
                // No upload can start without credentials, so confirm is skipped.
                if (ossManage!=null) {
                    confirm();
                }else{
                    showMessage("请检查网络");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 11005, a granted first permission re-runs confirm; a denial shows a
        // hint to enable storage permission.
        if (requestCode== 11005){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                confirm();
            }else {
                ToastUtils.Tshort(this,"请至权限中心打开本应用的SD卡权限");
            }
        }
    }

    private void confirm(){

        // Proceeds only when checkSdCard returns true; a later grant arrives through
        // onRequestPermissionsResult, which calls confirm again.
        if (AppPermission.checkSdCard(this)) {
            // The callback is installed before the upload begins, so the result always has a
            // handler.
            ossManage.setUploadCallBackListerner(new OSSManage.UploadCallBackListerner() {
                @Override
                public void onSuccess(String url) {
                    // Only the signature URL and the customer id are set on the new Customer sent
                    // for update.
                    Customer customer = new Customer();
                    customer.setSignPicture(url);
                    customer.setId(getCustomer().getId());
                    signUrl = url;
                    userViewModel.updateCustomer(customer);

                    // The temporary file is removed only on success; a failed upload leaves it in
                    // place.
                    if (fileUrl!=null) {
                        File file = new File(fileUrl);
                        if (file.exists())file.delete();
                    }
                }

                @Override
                public void onFailure(String error) {
                    loadingDialog.dismiss();
                    ToastUtils.Tshort(SignActivity.this,"提交失败");
                }
            });

            // Nothing drawn means there is nothing to submit, so the user is prompted to sign
            // instead.
            if (signView.getTouched()) {
                showLoading();
                bitmap = signView.getBitMap();
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        // subscribeOn(Schedulers.io()) keeps this file write off the main thread.
                        File file = FileUtils.getFile(bitmap);
                        fileUrl = file.getPath();
                        e.onNext(file.getPath());
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // The object key is the customer id followed by signPicture.png, for
                        // example id 42 gives 42signPicture.png, so each new signature reuses the
                        // same key for that customer.
                        ossManage.uploadFileFromBuffer(ossManage.getBucket(),getCustomer().getId()+"signPicture.png",path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure in the file-writing stage hides the dialog and reports that
                        // submission failed.
                        loadingDialog.dismiss();
                        ToastUtils.Tshort(SignActivity.this,"提交失败");
                    }
                });
            }else{
                ToastUtils.Tshort(this,"请手写签名");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the signature view's cache before the base class's own teardown.
        signView.clearCache();
        super.onDestroy();
    }
}

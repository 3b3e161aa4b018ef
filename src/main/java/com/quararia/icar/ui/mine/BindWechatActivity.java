/*
 * Screen with a back button and a save button that writes a bundled QR-code image to storage. save
 * first checks the write-storage permission, and it only asks for it if missing. When the
 * permission is granted, a loading indicator is shown, the image is decoded and written on an io
 * thread, and the indicator is hidden and a toast shown back on the main thread. The subscription
 * is kept in mDisposable so onDestroy can cancel it.
 */
package com.quararia.icar.ui.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BindWechatActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Subscription of the most recent save, disposed in onDestroy.
     */
    private Disposable mDisposable;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_wechat);
        unbinder = ButterKnife.bind(this);
        // Called right after binding, before the data, UI and listener setup steps that initView
        // runs in order.
        setStatusBar();
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initListener() {
        tvSave.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        //保存二维码到相册
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing, this call only issues the request with code 11005
            // and writes nothing.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11005);
        } else {
            // The indicator stays up until the consumer below runs hideLoading.
            showLoading();
            mDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    // Decoding the drawable and writing the file both run inside subscribe, so
                    // they happen on the io scheduler. The file name is always "qrcode.JPEG".
                    FileUtils.saveBitmap(BindWechatActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.qr_code), "qrcode.JPEG");
                    // The emitted value only signals that the write finished, and the consumer
                    // ignores it.
                    emitter.onNext(1);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    hideLoading();
                    ToastUtils.Tshort(BindWechatActivity.this, "保存到相册");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            // Disposing stops a pending result from reaching the consumer after the activity is
            // destroyed.
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}

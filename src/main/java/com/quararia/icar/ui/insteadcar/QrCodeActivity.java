/*
 * Shows a QR code that holds an order's id, taken from a JSON extra, and polls that order until it
 * changes state. In use mode, a polled status equal to the wait_return string stops polling and
 * fetches the car. That car's details are stored through SPUtils before a dialog leads to
 * MainActivity. In return mode, a response code of 10001 stops polling, clears the stored car keys
 * and opens MyAppointmentActivity. initView fixes the mode once from the order's status, and the
 * observers read it back later from tv4's text; rxTimer is shared by the poller, both observers
 * and onDestroy.
 */
package com.quararia.icar.ui.insteadcar;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.mine.appointment.MyAppointmentActivity;
import com.quararia.icar.util.EventMessageUtil;
import com.quararia.icar.util.RxTimer;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class QrCodeActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode)
    ClickImageView ivQrcode;
    @BindView(R.id.tv_carshopname)
    TextView tvCarShopname;
    @BindView(R.id.tv_returnTime)
    TextView tvReturnTime;
    @BindView(R.id.tv_orderid)
    TextView tvOrderId;
    @BindView(R.id.tv_carNum)
    TextView carNum;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;

    @Inject
    CarViewModel carViewModel;
    /**
     * Built on the first sign call and reused by every later call.
     */
    private Dialog signDialog;
    private InsteadCarOrder insteadCarOrder;

    /**
     * Drives the polling; it is cancelled when either flow completes, and again in onDestroy.
     */
    private RxTimer rxTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qr_code);
        unbinder = ButterKnife.bind(this);
        initTitleBar(true, true, getString(R.string.title_qr_code));
        // Injection has to happen before carViewModel is used further down, because the field
        // stays null until then.
        getDigger().inject(this);

        // The extra is a JSON InsteadCarOrder, parsed first into a tree and then mapped by Gson.
        String json = getIntent().getStringExtra("insteadCarOrder");
        JsonElement postBodyElement = new JsonParser().parse(json);
        JsonObject jsonObject = postBodyElement.getAsJsonObject(); // 转换为JsonObject
        Gson gson = new Gson();
        insteadCarOrder = gson.fromJson(jsonObject, InsteadCarOrder.class);

        // The order may carry no car, so the plate label is filled only when one exists; shop, id,
        // date and status are read without a null check and must be present.
        if (insteadCarOrder.getWalkInsteadCar() != null) {
            carNum.setText(insteadCarOrder.getWalkInsteadCar().getCarNo());
        }
        tvCarShopname.setText(insteadCarOrder.getCarShop().getName());
        tvOrderId.setText(insteadCarOrder.getOrderId());
        tvReturnTime.setText(insteadCarOrder.getDateTime());
        // tv4's text is the mode flag the observers check: the has_makesure status means the code
        // is for taking the car, and any other status means returning it.
        if (insteadCarOrder.getStatus().equals(getString(R.string.has_makesure))) {
            tv4.setText(getString(R.string.use_car_qrcode));
        } else {
            tv4.setText(getString(R.string.return_car_qrcode));
            tv5.setText("归还代步车控制权");
        }
        // Measured sizes are zero until layout, so the bitmap is built on the first global layout
        // at the view's measured size, encoding the order's numeric id as text.
        ivQrcode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //会被执行两次,所有在删除监听器
                ivQrcode.setImageBitmap(generateBitmap(String.valueOf(insteadCarOrder.getId()), ivQrcode.getMeasuredWidth(), ivQrcode.getMeasuredHeight()));
                ivQrcode.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        carViewModel.getInsteadCarOrderResult().observe(this, response -> {
            // In use mode, only a polled status equal to wait_return ends polling and other
            // statuses leave the timer running; in return mode, code 10000 is ignored.
            if (response.getCode() == 10000) { //订单
                if (tv4.getText().toString().equals(getString(R.string.use_car_qrcode))) {
                    if (response.getData().getStatus().equals(getString(R.string.wait_return))) {
                        rxTimer.cancel();
                        // The fetched car result is handled by the getInsteadCarResult observer
                        // below.
                        carViewModel.getInsteadCar(response.getData().getWalkInsteadCar().getId());
                    }
                }
            } else if (response.getCode() == 10001) {
                // Code 10001 counts only in return mode; in use mode it is ignored and polling
                // goes on.
                if (tv4.getText().toString().equals(getString(R.string.return_car_qrcode))) {
                    rxTimer.cancel();

                    //发送还车后刷新车辆信息
                    EventMessageUtil.postRefreshCar();
                    // The car id key is prefixed with the username, while the password, MAC and
                    // plate keys are shared; these are the same keys the other observer writes.
                    SPUtils.remove(this, getMyAppliaction().getUserDatas().getUsername() + "insteadCarId");
                    SPUtils.remove(this, "insteadCarPwd");
                    SPUtils.remove(this, "insteadCarMac");
                    SPUtils.remove(this, "insteadCarNum");
                    showMessage("您已还车成功");
                    // Opens MyAppointmentActivity with the insteadcar flag and status 2, then
                    // finishes this screen.
                    Intent intent = new Intent(this, MyAppointmentActivity.class);
                    intent.putExtra("insteadcar", true);
                    intent.putExtra("status", 2);
                    startActivity(intent);
                    finish();
                }
            }
        });
        carViewModel.getInsteadCarResult().observe(this, new Observer<BaseRespose<InsteadCar>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<InsteadCar> response) {
                // Only code 0 is handled, and polling was already cancelled before this request
                // was made.
                if (response.getCode() == 0) {
                    // Any failure while storing is reported, and the dialog below is not shown.
                    try {
                        SPUtils.put(QrCodeActivity.this, getMyAppliaction().getUserDatas().getUsername() + "insteadCarId", String.valueOf(response.getData().getId()));
                        // Storing the instead car id also removes the user's carId entry.
                        SPUtils.remove(QrCodeActivity.this, getMyAppliaction().getUserDatas().getUsername() + "carId");
                        SPUtils.put(QrCodeActivity.this, "insteadCarPwd", response.getData().getDbccode());
                        SPUtils.put(QrCodeActivity.this, "insteadCarMac", response.getData().getMac());
                        SPUtils.put(QrCodeActivity.this, "insteadCarNum", response.getData().getCarNo());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("代步车信息保存失败");
                        return;
                    }
                    sign("您已成功领取代步车,点击确定查看", response.getData());
                }
            }
        });
        // Created after both observers are registered; on each tick, with interval argument 2, the
        // order is requested again using the shop token.
        rxTimer = new RxTimer();
        rxTimer.interval(2L, (number) -> {
            carViewModel.getInsteadCarOrder(getMyAppliaction().getShopToken());

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rxTimer is still null if initView never reached its creation.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    /**
     * Encodes content as a UTF-8 QR code sized width by height and copies it into a row-major
     * pixel array; returns null if encoding fails.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // BitMatrix is indexed as (x, y), so column j and row i land at pixels[i *
                    // width + j]; with width 300, x 5 and y 2 give index 605.
                    if (encode.get(j, i)) {
                        // RGB_565 has no alpha channel, so 0x00000000 shows as black, and every
                        // unset module is white.
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException; a null bitmap leaves the image view empty.
        return null;
    }

    /**
     * The message, and the car the confirm button sends, are fixed when the dialog is built on the
     * first call, so later calls show those same values.
     */
    private void sign(String message, InsteadCar insteadCar) {
        if (signDialog == null) {
            signDialog = new Dialog(this, R.style.MyDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_insteadcar, null, false);

            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvContent.setText(message);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signDialog.dismiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm opens MainActivity at index 2 with the car serialized as JSON, then
                    // finishes this screen.
                    signDialog.dismiss();
                    Intent intent = new Intent(QrCodeActivity.this, MainActivity.class);
                    intent.putExtra("index", 2);
                    intent.putExtra("insteadCar", new Gson().toJson(insteadCar));
                    startActivity(intent);
                    finish();
                }
            });

            signDialog.setContentView(view);

            int width = getResources().getDisplayMetrics().widthPixels;//屏幕宽
            Window dialogWindow = signDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Both sizes come from the screen width: on a screen 1080 pixels wide, the dialog is
            // 864 by 648 pixels.
            params.width = (int) (width * 0.8); //宽高可设置具体大小
            params.height = (int) (width * 0.6);
            dialogWindow.setAttributes(params);
        }
        signDialog.show();

    }
}

/*
 * Launches the camera app once, decodes the returned photo with ZXing, and finishes with the text
 * or a message. initView starts the capture only on first creation; onActivityResult turns the
 * reply into a Bitmap, hands it to decode, and sets the result before finishing.
 */
package com.quararia.icar.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quararia.icar.ui.base.BaseActivity;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR or bar code (the caller's "code" extra says which one it wants; both are decoded
 * alike). The picture comes from the camera app; the decoded text goes back under
 * "qr_scan_result" with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity {
    private static final int REQUEST_PICTURE = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(true, true, "扫一扫");
        // After recreation the earlier capture request is still pending, so launching again would
        // open a second camera screen.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        // Cancel or an empty reply closes the screen without setResult, so the caller sees
        // RESULT_CANCELED.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        Bitmap bitmap = null;
        try {
            // A camera app may answer with a content Uri for a full picture or, when no
            // EXTRA_OUTPUT was given, a small thumbnail Bitmap in the "data" extra; both are tried
            // in that order.
            if (data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } else if (data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
        } catch (Exception e) {
            // A failed read of the image falls into the same not-recognized path as a picture
            // without a code.
            bitmap = null;
        }
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            showMessage("未识别到二维码/条形码");
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("qr_scan_result", text);
        setResult(RESULT_OK, result);
        finish();
    }

    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, row by row with stride width; a 160x120 thumbnail gives 19200
        // entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}

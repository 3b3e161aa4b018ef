// Stand-in for the Baidu OCR SDK (not the real library): no recognition service. It reads the image
// file it is given and answers from a small table of samples keyed by the file's name or by the
// sample tag the stand-in camera (com.baidu.ocr.ui.camera.CameraActivity) writes into the picture;
// any other picture gives an OCRError. Answers arrive on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OCR {
    /** The samples the table knows; the camera stand-in writes "ocr-sample:" + one of them into its picture. */
    static final String[] SAMPLES = {"idcard_front", "idcard_back", "vehicle_license"};

    private static OCR instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String token;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        token = "stand-in-ocr-token";
        deliver(listener, new AccessToken(token), null);
    }

    /** The token once initAccessToken has run, else null. */
    public String getLicense() {
        return token;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        String sample = sampleOf(params.getImageFile());
        if (token == null) {
            deliver(listener, null, new OCRError(110, "Access token invalid or no longer valid"));
        } else if (("idcard_" + params.getIdCardSide()).equals(sample)) {
            if (sample.equals("idcard_front")) {
                deliver(listener, new IDCardResult(new Word("张三"), new Word("110101199003070011")), null);
            } else {
                deliver(listener, new IDCardResult(null, null), null);
            }
        } else {
            deliver(listener, null, new OCRError(216633, "recognize id card error: no " + params.getIdCardSide() + " side of an ID card in " + params.getImageFile()));
        }
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        if (token == null) {
            deliver(listener, null, new OCRError(110, "Access token invalid or no longer valid"));
        } else if ("vehicle_license".equals(sampleOf(params.getImageFile()))) {
            deliver(listener, new OcrResponseResult("{\"log_id\":1,\"words_result_num\":4,\"words_result\":{"
                    + "\"号牌号码\":{\"words\":\"京A12345\"},"
                    + "\"车辆识别代号\":{\"words\":\"LSVAM4187C2184847\"},"
                    + "\"发动机号码\":{\"words\":\"184847\"},"
                    + "\"品牌型号\":{\"words\":\"大众汽车牌SVW71810KJ\"}}}"), null);
        } else {
            deliver(listener, null, new OCRError(282102, "target detect error: no vehicle license in " + params.getImageFile()));
        }
    }

    /** The sample named in the file's name, else the sample tag inside the file, else null. */
    private static String sampleOf(File file) {
        if (file == null) return null;
        for (String s : SAMPLES) if (file.getName().contains(s)) return s;
        try {
            String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            for (String s : SAMPLES) if (content.contains("ocr-sample:" + s)) return s;
        } catch (IOException e) {
            // unreadable picture: nothing recognised
        }
        return null;
    }

    private <T> void deliver(final OnResultListener<T> listener, final T result, final OCRError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) listener.onError(error);
                else listener.onResult(result);
            }
        });
    }
}

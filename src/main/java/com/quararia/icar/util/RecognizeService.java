/*
 * Sends a local image to the OCR SDK's vehicle licence recogniser and hands the outcome, as one
 * string, to the caller's listener.
 */
package com.quararia.icar.util;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Runs the OCR service on a photo and hands back the raw JSON result (or the error message).
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * 行驶证识别
     */
    public static void recVehicleLicense(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        // filePath must name a readable image file on the device.
        param.setImageFile(new File(filePath));
        // Success and failure both reach the same onResult, so the listener can tell them apart
        // only by the text: JSON for a result, the error message otherwise.
        OCR.getInstance(ctx).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }
}

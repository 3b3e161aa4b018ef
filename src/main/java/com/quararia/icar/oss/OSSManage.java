package com.quararia.icar.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quararia.icar.util.ServerInterceptor;

/**
 * Uploads pictures to OSS with the STS credentials and builds signed links to private objects.
 * COMMON_BUCKET is public (read as https://files.oss.example/&lt;key&gt;); the other bucket is
 * private and read through getOssResUrl. Upload results reach the listener on the main thread,
 * onSuccess with the object key.
 */
public class OSSManage {

    private static final String TAG = "OSSManage";

    private static final String ENDPOINT = "https://oss.example";

    private static final String BUCKET = "files-private";

    private static final String COMMON_BUCKET = "files";

    /**
     * Signed links stay valid for 30 minutes.
     */
    private static final long URL_EXPIRE_SECONDS = 30 * 60;

    private OSS oss;

    private UploadCallBackListerner uploadCallBackListerner;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OSSManage(Context context, STSGetter stsGetter) {
        // icar.server, when set, replaces the OSS endpoint too (see ServerInterceptor).
        String endpoint = ServerInterceptor.server() != null ? System.getProperty(ServerInterceptor.PROPERTY) : ENDPOINT;
        oss = new OSSClient(context.getApplicationContext(), endpoint, stsGetter);
    }

    public String getBucket() {
        return BUCKET;
    }

    public String getCOMMON_BUCKET() {
        return COMMON_BUCKET;
    }

    public void setUploadCallBackListerner(UploadCallBackListerner uploadCallBackListerner) {
        this.uploadCallBackListerner = uploadCallBackListerner;
    }

    /**
     * Uploads the file at filePath under objectKey.
     */
    public void uploadFileFromBuffer(String bucket, String objectKey, String filePath) {
        upload(new PutObjectRequest(bucket, objectKey, filePath));
    }

    public void uploadByte(String bucket, String objectKey, byte[] data) {
        upload(new PutObjectRequest(bucket, objectKey, data));
    }

    /**
     * A signed link to a private object; null when it cannot be signed.
     */
    public String getOssResUrl(String bucket, String objectKey) {
        try {
            return oss.presignConstrainedObjectURL(bucket, objectKey, URL_EXPIRE_SECONDS);
        } catch (ClientException e) {
            Log.e(TAG, "presign " + objectKey, e);
            return null;
        }
    }

    private void upload(PutObjectRequest request) {
        final UploadCallBackListerner listener = uploadCallBackListerner;
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                Log.i(TAG, "uploaded " + putObjectRequest.getObjectKey());
                if (listener != null) {
                    mainHandler.post(() -> listener.onSuccess(putObjectRequest.getObjectKey()));
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                String error = clientException != null ? clientException.getMessage()
                        : serviceException != null ? serviceException.getRawMessage() : "upload failed";
                Log.e(TAG, "upload " + putObjectRequest.getObjectKey() + ": " + error);
                if (listener != null) {
                    mainHandler.post(() -> listener.onFailure(error));
                }
            }
        });
    }

    public interface UploadCallBackListerner {
        void onSuccess(String key);

        void onFailure(String error);
    }
}

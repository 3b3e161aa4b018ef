package com.quararia.icar;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.DownloadManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part (robolectric.properties): Android keeps legacy external storage for an app that targets
 * an SDK below Q (this app targets 28), and for such an app DownloadManager.Request's own
 * setDestinationInExternalPublicDir creates any folder under the public directory. Robolectric's
 * ShadowRequest allows only the standard folders (Android's rule for apps targeting Q or above) and its
 * host reports no legacy storage; here the framework's method runs as on a device.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageDownloadRequest extends ShadowDownloadManager.ShadowRequest {
    @RealObject private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            return super.setDestinationInExternalPublicDir(dirType, subPath);
        }
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        return reflector(Framework.class, request).setDestinationInExternalPublicDir(dirType, subPath);
    }

    @ForType(DownloadManager.Request.class)
    interface Framework {
        @Direct
        DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath);
    }
}

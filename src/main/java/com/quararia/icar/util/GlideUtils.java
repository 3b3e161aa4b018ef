/*
 * Builds Glide RequestOptions: one with only error and placeholder drawables, and one that decodes
 * a single video frame as a thumbnail image.
 */
package com.quararia.icar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

public class GlideUtils {

    //Glide图片加载的配置
    public static RequestOptions newRequestOptions(int error, int placeholder){
        return new RequestOptions().error(error).placeholder(placeholder);
    }

    //Glide视频首帧图加载的配置
    public static RequestOptions newFirstFrameRequestOptions(final Context context, String url, int error, int placeholder){
        // frameOf takes microseconds, so 1000*1000 asks for the frame at the one-second mark;
        // OPTION_CLOSEST decodes the frame nearest that time rather than the nearest sync frame.
        RequestOptions requestOptions = RequestOptions.frameOf(1000*1000);
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation hands the bitmap back unchanged and only feeds the package name plus
        // a fixed suffix into the disk cache key, so these frames are cached under that key.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return requestOptions;
    }
}

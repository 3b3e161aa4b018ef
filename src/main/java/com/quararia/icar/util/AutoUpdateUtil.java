/*
 * Starts the version check and performs the APK download that the update dialog's confirm button
 * requests. autoupdate sends one GET request and hands the reply to AutoUpdateCallback, which may
 * create the dialog in the static autoUpdateDialog field. downloadFile then streams the given URL
 * to external storage, reports percent progress into that same dialog on the UI thread, and asks
 * PgyUpdateManager to install the finished file. Each call builds its own OkHttpClient with a
 * ServerInterceptor.
 */
package com.quararia.icar.util;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.pgyersdk.update.PgyUpdateManager;
import com.quararia.icar.customview.AutoUpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AutoUpdateUtil
{
    private static final String TAG = "AutoUpdateUtil";

    /**
     * Written by AutoUpdateCallback on the UI thread and read by downloadFile, so progress goes to
     * the most recently created dialog; null until a check has found an update.
     */
    static AutoUpdateDialog autoUpdateDialog;

    /**
     * Returns at once, and the result arrives later on an OkHttp worker thread; sign is passed
     * through only to decide whether an up-to-date result shows a toast.
     */
    public static void autoupdate(Activity activity,boolean sign)
    {
        OkHttpClient client=new OkHttpClient.Builder().addInterceptor(new ServerInterceptor()).build();
        Request request=new Request.Builder()
                .url("https://app.example/app/common/selectAppVersion?sysType=2&appCode=beidoushiwei")
                .addHeader("Connection","close")
                .build();
        client.newCall(request).enqueue(new AutoUpdateCallback(activity,sign));
    }

    public static void downloadFile(Activity activity,String url){
        OkHttpClient client=new OkHttpClient.Builder().addInterceptor(new ServerInterceptor()).build();
        Request request=new Request.Builder()
                .url(url)
                .addHeader("Connection","close")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                e.printStackTrace();
                Log.d(TAG,"download failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                byte[] bytes=new byte[2048];

                String sdCardDir = Environment.getExternalStorageDirectory().getPath();

                InputStream is=null;
                FileOutputStream fos=null;
                try
                {
                    // A non-2xx reply is closed and turned into an IOException, which the catch
                    // below logs like any other download failure.
                    if(!response.isSuccessful())
                    {
                        response.close();
                        throw new IOException("HTTP "+response.code());
                    }
                    is=response.body().byteStream();//获取输入流
                    long total=response.body().contentLength();//获取文件总长度
                    // The file is named after the URL's last path segment, so a URL ending in
                    // /files/app.apk is saved as app.apk; a URL with no slash gives index 0 and
                    // the whole string is used.
                    File file=new File(sdCardDir,url.substring(url.lastIndexOf("/")+1));//创建文件
                    fos=new FileOutputStream(file);//写入文件
                    long sum=0;

                    int len=0;
                    while((len=is.read(bytes))!=-1)
                    {
                        fos.write(bytes,0,len);
                        sum+=len;
                        // Percent comes from the running byte count, so 2048 of 8192 bytes gives
                        // 0.25 * 100 = 25, and the int cast truncates any fraction.
                        int progress=(int)(sum*1.0f/total*100);
                        Log.d(TAG,"download progress : "+progress);
                        // Every chunk posts its own UI update, so the dialog can receive the same
                        // percent several times.
                        if(activity!=null && autoUpdateDialog!=null)
                        {
                            activity.runOnUiThread(()->{
                                autoUpdateDialog.setProgress(progress);
                            });
                        }
                    }
                    fos.flush();
                    // Installation is requested only after the whole body has been written and
                    // flushed, and only when an activity was given.
                    if(activity!=null)PgyUpdateManager.installApk(file);
                    Log.d(TAG,"download success");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    Log.d(TAG,"download failed : "+e.getMessage());
                }
                finally
                {
                    // Both streams are closed here whether the download succeeded or failed, and
                    // any error while closing is ignored.
                    if(is!=null)
                    {
                        try
                        {
                            is.close();
                        }
                        catch(IOException e)
                        {

                        }
                    }
                    if(fos!=null)
                    {
                        try
                        {
                            fos.close();
                        }
                        catch(IOException e)
                        {

                        }
                    }
                }
            }
        });
    }

}

/*
 * Binds one Ad to a banner page. createView inflates the rounded image view once for each holder,
 * and onBind loads the picture and attaches the tap action. A tap either launches a WeChat mini
 * program in its release build or opens WebViewActivity with the ad's link. When an ad has
 * neither, onBind sets no listener.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.model.Ad;
import com.quararia.icar.ui.WebViewActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHoder implements MZViewHolder<Ad> {
    private RoundedImageView mImageView;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        // Kept in a field because onBind, called later on the same holder, draws into this view.
        mImageView = (RoundedImageView) view.findViewById(R.id.ivPost);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Ad ad) {
        // A picture value that is a full address (any host) is loaded as is; any other value is
        // treated as a path under the https base.
        if (ad.getPic().startsWith("http://") || ad.getPic().startsWith("https://")) {
            Glide.with(context).load(ad.getPic()).into(mImageView);
        } else {
            Glide.with(context).load("https://cdn-files.example/" +
                    ad.getPic()).into(mImageView);
        }
        // The WeChat flag is checked first, so an ad that has both the flag and a link never opens
        // the web page.
        if (ad.isLinkWx()) {
            mImageView.setOnClickListener(view -> {
                final IWXAPI api;
                // A new API object is created on every tap, from the tapped view's context.
                api = WXAPIFactory.createWXAPI(view.getContext(), "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = ad.getWxMiniUsername(); // 填小程序原始id
                req.path = ad.getPath();                 //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            });
        } else if (ad.getLink() != null) {
            mImageView.setOnClickListener(view -> {
                //点击url跳转WebViewActivity
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", ad.getLink());
                // WebViewActivity gets the address under "url" and the ad identifier under
                // "advertId".
                intent.putExtra("advertId", ad.getId());
                context.startActivity(intent);
            });
        }
    }
}

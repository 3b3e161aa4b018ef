/*
 * Action sheet that offers navigation to a point in one of two map apps. show(LatLng) installs the
 * item handler, hides the title and shows the sheet. Each tap first checks by package name whether
 * that app is installed, and shows a short toast if it is not. The point is treated as Baidu
 * coordinates: the first entry converts it to GCJ-02 before building its intent, while the second
 * passes it unchanged.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.baidu.mapapi.model.LatLng;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.MapIntentUtils;
import com.quararia.icar.util.ToastUtils;

import java.util.ArrayList;

public class FindCarDialog extends ActionSheetDialog {
    /**
     * Default menu labels; their order must match the position checks in show.
     */
    private static String[] stringItems = {"高德地图", "百度地图"};

    public FindCarDialog(Context context, View animateView) {
        this(context, stringItems, animateView);
    }

    public FindCarDialog(Context context, String[] stringItems1, View animateView) {
        super(context, stringItems1, animateView);
    }

    public FindCarDialog(Context context, ArrayList<DialogMenuItem> dialogMenuItems, View animateView) {
        super(context, dialogMenuItems, animateView);
    }

    public FindCarDialog(Context context, BaseAdapter baseAdapter, View animateView) {
        super(context, baseAdapter, animateView);
    }

    public void show(LatLng latLng) {
        // The handler is replaced on every show call, so it always captures the latest target
        // point.
        setOnOperItemClickL((parent, view, position, id) -> {
            if (position == 0) {
                //高德地图
                LatLng targetG = BaiduUtils.baidu2Gcj02(latLng.latitude, latLng.longitude);
                if (MapIntentUtils.isInstallByread("com.autonavi.minimap")) {
                    Intent intent = MapIntentUtils.openGaoDeNavi(targetG.latitude, targetG.longitude);
                    // A null intent from the helper is skipped without any message.
                    if (intent != null)
                        getContext().startActivity(intent);
                } else {
                    ToastUtils.Tshort(getContext(), "您未安装高德地图");
                }
            } else if (position == 1) {
                //百度地图
                if (MapIntentUtils.isInstallByread("com.baidu.BaiduMap")) {
                    Intent intent = MapIntentUtils.openBaiduNavi(latLng.latitude, latLng.longitude);
                    if (intent != null)
                        getContext().startActivity(intent);
                } else {
                    ToastUtils.Tshort(getContext(), "您未安装百度地图");
                }
            }
        });
        isTitleShow(false);
        super.show();
    }
}

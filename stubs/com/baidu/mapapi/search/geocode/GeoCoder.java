// Stand-in for the Baidu Map search SDK (not the real library): reverse geocoding from the stand-in
// place table (nearest place within 5 km, else the coordinates as text), answered on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        StandInPlaces.Place place = StandInPlaces.nearest(option.location, 5000);
        if (place != null) {
            result.address = place.address();
            result.sematicDescription = place.name + "附近" + Math.round(DistanceUtil.getDistance(option.location, place.location)) + "米";
            result.addressDetail.city = place.city;
        } else {
            // Beyond 5 km the address is only the coordinates to five decimals, e.g.
            // "39.90000,116.40000", with an empty city, whereas the real service returns a street
            // address.
            result.address = String.format(Locale.US, "%.5f,%.5f", option.location.latitude, option.location.longitude);
            result.sematicDescription = "";
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}

// Stand-in for the Baidu Map search SDK (not the real library): nearby and detail searches over the
// stand-in place table (keyword in name or kind, within the radius, nearest first, paged), answered on
// the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null) return false;
        List<StandInPlaces.Place> found = StandInPlaces.search(option.keyword, option.location, option.radius);
        final PoiResult result = new PoiResult();
        int capacity = option.pageCapacity; // first page only: the app asks for no other
        // Only the first pageCapacity matches are kept: with the default 10, 25 matches give 10
        // POIs. This stub's result carries no total count or page number, unlike the SDK's
        // PoiResult.
        for (int i = 0; i < found.size() && i < capacity; i++) {
            result.allPoi.add(found.get(i).toPoiInfo());
        }
        if (result.allPoi.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (option == null || option.uids == null) return false;
        final PoiDetailSearchResult result = new PoiDetailSearchResult();
        for (String uid : option.uids.split(",")) {
            StandInPlaces.Place place = StandInPlaces.byUid(uid.trim());
            if (place != null) result.poiDetailInfoList.add(place.toPoiDetailInfo());
        }
        if (result.poiDetailInfoList.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}

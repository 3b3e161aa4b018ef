// Stand-in for the Baidu Map SDK (not the real library): no tiles are drawn; the map keeps the
// overlays, camera, map type, traffic flag, info window and listeners set on it, answers taps on its
// view (marker hit or map click) and reports camera changes and loading on the main thread.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng latLng);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    private final ViewGroup view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    // the SDK opens on Beijing at zoom 12
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0f);
    private float minZoom = 4f, maxZoom = 21f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean loaded;
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback loadedCallback;
    /**
     * The double-click listener is only stored: this stub never calls it, while the real SDK calls
     * onMapDoubleClick when the user double-taps the map.
     */
    private OnMapDoubleClickListener doubleClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(ViewGroup view) {
        this.view = view;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        hideInfoWindow();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.apply(status, width(), height());
        status = new MapStatus(s.target, Math.max(minZoom, Math.min(maxZoom, s.zoom)), s.overlook);
        placeInfoWindow();
        final MapStatus reported = status;
        handler.post(() -> {
            OnMapStatusChangeListener l = statusChangeListener;
            if (l == null) return;
            l.onMapStatusChangeStart(reported);
            l.onMapStatusChangeStart(reported, 3); // 3: a change made by the app
            l.onMapStatusChange(reported);
            l.onMapStatusChangeFinish(reported);
        });
    }

    /** No animation in the stand-in: the camera moves at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        setMapStatus(MapStatusUpdateFactory.zoomTo(status.zoom));
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * The type is only stored and read back, whereas the real map switches to satellite imagery
     * for MAP_TYPE_SATELLITE.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * The flag is only stored and read back, whereas the real map draws a live traffic layer over
     * its roads while it is on.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        placeInfoWindow();
    }

    public void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow.view);
        infoWindow = null;
    }

    /** Puts the info window's bottom centre at its point, moved by its y offset. */
    private void placeInfoWindow() {
        if (infoWindow == null) return;
        Point p = getProjection().toScreenLocation(infoWindow.position);
        int unspecified = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED);
        infoWindow.view.measure(unspecified, unspecified);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) infoWindow.view.getLayoutParams();
        lp.leftMargin = p.x - infoWindow.view.getMeasuredWidth() / 2;
        lp.topMargin = p.y + infoWindow.yOffset - infoWindow.view.getMeasuredHeight();
        infoWindow.view.setLayoutParams(lp);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded) handler.post(this::reportLoaded);
    }

    /** The map view is on screen: the map counts as loaded. */
    void onViewAttached() {
        if (loaded) return;
        loaded = true;
        handler.post(this::reportLoaded);
    }

    private void reportLoaded() {
        if (loadedCallback != null) loadedCallback.onMapLoaded();
    }

    /** A tap at (x, y) in the map view: the top marker under it if a marker listener is set, else a map click. */
    void tap(float x, float y) {
        if (markerClickListener != null) {
            Projection projection = getProjection();
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (!(overlays.get(i) instanceof Marker)) continue;
                Marker m = (Marker) overlays.get(i);
                Point p = projection.toScreenLocation(m.position);
                int w = m.icon.getBitmap().getWidth(), h = m.icon.getBitmap().getHeight();
                float left = p.x - m.anchorX * w, top = p.y - m.anchorY * h;
                if (x >= left && x <= left + w && y >= top && y <= top + h) {
                    markerClickListener.onMarkerClick(m);
                    return;
                }
            }
        }
        // This stub never calls onMapPoiClick, so any tap that hits no marker arrives as a plain
        // map click; the real map reports taps on its place labels through onMapPoiClick.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    void onDestroy() {
        clear();
        handler.removeCallbacksAndMessages(null);
    }
}

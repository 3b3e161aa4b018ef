/*
 * A full-width popup for map settings. It offers a choice between GPS and base location, a choice
 * between two map types, a full-map action and a traffic toggle. The two choices each keep a
 * boolean, and a tap only acts when it changes the current choice. Such a tap restyles the picked
 * item and the other item, flips the flag, reports to the listener and closes the popup. The
 * traffic item flips on every tap, and the full-map item always reports. setOnItemClickListener
 * must be called before the popup is used, because each handler calls the listener directly.
 */
package com.quararia.icar.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quararia.icar.R;

public class MapSettingPopWindow extends PopupWindow {
    /**
     * True means map type 1 is selected, so a tap on type 1 does nothing until type 2 has been
     * chosen.
     */
    private boolean isBaseMapType = true;
    /**
     * True means GPS is selected; tapping GPS again is ignored until base has been picked.
     */
    private boolean isGps = true;
    /**
     * Starts off; each tap on the traffic item flips it.
     */
    private boolean isTrafficOn = false;

    TextView tvMapType1;
    TextView tvMapType2;
    TextView tvFull;
    TextView tvTraffic;
    ImageView ivClose;
    TextView tvGps;
    TextView tvBase;

    public MapSettingPopWindow(Context context) {
        // The view is inflated without a parent and is handed to the popup by setContentView at
        // the end of the constructor.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_map_setting, null, false);
        this.setAnimationStyle(R.style.showPopupAnimation);

        ivClose = contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());
        tvBase = contentView.findViewById(R.id.tv_base);
        tvGps =  contentView.findViewById(R.id.tv_gps);
        // Switching to GPS gives the GPS item a white background and the btn text colour, and
        // turns the base item grey with black1 text.
        tvGps.setOnClickListener(v -> {
            if (!isGps) {
                tvBase.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvGps.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
                tvBase.setTextColor(v.getContext().getResources().getColor(R.color.black1));
                tvGps.setTextColor(v.getContext().getResources().getColor(R.color.btn));
                isGps = true;
                onItemClickListener.onLocationGps();
                dismiss();
            }
        });
        // Mirrors the GPS handler: it only acts when GPS is the current choice, and it swaps the
        // two items' styles the other way.
        tvBase.setOnClickListener(v -> {
            if (isGps) {
                tvGps.setBackgroundColor(Color.parseColor("#f6f7f9"));
                tvBase.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
                isGps = false;
                tvGps.setTextColor(v.getContext().getResources().getColor(R.color.black1));
                tvBase.setTextColor(v.getContext().getResources().getColor(R.color.btn));
                onItemClickListener.onLocationBase();
                dismiss();
            }
        });
        tvMapType1 = contentView.findViewById(R.id.tv_map_type1);
        tvMapType1.setOnClickListener(v -> {
            if (!isBaseMapType) {
                Drawable drawable = v.getContext().getResources().getDrawable(R.drawable.map_type_01_on);
                // setCompoundDrawables draws a drawable at its own bounds, so each icon is sized
                // to its minimum width and height before it is placed above the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMapType1.setCompoundDrawables(null, drawable, null, null);
                tvMapType1.setTextColor(v.getContext().getResources().getColor(R.color.btn));
                isBaseMapType = true;
                Drawable drawable1 = v.getContext().getResources().getDrawable(R.drawable.map_type_02);
                // The bounds use the selected icon's minimum size, so both map-type icons end up
                // the same size.
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMapType2.setCompoundDrawables(null, drawable1, null, null);
                tvMapType2.setTextColor(v.getContext().getResources().getColor(R.color.black1));
                onItemClickListener.onMapTypeChange();
                dismiss();
            }
        });
        tvMapType2 = contentView.findViewById(R.id.tv_map_type2);
        // Mirrors the type 1 handler, except that the popup is dismissed before the listener is
        // notified.
        tvMapType2.setOnClickListener(v -> {
            if (isBaseMapType) {
                Drawable drawable = v.getContext().getResources().getDrawable(R.drawable.map_type_02_on);
                tvMapType2.setTextColor(v.getContext().getResources().getColor(R.color.btn));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMapType2.setCompoundDrawables(null, drawable, null, null);
                isBaseMapType = false;
                Drawable drawable1 = v.getContext().getResources().getDrawable(R.drawable.map_type_01);
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMapType1.setCompoundDrawables(null, drawable1, null, null);
                tvMapType1.setTextColor(v.getContext().getResources().getColor(R.color.black1));
                dismiss();
                onItemClickListener.onMapTypeChange();
            }
        });
        tvFull = contentView.findViewById(R.id.tv_full);
        // Has no state, so every tap reports and closes the popup.
        tvFull.setOnClickListener(v -> {
            onItemClickListener.onFullMap();
            dismiss();
        });
        tvTraffic = contentView.findViewById(R.id.tv_traffic);
        tvTraffic.setOnClickListener(v -> {
            Drawable drawable;
            // Already on: switch to the off icon with black1 text. Otherwise use the on icon with
            // btn text. The listener is told after each flip.
            if (isTrafficOn) {
                drawable = v.getContext().getResources().getDrawable(R.drawable.traffic_status);
                tvTraffic.setTextColor(v.getContext().getResources().getColor(R.color.black1));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTraffic.setCompoundDrawables(null, drawable, null, null);
                isTrafficOn = false;
            } else {
                drawable = v.getContext().getResources().getDrawable(R.drawable.traffic_status_on);
                tvTraffic.setTextColor(v.getContext().getResources().getColor(R.color.btn));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTraffic.setCompoundDrawables(null, drawable, null, null);
                isTrafficOn =true;
            }
            onItemClickListener.onTrafficChange();
            dismiss();
        });

        // Together with setFocusable, this lets a touch outside the popup dismiss it.
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        this.setContentView(contentView);
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * None of the callbacks carries the new value, so a receiver that tracks traffic or map type
     * has to flip its own copy on each call.
     */
    public interface OnItemClickListener {
        void onMapTypeChange();
        void onFullMap();
        void onTrafficChange();
        void onLocationBase();
        void onLocationGps();
    }
}

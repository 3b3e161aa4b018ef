/*
 * A panel for setting a scheduled run: an hour-and-minute picker fills the time button, three mode
 * icons pick a mode string, and cancel and confirm buttons report back through OnButtonClick. The
 * time button's tag holds a timestamp in the yyyy-MM-dd HH:mm:ss pattern while its text shows only
 * HH:mm, and confirm hands that tag to the callback. setMode applies a mode and button state from
 * outside, and showOrHide slides the whole panel in or out.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.quararia.icar.R;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.ToastUtils;

import ezy.ui.view.RoundButton;

import java.util.Date;

public class PurifierWindow extends LinearLayout {

    RoundButton rbt_time, rbt_cancel, rbt_confirm;
    private TimePickerView pickerView;
    private Context mContext;
    ImageView iv_mode1, iv_mode2, iv_mode3;
    View view;
    ClickImageView cancel;
    /**
     * Mode value sent to the callback: "1", "1.5" or "2" for the first, second and third icon. It
     * is null until an icon is tapped or setMode runs, so getMode can return null.
     */
    String mode;

    public PurifierWindow(Context context) {
        super(context);
        init(context);
    }

    public PurifierWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurifierWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * The cancel button, the mode icons and confirm call this without a null check, so it must be
     * set before any of them can be tapped.
     */
    private OnButtonClick onButtonClick;

    public void init(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_purifier, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContext = context;
        // Only the hour and minute wheels are shown, from the fourth and fifth flags of setType,
        // and they are cyclic. A time earlier than now is refused with a toast and leaves the tag
        // and text unchanged. A valid pick of 14:30 sets the tag to the formatted date with
        // "14:30" and then ":00", and the text to 14:30.
        pickerView = new TimePickerView.Builder(mContext, (date, v) -> {//选中事件回调
            if (date.before(new Date())) {
                ToastUtils.Tshort(mContext, "该时间已是过去时间");
                return;
            }
            rbt_time.setTag(DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm") + ":00");
            rbt_time.setText(DateUtils.dateFormat(date, "HH:mm"));
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(15)
                .setTextColorCenter(mContext.getResources().getColor(R.color.btn))
                .isCyclic(true)
                .setSubmitColor(mContext.getResources().getColor(R.color.btn))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.btn))//取消按钮文字颜色
                .setLabel("", "", "", "时", "分", "")
                .isCenterLabel(false)
                .build();

        cancel = view.findViewById(R.id.iv_cancel);
        rbt_cancel = view.findViewById(R.id.rbt_cancel);
        rbt_time = view.findViewById(R.id.rbt_time);
        rbt_confirm = view.findViewById(R.id.rbt_confirm);

        iv_mode1 = view.findViewById(R.id.iv_mode1);
        iv_mode2 = view.findViewById(R.id.iv_mode2);
        iv_mode3 = view.findViewById(R.id.iv_mode3);
        // Until a time is picked, the tag holds the current moment with seconds and the text shows
        // its hour and minute, so confirm works without opening the picker.
        rbt_time.setTag(DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        rbt_time.setText(DateUtils.dateFormat(new Date(), "HH:mm"));
        // The close icon only toggles the panel, while rbt_cancel also notifies oncancel.
        cancel.setOnClickListener(v -> {
            showOrHide();
        });
        rbt_cancel.setOnClickListener(v -> {
            showOrHide();
            onButtonClick.oncancel();
        });

        rbt_time.setOnClickListener(v -> {
            pickerView.show();
        });
        // Each icon sets its mode, lights its own drawable and dims the other two, then reports
        // the new mode; setMode uses the same mapping.
        iv_mode1.setOnClickListener(v -> {
            mode = "1";
            iv_mode1.setImageDrawable(mContext.getDrawable(R.drawable.mode_comfort_on));
            iv_mode2.setImageDrawable(mContext.getDrawable(R.drawable.mode_fresh));
            iv_mode3.setImageDrawable(mContext.getDrawable(R.drawable.mode_strong));
            onButtonClick.onChangeMode(mode);
        });
        iv_mode2.setOnClickListener(v -> {
            mode = "1.5";
            iv_mode1.setImageDrawable(mContext.getDrawable(R.drawable.mode_comfort));
            iv_mode2.setImageDrawable(mContext.getDrawable(R.drawable.mode_fresh_on));
            iv_mode3.setImageDrawable(mContext.getDrawable(R.drawable.mode_strong));
            onButtonClick.onChangeMode(mode);
        });
        iv_mode3.setOnClickListener(v -> {
            mode = "2";
            iv_mode1.setImageDrawable(mContext.getDrawable(R.drawable.mode_comfort));
            iv_mode2.setImageDrawable(mContext.getDrawable(R.drawable.mode_fresh));
            iv_mode3.setImageDrawable(mContext.getDrawable(R.drawable.mode_strong_on));
            onButtonClick.onChangeMode(mode);
        });
        // Confirm does not hide the panel; the caller receives the tag timestamp and decides what
        // to do next.
        rbt_confirm.setOnClickListener(v -> {
            onButtonClick.onConfirm((String) rbt_time.getTag());
        });
    }

    public String getMode() {
        return mode;
    }

    /**
     * type true raises and enables cancel while it flattens and disables confirm; false does the
     * reverse, so only one of the two buttons responds.
     */
    public void setMode(boolean type, String mode) {
        this.mode = mode;
        if (type) {
            rbt_confirm.setElevation(0);
            rbt_cancel.setElevation(10);
            rbt_confirm.setClickable(false);
            rbt_cancel.setClickable(true);
        } else {
            rbt_confirm.setElevation(10);
            rbt_cancel.setElevation(0);
            rbt_confirm.setClickable(true);
            rbt_cancel.setClickable(false);
        }
        // mode must not be null, because a switch on a null String throws. Any value other than
        // the three known ones is still stored, but the icons stay as they were.
        switch (mode) {
            case "1":
                iv_mode1.setImageDrawable(mContext.getDrawable(R.drawable.mode_comfort_on));
                iv_mode2.setImageDrawable(mContext.getDrawable(R.drawable.mode_fresh));
                iv_mode3.setImageDrawable(mContext.getDrawable(R.drawable.mode_strong));
                break;
            case "1.5":
                iv_mode1.setImageDrawable(mContext.getDrawable(R.drawable.mode_comfort));
                iv_mode2.setImageDrawable(mContext.getDrawable(R.drawable.mode_fresh_on));
                iv_mode3.setImageDrawable(mContext.getDrawable(R.drawable.mode_strong));
                break;
            case "2":
                iv_mode1.setImageDrawable(mContext.getDrawable(R.drawable.mode_comfort));
                iv_mode2.setImageDrawable(mContext.getDrawable(R.drawable.mode_fresh));
                iv_mode3.setImageDrawable(mContext.getDrawable(R.drawable.mode_strong_on));
                break;
        }
    }


    public interface OnButtonClick {
        void oncancel();

        void onChangeMode(String mode);

        void onConfirm(String time);
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as hidden and switches to shown.
     */
    public void showOrHide() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            setVisibility(VISIBLE);
            setAnimation(AnimationUtil.moveToViewLocation());
        }
    }
}

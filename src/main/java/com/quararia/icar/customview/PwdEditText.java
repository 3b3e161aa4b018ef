/*
 * Watches its own text and calls the listener each time an edit leaves the text exactly at the
 * code length, which comes from the view's length filter or falls back to 4.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Code input that reports the text once it reaches its full length: the android:maxLength of the
 * view, or 4 without one.
 */
public class PwdEditText extends AppCompatEditText {
    /**
     * Optional; with none set, finished input goes unreported.
     */
    private OnInputFinishListener onInputFinishListener;

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs after every edit, so deleting a character and typing it again
                // reports the code a second time; with a length filter of 6 the call happens on
                // the sixth character.
                if (onInputFinishListener != null && s.length() == getCodeLength()) {
                    onInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    private int getCodeLength() {
        // The first LengthFilter among the current filters wins, so filters set later through
        // setFilters are honoured too.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 4;
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String text);
    }
}

// Stand-in for FlycoDialog (com.flyco.dialog): a bottom Dialog listing items (optional title, 取消 button); an item tap calls the OnOperItemClickL (not the real library).
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends Dialog {
    private final ListAdapter adapter;
    private boolean titleShow = true;
    private OnOperItemClickL onOperItemClickL;
    private TextView titleView;

    /** animateView: the library scales it behind the sheet; this stand-in leaves it alone. */
    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> baseItems, View animateView) {
        // Only each item's operName reaches the list here, so an item's resId icon is never drawn,
        // whereas the library shows the icon beside the name.
        this(context, namesOf(baseItems));
    }

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        this(context, toList(items));
    }

    public ActionSheetDialog(Context context, BaseAdapter adapter, View animateView) {
        super(context);
        this.adapter = adapter;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private ActionSheetDialog(Context context, List<String> names) {
        super(context);
        this.adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private static List<String> namesOf(ArrayList<DialogMenuItem> items) {
        List<String> names = new ArrayList<>();
        for (DialogMenuItem item : items) {
            names.add(item.operName);
        }
        return names;
    }

    private static List<String> toList(String[] items) {
        List<String> names = new ArrayList<>();
        for (String item : items) {
            names.add(item);
        }
        return names;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        this.titleShow = isTitleShow;
        if (titleView != null) {
            titleView.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    public void show() {
        if (titleView == null) {
            build();
        }
        super.show();
    }

    private void build() {
        Context context = getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        titleView = title;
        title.setText("提示");
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        title.setTextColor(Color.parseColor("#8F8F8F"));
        title.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        root.addView(title);

        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (onOperItemClickL != null) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        cancel.setTextColor(Color.parseColor("#44A2FF"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

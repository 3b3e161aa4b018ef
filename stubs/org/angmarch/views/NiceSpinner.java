// Stand-in for NiceSpinner (org.angmarch.views): a text view showing the chosen item (first item after attachDataSource); a tap opens a Dialog list and the tapped item becomes the text (not the real library).
package org.angmarch.views;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the item strings and shows the first; a tapped dialog row only replaces the text, with no
 * selected index or item-selected listener as the real NiceSpinner keeps and notifies.
 */
public class NiceSpinner extends AppCompatTextView {
    private final List<String> items = new ArrayList<>();

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> showList());
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        for (T item : list) {
            items.add(String.valueOf(item));
        }
        if (!items.isEmpty()) {
            setText(items.get(0));
        }
    }

    private void showList() {
        if (items.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            setText(items.get(position));
        });
        dialog.setContentView(listView);
        dialog.show();
    }
}

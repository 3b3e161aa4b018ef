// Stand-in for the AddressSelector library (com.norterix.adressselectorlib): three level tabs (province, city, district) over a list; tapping an entry names its tab, opens the next one and reports the entry (not the real library).
package com.norterix.adressselectorlib;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AddressSelector extends LinearLayout {
    private static final int TAB_AMOUNT = 3;
    private static final String EMPTY_TAB_TEXT = "请选择";

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    /** One level's tab; index 0 is the first level. */
    public class Tab extends LinearLayout {
        private final int index;
        private final TextView text;
        private final View line;

        Tab(Context context, int index) {
            super(context);
            this.index = index;
            setOrientation(VERTICAL);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            text = new TextView(context);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER);
            addView(text);
            line = new View(context);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * context.getResources().getDisplayMetrics().density)));
            setOnClickListener(v -> onTabClick(this.index));
        }

        public int getIndex() {
            return index;
        }
    }

    private final Tab[] tabs = new Tab[TAB_AMOUNT];
    private final String[] tabTexts = new String[TAB_AMOUNT];
    private final int[] selectedPositions = new int[TAB_AMOUNT];
    private int currentTab;
    private int textEmptyColor = R.color.black_333333;
    private int lineColor = R.color.green_11B57C;
    private ArrayList<? extends CityInterface> cities = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < TAB_AMOUNT; i++) {
            tabs[i] = new Tab(context, i);
            tabRow.addView(tabs[i]);
            selectedPositions[i] = -1;
        }
        tabTexts[0] = EMPTY_TAB_TEXT;
        addView(tabRow);
        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.line_DDDDDD));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView name = holder.itemView.findViewById(R.id.item_address_tv);
                ImageView mark = holder.itemView.findViewById(R.id.item_address_img);
                boolean selected = selectedPositions[currentTab] == position;
                name.setText(cities.get(position).getCityName());
                name.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.green_11B57C : R.color.black_333333));
                mark.setVisibility(selected ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(v -> onCityClick(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return cities.size();
            }
        };
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateTabs();
    }

    /** Colour resource of the unselected tab texts. */
    public void setTextEmptyColor(int textEmptyColor) {
        this.textEmptyColor = textEmptyColor;
        updateTabs();
    }

    /** Colour resource of the line under the current tab. */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        updateTabs();
    }

    /** The entries the current tab lists. */
    public void setCities(ArrayList cities) {
        this.cities = cities == null ? new ArrayList<CityInterface>() : cities;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    private void onCityClick(int position) {
        if (position < 0 || position >= cities.size()) {
            return;
        }
        CityInterface city = cities.get(position);
        int tabPosition = currentTab;
        tabTexts[tabPosition] = city.getCityName();
        selectedPositions[tabPosition] = position;
        for (int i = tabPosition + 1; i < TAB_AMOUNT; i++) {
            tabTexts[i] = null;
            selectedPositions[i] = -1;
        }
        if (tabPosition + 1 < TAB_AMOUNT) {
            currentTab = tabPosition + 1;
            tabTexts[currentTab] = EMPTY_TAB_TEXT;
        }
        updateTabs();
        adapter.notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, city, tabPosition);
        }
    }

    private void onTabClick(int index) {
        if (tabTexts[index] == null) {
            return;
        }
        boolean reselected = index == currentTab;
        currentTab = index;
        updateTabs();
        adapter.notifyDataSetChanged();
        if (onTabSelectedListener != null) {
            if (reselected) {
                onTabSelectedListener.onTabReselected(this, tabs[index]);
            } else {
                onTabSelectedListener.onTabSelected(this, tabs[index]);
            }
        }
    }

    private void updateTabs() {
        for (int i = 0; i < TAB_AMOUNT; i++) {
            Tab tab = tabs[i];
            tab.setVisibility(tabTexts[i] == null ? View.GONE : View.VISIBLE);
            tab.text.setText(tabTexts[i]);
            tab.text.setTextColor(ContextCompat.getColor(getContext(), i == currentTab ? R.color.green_11B57C : textEmptyColor));
            tab.line.setBackgroundColor(ContextCompat.getColor(getContext(), lineColor));
            tab.line.setVisibility(i == currentTab ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

/*
 * Shows the car models of one series and hands the picked one back over EventBus. initData parses
 * the brand and the series from JSON extras. initViewModel then observes CarViewModel's model list
 * and requests it by brand id and series id. A click on a row builds a NewCarModel from that model
 * plus the series and brand, posts it and closes the screen. brand and carAudi are read both for
 * the request and for each pick.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.model.Brand;
import com.quararia.icar.model.CarAudi;
import com.quararia.icar.model.CarModel;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.NewCarModel;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the models of the series passed as JSON under "carAudiJson" (brand under "carBrandJson").
 * Picking a model posts a code 8 event carrying it as a NewCarModel and closes the screen.
 */
public class CarModelActivity extends BaseActivity implements InitInterface {

    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    CarViewModel carViewModel;

    /**
     * Brand and series are parsed once in initData and must be non-null, because both the request
     * and pick read their ids.
     */
    private Brand brand;
    private CarAudi carAudi;
    private CarModelAdapter carModelAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_model);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initData() {
        // Both JSON strings are expected in the bundle returned by getExtras.
        Bundle bundle = getIntent().getExtras();
        brand = new Gson().fromJson(bundle.getString("carBrandJson"), Brand.class);
        carAudi = new Gson().fromJson(bundle.getString("carAudiJson"), CarAudi.class);
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "选择车型");
        carModelAdapter = new CarModelAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(carModelAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initViewModel() {
        // The observer is registered before findCarModel is called. Each delivered list replaces
        // the adapter's rows, and a null list shows none.
        carViewModel.getCarModelResult().observe(this, new Observer<List<CarModel>>() {
            @Override
            public void onChanged(@Nullable List<CarModel> carModels) {
                carModelAdapter.setData(carModels);
            }
        });
        // The request is keyed by the brand id and the series id taken from the extras.
        carViewModel.findCarModel(brand.getId(), carAudi.getId());
    }

    /**
     * Sends the picked model with its series and brand to the screens waiting for code 8.
     */
    private void pick(CarModel carModel) {
        // The model id and name come from the tapped row; the series and brand ids and names come
        // from the extras.
        NewCarModel newCarModel = new NewCarModel();
        newCarModel.setPChexingId(carModel.getPChexingId());
        newCarModel.setPChexingmingcheng(carModel.getPChexingmingcheng());
        newCarModel.setPChexiId(carAudi.getId());
        newCarModel.setPChexi(carAudi.getName());
        newCarModel.setPPinpaiId(brand.getId());
        newCarModel.setPPinpai(brand.getName());
        EventBusMessage<NewCarModel> eventBusMessage = new EventBusMessage<>();
        eventBusMessage.setCode(EventBusMessage.CAR_MODEL);
        eventBusMessage.setData(newCarModel);
        // Posted as a plain, non-sticky event, so only subscribers registered at this moment
        // receive it; finish then closes the list.
        EventBus.getDefault().post(eventBusMessage);
        finish();
    }

    private class CarModelAdapter extends RecyclerView.Adapter<CarModelAdapter.ViewHolder> {
        /**
         * Starts empty, so getItemCount returns 0 until the first result arrives.
         */
        private List<CarModel> mList = new ArrayList<>();

        void setData(List<CarModel> list) {
            // Null becomes an empty list; a non-null list is kept as passed. notifyDataSetChanged
            // then redraws all rows.
            mList = list == null ? new ArrayList<>() : list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // carModel is final so the click listener captures this row's own model. Rebinding a
            // recycled holder sets a new listener.
            final CarModel carModel = mList.get(position);
            holder.text.setText(carModel.getPChexingmingcheng());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(carModel);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;

            ViewHolder(View itemView) {
                super(itemView);
                // item_title must contain a TextView with id tv_title. Only the model name is
                // shown there.
                text = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}

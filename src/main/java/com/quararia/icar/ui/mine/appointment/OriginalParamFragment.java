/*
 * Shows a car's factory parameters. newInstance puts the car as JSON into the arguments, and
 * initData turns it into a Car before initViewModel runs, because initViewModel reads car.
 * initViewModel observes CarViewModel's original-parameter result, then asks for it using the
 * three ids in the car's configuration. An answer with code 0 writes values into tagged TextViews
 * under ll; any other code shows iv.
 */
package com.quararia.icar.ui.mine.appointment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.OriginalParam;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class OriginalParamFragment extends BaseFragment implements InitInterface {
    @Inject
    CarViewModel carViewModel;
    private Car car;
    LinearLayout ll;
    ImageView iv;

    public static OriginalParamFragment newInstance(String carJson) {
        OriginalParamFragment fragment = new OriginalParamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("carJson", carJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_original_param, container, false);
        unbinder = ButterKnife.bind(this, view);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
        return view;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            JsonParser parser = new JsonParser();
            // The string is parsed into a JsonObject and then mapped to Car. JSON that is not an
            // object makes getAsJsonObject throw.
            JsonObject json = parser.parse(bundle.getString("carJson")).getAsJsonObject();
            Gson gson = new Gson();
            car = gson.fromJson(json, Car.class);
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViewModel() {
        // The observer is added before the request, so an answer that arrives right away is still
        // shown.
        carViewModel.getOriginalParamResult().observe(this, new Observer<BaseRespose<OriginalParam>>() {
            @Override
            public void onChanged(BaseRespose<OriginalParam> originalParamBaseRespose) {
                if (originalParamBaseRespose.getCode() == 0) {
                    OriginalParam originalParam = originalParamBaseRespose.getData();
                    // When the data is null, the views keep their layout text and iv stays as it
                    // is.
                    if (originalParam == null) {
                        return;
                    }
                    // Every view returned for ll is checked; only TextViews that carry a tag are
                    // filled.
                    ArrayList<View> allChildViews = Tool.getAllChildViews(ll);
                    for (View v : allChildViews) {
                        if (v instanceof TextView && v.getTag() != null) {
                            TextView tv = (TextView) v;
                            // The tag must be a String holding an int. Tags 1 to 7 each pick one
                            // parameter, so a TextView tagged "3" gets getPYouxiangrongjiL();
                            // other numbers are left unchanged. A non-numeric tag throws
                            // NumberFormatException, and a tag that is not a String throws
                            // ClassCastException.
                            switch (Integer.parseInt((String) v.getTag())) {
                                case 1:
                                    tv.setText(originalParam.getPRanliaoxingshi());
                                    break;
                                case 2:
                                    tv.setText(originalParam.getPRanyoubiaohao());
                                    break;
                                case 3:
                                    tv.setText(originalParam.getPYouxiangrongjiL());
                                    break;
                                case 4:
                                    tv.setText(originalParam.getPQianluntaiguige());
                                    break;
                                case 5:
                                    tv.setText(originalParam.getPHouluntaiguige());
                                    break;
                                case 6:
                                    tv.setText(originalParam.getPJinguangdengguangyuan());
                                    break;
                                case 7:
                                    tv.setText(originalParam.getPYuanguangdengguangyuan());
                                    break;
                            }
                        }
                    }
                } else {
                    iv.setVisibility(View.VISIBLE);
                }

            }
        });
        // Without a configuration no request is sent, so the observer never fires and the layout
        // keeps its default text.
        if (car.getConfigCarEn() != null) {
            carViewModel.getOriginalParam(car.getConfigCarEn().getPPinpaiId(), car.getConfigCarEn().getPChexiId(), car.getConfigCarEn().getPChexingId());
        }
    }
}

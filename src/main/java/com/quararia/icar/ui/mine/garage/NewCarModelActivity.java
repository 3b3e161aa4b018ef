/*
 * Car-model search screen. Each edit that leaves non-empty trimmed text asks CarViewModel to
 * search, and the observer either shows the returned models or the server's message. Tapping a
 * model posts an EventBus message with code 8 that carries the model, then closes the screen with
 * no exit animation. initView must bind and inject before initUI builds the adapter, and
 * initListener attaches the tap handler to that adapter.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.adapter.NewCarModelAdapter;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.NewCarModel;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NewCarModelActivity extends BaseActivity implements InitInterface {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @Inject
    CarViewModel carViewModel;

    private NewCarModelAdapter newCarModelAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_car_model);
        unbinder = ButterKnife.bind(this);
        // Injection must come before initViewModel, which observes carViewModel.
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initUI() {
        initTitleBar(true, true,"车型搜索");
        newCarModelAdapter = new NewCarModelAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(newCarModelAdapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewModel() {
        // Observes with this activity's lifecycle, so updates stop when the activity is destroyed.
        carViewModel.getNewCarModelResult().observe(this, new Observer<BaseRespose<List<NewCarModel>>>() {
            @Override
            public void onChanged(BaseRespose<List<NewCarModel>> newCarModels) {
                // Code 0 replaces the list with the returned models, and any other code shows the
                // response's msg as a message.
                if (newCarModels.getCode()==0) {
                    newCarModelAdapter.notifiyData(newCarModels.getData());
                } else {
                    showMessage(newCarModels.getMsg());
                }
            }
        });
    }

    @Override
    public void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchStr = etSearch.getText().toString().trim();
                // Clearing the box sends no request, so the last results stay on screen.
                if (!Tool.isEmpty(searchStr)) {
                    carViewModel.searchCarModelList(searchStr);
                }
            }
        });
        newCarModelAdapter.setOnItemClickListener(new OnItemClickListener<NewCarModel>() {
            @Override
            public void onItemClick(NewCarModel newCarModel) {
                EventBusMessage<NewCarModel> eventBusMessage = new EventBusMessage<>();
                // Code 8 marks the message as a chosen car model for EventBus subscribers, and the
                // model goes in the message's data.
                eventBusMessage.setCode(8);
                eventBusMessage.setData(newCarModel);
                EventBus.getDefault().post(eventBusMessage);
                NewCarModelActivity.this.finish();

            }
        });
    }

    @Override
    public void finish() {
        // Passing 0 for both animations asks for no transition when the screen closes.
        overridePendingTransition(0,0);
        super.finish();
    }
}

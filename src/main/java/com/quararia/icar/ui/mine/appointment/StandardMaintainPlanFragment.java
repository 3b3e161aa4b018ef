/*
 * Shows a maintenance-plan table for one vehicle model. The model id arrives in the fragment
 * arguments and is sent to the view model. The returned list of maintenance entries is laid out in
 * a scrollable panel with one row header per entry, ten fixed column titles and one ten-cell row
 * per entry. onCreateView sets the order: inflate, bind views, read the id, inject the view model,
 * then register the observer and send the request. An unsuccessful or empty answer reveals the
 * image view iv instead of building a table.
 */
package com.quararia.icar.ui.mine.appointment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.quararia.icar.R;
import com.quararia.icar.adapter.MaintainPlanAdapter;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.MaintainInfo;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StandardMaintainPlanFragment extends BaseFragment implements InitInterface {
    @Inject
    CarViewModel carViewModel;
    /**
     * Filled by view binding in onCreateView, so it is null before that and again after unbinding.
     */
    ScrollablePanel scrollablePanel;

    /**
     * Read from the arguments in onCreateView; when it is empty, no request is sent at all.
     */
    private String chexingId;
    ImageView iv;
    private MaintainPlanAdapter maintainPlanAdapter;

    /**
     * The framework recreates fragments through a public no-argument constructor, so the id
     * travels in the arguments rather than in a constructor parameter.
     */
    public StandardMaintainPlanFragment() {
    }

    /**
     * Putting the id in the arguments bundle lets it survive recreation, because the framework
     * restores the arguments while plain fields are lost.
     */
    public static StandardMaintainPlanFragment newInstance(String chexingId) {
        StandardMaintainPlanFragment fragment = new StandardMaintainPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chexingId", chexingId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_standard_maintain_plan, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // Expects arguments as set by newInstance, and the key must match the one written there.
        chexingId = getArguments().getString("chexingId");
        // The cast requires the host to be MaintenanceManualActivity; any other host throws
        // ClassCastException here. Injection must come before initViewModel, which reads
        // carViewModel.
        MaintenanceManualActivity appActivity = (MaintenanceManualActivity) getActivity();
        DaggerAppComponent.builder().appModule(new AppModule(appActivity))
                .build()
                .inject(this);
        initUI();
        initListener();
        initViewModel();
        return view;
    }


    @Override
    public void initData() {
    }

    @Override
    public void initUI() {

    }


    @Override
    public void initListener() {
    }

    @Override
    public void initViewModel() {
        // Observing with this fragment as lifecycle owner delivers results only while the fragment
        // is active and drops the observer when it is destroyed.
        carViewModel.getMaintainListResult().observe(this, new Observer<BaseRespose<List<MaintainInfo>>>() {
            @Override
            public void onChanged(BaseRespose<List<MaintainInfo>> listBaseRespose) {
                // A table is built only when the code is 0 and at least one entry came back; any
                // other answer shows iv.
                if (listBaseRespose.getCode() == 0 && listBaseRespose.getData().size() > 0) {
                    List<String> leftItems = new ArrayList<>();
                    List<List<String>> rightItems = new ArrayList<>();
                    // These ten titles are the column headers, and their order must match the
                    // order in which the ten values are added to items below, column by column.
                    List<String> titles = new ArrayList<>();
                    titles.add("机油");
                    titles.add("机油滤");
                    titles.add("汽油添加剂");
                    titles.add("空气滤清");
                    titles.add("空调滤清");
                    titles.add("制动液");
                    titles.add("变速箱油");
                    titles.add("燃油滤");
                    titles.add("火花塞");
                    titles.add("防冻液");
                    // Each entry yields one row header and one row of ten cells. For example,
                    // three entries give three left items and a 3×10 grid of right items.
                    for (MaintainInfo maintainInfo : listBaseRespose.getData()) {
                        leftItems.add(maintainInfo.getMBaoyangxiangmu());
                        List<String> items = new ArrayList<>();
                        String jiyou = maintainInfo.getMJiyou();
                        items.add(jiyou);
                        String jiyoulv = maintainInfo.getMJjyoulv();
                        items.add(jiyoulv);
                        String qiyoujiajji = maintainInfo.getMQiyoutianjiaji();
                        items.add(qiyoujiajji);
                        String kongqinlv = maintainInfo.getMKongqilvqin();
                        items.add(kongqinlv);
                        String kongtiaoqianlv = maintainInfo.getMKongtiaolvqin();
                        items.add(kongtiaoqianlv);
                        String zhidongye = maintainInfo.getMZhidongji();
                        items.add(zhidongye);
                        String bianshuxiang = maintainInfo.getMBiansuxiangyou();
                        items.add(bianshuxiang);
                        String ranyoulv = maintainInfo.getMRanyoulv();
                        items.add(ranyoulv);
                        String huohuasai = maintainInfo.getMHuohuasai();
                        items.add(huohuasai);
                        String fangdongye = maintainInfo.getMFangdongye();
                        items.add(fangdongye);
                        rightItems.add(items);
                    }
                    // A new adapter is built for every successful answer and replaces whatever
                    // table the panel showed before.
                    maintainPlanAdapter = new MaintainPlanAdapter(leftItems, titles, rightItems);
                    scrollablePanel.setPanelAdapter(maintainPlanAdapter);

                } else {
                    iv.setVisibility(View.VISIBLE);
                }
            }
        });
        // With an empty id nothing is requested, so this call builds no table.
        if (!Tool.isEmpty(chexingId)) {
            carViewModel.getMaintainList(chexingId);
        }

    }

}

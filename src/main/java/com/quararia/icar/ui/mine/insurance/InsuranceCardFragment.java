/*
 * Shows a paged, pull-to-refresh list of insurance policies for one tab, whose kind comes from the
 * "type" argument. The "全部保单" tab lists policies of the car chosen in the spinner, other tabs
 * request policies with a null car id and flag 1, and the "即将到期" tab hides the car-selection row.
 * Refresh and load-more send requests to InsuranceViewModel, and the LiveData observers set up in
 * initViewModel write the results into the adapter, so pageNo and pageSize are shared between the
 * request paths and the list observer. Row actions from the adapter send, download, preview or
 * consult on a policy. A downloaded Bitmap is either shown in the preview image or saved to
 * storage on an io thread.
 */
package com.quararia.icar.ui.mine.insurance;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quararia.icar.R;
import com.quararia.icar.adapter.InsurancePolicyAdapter;
import com.quararia.icar.customview.SignDialog;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.SettingActivity;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.AppPermission;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.SystemIntentUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.angmarch.views.NiceSpinner;

public class InsuranceCardFragment extends BaseFragment implements InitInterface, View.OnClickListener {
    /**
     * 1-based page to request next. Refresh resets it to 1 and load-more raises it; it is lowered
     * again when a load-more page comes back empty.
     */
    private int pageNo = 1;//页数
    /**
     * Starts at 15. refresh() replaces it with the adapter's row count whenever rows exist, so 32
     * loaded rows give a pageSize of 32.
     */
    private int pageSize = 15;//每页显示的数量
    /**
     * Set by the download and preview actions, and read again in onRequestPermissionsResult after
     * storage access is granted.
     */
    private int currentId;//当前选中的保险的id
    /**
     * Stored by the consult dialog before dialing, so the call-permission result can dial the same
     * number.
     */
    private String currentPhone;//当前咨询的保险公司电话
    private InsurancePolicyAdapter insurancePolicyAdapter;
    private InsurancePolicyAdapter.OnClickListener onClickListener;
    /**
     * Set by the preview action and cleared when the bitmap arrives, so the bitmap observer can
     * tell a preview apart from a download to save.
     */
    private boolean isPreview;//是否是预览
    private SignDialog signDialog;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;//下拉刷新
    @BindView(R.id.rv_insurancePolicy)
    SwipeMenuRecyclerView rvInsurancePolicy;//保单列表
    @BindView(R.id.spinner)
    NiceSpinner niceSpinner;//车辆选择
    @BindView(R.id.iv_nomessage)
    ImageView ivNomessage;//当没有数据时展示的图片
    @BindView(R.id.iv_pre)
    ImageView pre;
    @BindView(R.id.ll)
    LinearLayout ll;

    @Inject
    InsuranceViewModel insuranceViewModel;
    @Inject
    CarViewModel carViewModel;
    private String type;
    /**
     * Maps each spinner label (the plate number, or the frame number when the plate is empty) to
     * its car. It is taken from CarViewModel.getCars, filled in init, and looked up with the
     * spinner text to get the car id.
     */
    private Map<String, Car> cars;
    /**
     * Holds the save-to-storage subscription so that onDestroy can dispose it.
     */
    private Disposable mDisposable;

    @Override
    public void initData() {//初始化数据

    }

    /**
     * Stores the tab type under "type". onCreateView reads it back and other code calls equals on
     * it, so it must not be null.
     */
    public static InsuranceCardFragment newInstance(String type) {
        InsuranceCardFragment fragment = new InsuranceCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_card, container, false);
        InsuranceSearchActivity activity = (InsuranceSearchActivity) getActivity();
        // Injection must come first because the lines below read carViewModel.
        getDigger().inject(this);
        // Binds the @BindView fields, which initUI, initListener and the type check above all use.
        unbinder = ButterKnife.bind(this, view);
        cars = carViewModel.getCars();
        type = getArguments().getString("type");
        if (type.equals("即将到期")) ll.setVisibility(View.GONE);
        // initListener creates the adapter that the observers and the refresh started by
        // autoRefresh read, so these three calls must run before autoRefresh.
        initUI();
        initListener();
        initViewModel();
        // Starts a pull-to-refresh, which reaches refresh() through the listener set in
        // initListener.
        smartRefreshLayout.autoRefresh();
        return view;
    }

    @Override
    public void initUI() {
        //加载更多开启
        smartRefreshLayout.setEnableAutoLoadmore(true);
        //下拉刷新开启
        smartRefreshLayout.setEnableRefresh(true);
        // The empty-state image stays hidden until an empty result or an empty car list shows it.
        ivNomessage.setImageDrawable(getResources().getDrawable(R.drawable.empty_all_insurance));
        ivNomessage.setVisibility(View.GONE);
        // A zero change duration makes change notifications redraw rows without the cross-fade.
        rvInsurancePolicy.getItemAnimator().setChangeDuration(0);
        //spinner的下拉背景
        niceSpinner.setBackgroundResource(R.drawable.shape_radius16_btn);
        rvInsurancePolicy.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInsurancePolicy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 20 px above and below every row, so neighbouring rows end up 40 px apart.
                outRect.bottom = 20;
                outRect.top = 20;
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // type is only set in onCreateView, so hints that arrive before the view exists are
        // skipped. After that, each time the tab becomes visible the list reloads.
        if (isVisibleToUser && type != null) {
            refresh();
        }
    }


    /**
     * 根据车辆列表初始化车辆选择并加载保单
     *
     * @param list 车辆列表
     */
    public void init(List<Car> list) {
        // Kept on the application object; refresh and load-more treat a non-null list as cars
        // already known and skip asking CarViewModel again.
        getMyAppliaction().setCarList(list);
        // With no cars there is nothing to query, so the empty image is shown and any active
        // refresh is ended here, because no policy result will come to end it.
        if (list.size() == 0) {
            ivNomessage.setVisibility(View.VISIBLE);
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            return;
        }
        List<String> carNums = new ArrayList<>();
        // A car with no plate number is keyed and labelled by its frame number. If two cars share
        // a label, the later one replaces the earlier in the map, but both labels go into the
        // spinner.
        for (Car car : list) {
            if (!Tool.isEmpty(car.getCarNum())) {
                cars.put(car.getCarNum(), car);
                carNums.add(car.getCarNum());
            } else {
                cars.put(car.getCarFrame(), car);
                carNums.add(car.getCarFrame());
            }
        }
        // After the spinner is filled, its text is looked up in cars to pick the car whose page
        // pageNo is requested with flag 0.
        niceSpinner.attachDataSource(carNums);
        insuranceViewModel.findInsuanceList(cars.get(niceSpinner.getText().toString()).getId(), 0, pageNo, pageSize);
    }

    @Override
    public void initViewModel() {
        // Handles every policy page. If the layout is loading more, the page is appended;
        // otherwise it is treated as a refresh result.
        insuranceViewModel.getInsuranceListResult().observe(this, new Observer<List<InsurancePolicy>>() {
            @Override
            public void onChanged(@Nullable List<InsurancePolicy> insurancePolicies) {
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                    // An empty load-more page steps pageNo back, so the next load-more asks for
                    // the same page again.
                    if (insurancePolicies.size() == 0) {
                        pageNo--;
                    }
                    insurancePolicyAdapter.loadMore(insurancePolicies);
                } else {
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    if (insurancePolicies.size() > 0) {
                        ivNomessage.setVisibility(View.GONE);
                        // notifyData is used only when the adapter already has rows and the count
                        // differs. For example, 15 shown and 12 returned takes notifyData, while
                        // 15 shown and 15 returned, or 0 shown, takes notifyItem.
                        if (insurancePolicyAdapter.getItemCount() != insurancePolicies.size() && insurancePolicyAdapter.getItemCount() != 0) {
                            insurancePolicyAdapter.notifyData(insurancePolicies);
                        } else {
                            insurancePolicyAdapter.notifyItem(insurancePolicies);
                        }
                    } else {
                        // An empty refresh result clears the rows and shows the empty image.
                        insurancePolicyAdapter.notifyItem(new ArrayList<>());
                        ivNomessage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // A car list arrives here after refresh or load-more called findCarList, and init then
        // fills the spinner and requests the first page.
        carViewModel.getCarListResult().observe(this, new Observer<List<Car>>() {
            @Override
            public void onChanged(@Nullable List<Car> carList) {
                init(carList);
            }
        });

        // Receives the bitmap requested by download(), and hideLoading ends the loading state that
        // download() showed.
        insuranceViewModel.getInsuranceFileResult().observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(@Nullable final Bitmap bitmap) {
                hideLoading();
                // A bitmap during a preview goes to the full-size image and clears the flag. Any
                // other bitmap is saved, and a null bitmap means the policy image is not
                // available.
                if (bitmap != null && isPreview) {
                    isPreview = false;
                    pre.setImageBitmap(bitmap);
                    showOrHidePreview();
                } else if (bitmap != null) {
                    // The file is written on an io thread and the toast is shown on the main
                    // thread. The name is the current time in yyyyMMddHHmmss plus ".JPEG", so two
                    // saves in the same second get the same name.
                    mDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                            FileUtils.saveBitmap(getActivity(), bitmap, dateFormat.format(new Date()) + ".JPEG");

                            emitter.onNext(1);
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(@NonNull Integer integer) throws Exception {
                                    Log.i("123", "321313");
                                    loadingDialog.dismiss();
                                    ToastUtils.Tshort(getContext(), "保存至相册");
                                }
                            });
                } else {
                    ToastUtils.Tshort(getContext(), "保单未生成");
                }
            }
        });

        // Every send result, whatever its text, shows the success message.
        insuranceViewModel.getSendInsuranceResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showMessage("发送成功");
            }
        });
    }

    /**
     * Toggles the preview image. Hiding sets AnimationUtil.moveToViewBottom and showing sets
     * moveToViewLocation; both a tap on the image and a new preview bitmap call this.
     */
    public void showOrHidePreview() {
        if (pre.getVisibility() == View.VISIBLE) {
            pre.setVisibility(View.GONE);
            pre.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            pre.setVisibility(View.VISIBLE);
            pre.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    /**
     * Reloads from page 1 with the page size equal to the rows now shown, so 45 loaded rows come
     * back as one page of 45 and 0 rows fall back to 15. Later load-more calls keep that size, so
     * the next one asks for page 2 of 45.
     */
    public void refresh() {
        if (insurancePolicyAdapter.getItemCount() == 0) pageSize = 15;
        else pageSize = insurancePolicyAdapter.getItemCount();
        pageNo = 1;

        // The "全部保单" tab needs a car. With no stored car list, the cars are fetched and the car
        // observer continues. With a list but empty spinner text, init fills the spinner.
        // Otherwise the selected car's policies are requested with flag 0.
        if (type.equals("全部保单")) {
            if (getMyAppliaction().getCarList() != null) {
                if (!Tool.isEmpty(niceSpinner.getText().toString()))
                    insuranceViewModel.findInsuanceList(cars.get(niceSpinner.getText().toString()).getId(), 0, pageNo, pageSize);
                else init(getMyAppliaction().getCarList());
            } else carViewModel.findCarList();
        } else
            insuranceViewModel.findInsuanceList(null, 1, pageNo, pageSize);
    }

    @Override
    public void initListener() {
        // Raises pageNo first, then makes the same request choice as refresh(), keeping the
        // pageSize that refresh() left.
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNo++;
                if (type.equals("全部保单")) {
                    if (getMyAppliaction().getCarList() != null) {
                        if (!Tool.isEmpty(niceSpinner.getText().toString()))
                            insuranceViewModel.findInsuanceList(cars.get(niceSpinner.getText().toString()).getId(), 0, pageNo, pageSize);
                        else init(getMyAppliaction().getCarList());
                    } else carViewModel.findCarList();
                } else
                    insuranceViewModel.findInsuanceList(null, 1, pageNo, pageSize);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        pre.setOnClickListener(this);

        // Row actions for the adapter, which is built and given this listener at the end of
        // initListener.
        onClickListener = new InsurancePolicyAdapter.OnClickListener() {

            @Override
            public void onSend(InsurancePolicy insurancePolicy) {
                // Sending needs an email on the customer. Without one, a toast is shown,
                // Tool.delay(1000) runs, and the settings screen opens.
                if (!Tool.isEmpty(getCustomer().getEmail()))
                    insuranceViewModel.send(insurancePolicy.getId());
                else {
                    ToastUtils.Tshort(getContext(), "邮箱未设置");
                    Tool.delay(1000);
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onDownload(InsurancePolicy insurancePolicy) {
                // currentId is kept for the 11005 permission result, which downloads this policy
                // when storage access is granted.
                currentId = insurancePolicy.getId();
                if (AppPermission.checkSdCard(InsuranceCardFragment.this))
                    download(currentId);
            }

            @Override
            public void preview(InsurancePolicy insurancePolicy) {
                // Preview downloads without the storage check, and the flag routes the bitmap to
                // the preview image instead of the save branch.
                isPreview = true;
                currentId = insurancePolicy.getId();
                download(currentId);
            }

            @Override
            public void onCall(InsurancePolicy insurancePolicy) {
                // The company name fills two format arguments of R.string.insurance_company, after
                // the type name and before the phone.
                String content = getString(R.string.insurance_company, insurancePolicy.getInsuranceType().getTypeName(), insurancePolicy.getInsuranceType().getInsuranceCompany(), insurancePolicy.getInsuranceType().getInsuranceCompany(), insurancePolicy.getInsuranceType().getPhone());
                consult(content, insurancePolicy.getInsuranceType().getPhone());
            }

            @Override
            public void onButtonClick(InsurancePolicy insurancePolicy) {
                // getChecked picks the screen: 2 or 4 opens RenewInsuranceActivity, and null or
                // any other value opens InsuranceCardActivity. In every case the policy is passed
                // as Gson JSON under "insurance".
                if (insurancePolicy.getChecked() == null) {
                    Intent intent = new Intent(getContext(), InsuranceCardActivity.class);
                    intent.putExtra("insurance", new Gson().toJson(insurancePolicy));
                    startActivity(intent);
                } else if (insurancePolicy.getChecked() == 2 || insurancePolicy.getChecked() == 4) {
                    Intent intent = new Intent(getContext(), RenewInsuranceActivity.class);
                    intent.putExtra("insurance", new Gson().toJson(insurancePolicy));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), InsuranceCardActivity.class);
                    intent.putExtra("insurance", new Gson().toJson(insurancePolicy));
                    startActivity(intent);
                }
            }
        };
        // Picking a car changes the spinner text. Only text that is a key in cars updates the
        // activity's car number and starts a refresh for that car.
        niceSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (cars.get(niceSpinner.getText().toString().trim()) != null) {
                    ((InsuranceSearchActivity) getActivity()).setCarNum(niceSpinner.getText().toString().trim());
                    smartRefreshLayout.autoRefresh();
                }
            }
        });
        // The adapter also receives the tab type along with the row listener built above.
        insurancePolicyAdapter = new InsurancePolicyAdapter(getContext());
        insurancePolicyAdapter.setOnClickListener(onClickListener);
        insurancePolicyAdapter.setType(type);
        rvInsurancePolicy.setAdapter(insurancePolicyAdapter);
    }

    @Override
    public void onClick(View v) {
        // Tapping the preview image toggles it, which hides it when shown.
        if (v.getId() == R.id.iv_pre)
            showOrHidePreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {//请求权限回调
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 11005://内存卡权限的请求码
                // Downloads the policy stored in currentId by onDownload, if the first result is a grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    download(currentId);
                else ToastUtils.Tshort(getContext(), "请至权限中心打开本应用的存储权限");
                break;
            case 11007://拨号权限的请求码
                // On grant, dials currentPhone, which the consult dialog stored before its call
                // attempt.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    SystemIntentUtils.call(this, currentPhone);
                else ToastUtils.Tshort(getContext(), "请至权限中心打开本应用的电话权限");
                break;
        }
    }

    /**
     * Shows the loading state that the bitmap observer hides when the result arrives.
     */
    private void download(int id) {
        showLoading();
        insuranceViewModel.download(id);
    }

    private void consult(String content, final String phone) {
        //每次按当前保单的内容和电话创建对话框
        signDialog = new SignDialog(getContext());
        signDialog.setTitle("详询");
        signDialog.setContent(content);
        signDialog.setConfirmText("电话查询");
        // Confirm closes the dialog, stores the number for the 11007 permission result, then
        // passes it to SystemIntentUtils.call.
        signDialog.setOnClickListener(new SignDialog.OnClickListener() {
            @Override
            public void onclick() {
                signDialog.dismiss();
                currentPhone = phone;
                SystemIntentUtils.call(InsuranceCardFragment.this, phone);
            }
        });
        signDialog.show();
    }

    @Override
    public void onDestroy() {
        // mDisposable is null until a bitmap has been saved. Disposing it stops a save still in
        // progress from calling back into this fragment after destruction.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}

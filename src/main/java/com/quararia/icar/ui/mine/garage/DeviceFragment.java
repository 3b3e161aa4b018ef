/*
 * Lists the devices bound to one car and lets the user add one, delete one, or mark one as the
 * car's default. The car arrives as JSON in the fragment arguments; onCreateView binds views,
 * injects the view models, then runs initData, initUI, initListener and initViewModel in that
 * order, and the last of these also starts the first device-list load. Each user action calls a
 * CarViewModel or DeviceViewModel method, and the matching LiveData observer updates the list,
 * posts a car refresh through EventMessageUtil, and shows a toast or dialog. The fields mDevice
 * and position carry the item chosen in a click until its result comes back.
 */
package com.quararia.icar.ui.mine.garage;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.adapter.DeviceAdapter;
import com.quararia.icar.customview.SignDialog;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.Device;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.EventMessageUtil;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.List;

import javax.inject.Inject;

public class DeviceFragment extends BaseFragment implements View.OnClickListener,InitInterface{


    @BindView(R.id.tv_addDevice)
    TextView tvAddDevice;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    /**
     * Rebuilt on each device-list result; the set-default and delete observers act on whichever
     * instance is current.
     */
    private DeviceAdapter deviceAdapter;
    /**
     * Created in initListener, which runs before initViewModel, so every adapter built from a list
     * result receives it.
     */
    private DeviceAdapter.OnClickListener onClickListener;
    @Inject
    CarViewModel carViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    UserViewModel userViewModel;
    private Dialog addDeviceDialog;
    /**
     * Inputs of the add-device dialog, reassigned each time the dialog is built.
     */
    private EditText etEquipNum,etCode;
    private Car car;
    /**
     * Device last tapped as default, read when the set-default result arrives.
     */
    private Device mDevice;
    /**
     * Adapter position of the device awaiting deletion, read when the unbind result arrives.
     */
    private int position;
    /**
     * Any non-null value set through setType before the view is created makes initUI open the
     * add-device dialog at once.
     */
    private String type;


    public DeviceFragment() {
    }


    /**
     * Stores the car JSON under key carJson; initData parses it back into a Car.
     */
    public static DeviceFragment newInstance(String carJson) {

        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString("carJson",carJson);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        unbinder = ButterKnife.bind(this,view);
        // Injection must happen before initViewModel observes the view models.
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view.
        if(addDeviceDialog != null && addDeviceDialog.isShowing()){
            addDeviceDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_addDevice:
                addDeviceDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new Dialog on each call and replaces the field, so the confirm button reads the
     * newest etEquipNum and etCode.
     */
    public void addDeviceDialog() {
        addDeviceDialog = new Dialog(getActivity(),R.style.MyDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_device,null,false);
        etEquipNum = view.findViewById(R.id.et_equipNum);
        etCode = view.findViewById(R.id.et_code);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDeviceDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addDevice();
            }
        });

        addDeviceDialog.setContentView(view);
        //使宽度占屏幕比
        int width = getResources().getDisplayMetrics().widthPixels;
        Window window = addDeviceDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen, truncated to int: a 1080-pixel-wide screen gives an
        // 864-pixel dialog.
        params.width = (int) (width * 0.8);
        window.setAttributes(params);
        addDeviceDialog.show();
    }

    /**
     * Sends the entered device number and activation code for this car; the dialog stays open
     * until the bind-result observer closes it.
     */
    private void addDevice(){
        String equipNum = etEquipNum.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Input is trimmed first, so text of only spaces counts as empty and no request is sent.
        if(equipNum == null || "".equals(equipNum)){
            ToastUtils.Tshort(getActivity(),"设备号不能为空");
            return;
        }
        if(code == null || "".equals(code)){
            ToastUtils.Tshort(getActivity(),"激活码不能为空");
            return;
        }
        carViewModel.bindDevice(car.getId(),equipNum,code);
    }

    @Override
    public void initUI() {
        rvDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        if(type != null){
            addDeviceDialog();
        }

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            String carJson = bundle.getString("carJson");
            JsonParser jsonParser = new JsonParser();
            // Parsed into a JsonObject first, then mapped onto Car by Gson.
            JsonObject jsonObject = jsonParser.parse(carJson).getAsJsonObject();
            car = new Gson().fromJson(jsonObject,Car.class);
        }
    }


    @Override
    public void initViewModel() {

        // On a bind result, reports success, refreshes other car views, reloads this car's device
        // list, and closes the add dialog if it is still showing.
        carViewModel.getBindDevcieResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {

                ToastUtils.Tshort(getActivity(),"添加成功");
                EventMessageUtil.postRefreshCar();
                deviceViewModel.findDeviceList(car.getId());
                if(addDeviceDialog.isShowing()){
                    addDeviceDialog.dismiss();
                }
            }
        });

        deviceViewModel.getDeviceListResult().observe(this, new Observer<List<Device>>() {
            @Override
            public void onChanged(@Nullable List<Device> deviceList) {
                // A missing default is replaced by -1 so DeviceAdapter always receives a number.
                if(car.getDefaultProductId() == null){
                    car.setDefaultProductId(-1);
                }
                // A new adapter per result, wired to the listener made in initListener.
                deviceAdapter = new DeviceAdapter(deviceList,car.getDefaultProductId());
                deviceAdapter.setOnClickListener(onClickListener);
                rvDevice.setAdapter(deviceAdapter);
            }
        });


        deviceViewModel.getSetDeviceDefaultResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> baseRespose) {
                // Only code 0 moves the default to mDevice; on any other code the adapter is still
                // notified, with the unchanged default id.
                if(baseRespose.getCode() == 0){
                    car.setDefaultProductId(mDevice.getId());
                }
                EventMessageUtil.postRefreshCar();
                deviceAdapter.notifyItem(car.getDefaultProductId());
            }
        });
        // Ends the loading started in makesure; on code 0 removes the item at the saved position
        // and reports success, otherwise shows the response message.
        carViewModel.getUnBindDeviceResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> baseRespose) {
                hideLoading();
                if(baseRespose.getCode() == 0){
                    EventMessageUtil.postRefreshCar();
                    deviceAdapter.remove(position);
                    result("删除成功");

                }else {
                    result(baseRespose.getMsg());
                }
            }
        });

        // First load; its result arrives through the device-list observer registered above.
        deviceViewModel.findDeviceList(car.getId());
    }

    @Override
    public void initListener() {
        tvAddDevice.setOnClickListener(this);
        // onCheck stores the device and requests it as default; onDelete saves the position and
        // asks for confirmation before any unbind.
        onClickListener = new DeviceAdapter.OnClickListener() {
            @Override
            public void onCheck(Device device) {
                mDevice = device;
                deviceViewModel.setDeviceDefault(car.getId(),device.getId());
            }

            @Override
            public void onDelete(int deviceId,int pos) {
                position = pos;
                makesure(deviceId);
            }
        };
    }

    /**
     * One-button notice dialog showing text; its button only dismisses it.
     */
    private void result(String text){
        SignDialog signDialog = new SignDialog(getActivity());
        signDialog.setConfirmText("确定");
        signDialog.setTitle("提示");
        signDialog.setContent(text);
        signDialog.setOnClickListener(new SignDialog.OnClickListener() {
            @Override
            public void onclick() {
                signDialog.dismiss();
            }
        });
        signDialog.show();
    }

    /**
     * Confirmation dialog whose button dismisses it, shows loading, and unbinds the device by id.
     */
    private void makesure(int deviceId){
        SignDialog signDialog = new SignDialog(getActivity());
        signDialog.setConfirmText("确定");
        signDialog.setTitle("提示");
        signDialog.setContent("是否确定删除此设备");
        signDialog.setOnClickListener(new SignDialog.OnClickListener() {
            @Override
            public void onclick() {
                signDialog.dismiss();
                showLoading();
                carViewModel.unBindDevice(deviceId);
            }
        });
        signDialog.show();
    }

    /**
     * Has effect only when called before the view is created, because initUI reads type only
     * during onCreateView.
     */
    public void setType(String type){
        this.type = type;
    }
}

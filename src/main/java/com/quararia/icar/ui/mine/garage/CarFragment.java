/*
 * Edits one car that arrives as JSON. initData parses the JSON into car, initUI fills the form
 * from it, and a tap on the edit button checks the frame and engine numbers before sending a new
 * Car to CarViewModel.updateCar. The brand and series IDs live in fields that the EventBus
 * subscriber sets after CarBrandActivity is opened from the model row. updateCar copies those IDs
 * only when they are non-null. onCreateView must bind, inject, parse, fill, listen and then
 * observe, because initUI reads car and initViewModel uses the injected view model. Deleting asks
 * for confirmation first, and the observed unbind result closes the host activity on success.
 */
package com.quararia.icar.ui.mine.garage;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.adapter.ProvincialAbbreviationAdapter;
import com.quararia.icar.customview.BounceScrollView;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.customview.SignDialog;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.NewCarModel;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.DateUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarFragment extends BaseFragment implements View.OnClickListener, InitInterface {
    @BindView(R.id.et_carNum)
    EditText etCarNum;
    @BindView(R.id.et_carEngine)
    EditText etCarEngine;
    @BindView(R.id.tv_carYear)
    TextView tvCarYear;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.et_carFrame)
    EditText etCarFrame;
    @BindView(R.id.tv_editInfo)
    TextView tvEditInfo;
    @BindView(R.id.tv_provincialAbbreviation)
    TextView tvAbbreviation;
    @BindView(R.id.rv_provincialAbbreviation)
    RecyclerView rvAbbreviation;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.scroll)
    HorizontalScrollView scroll;
    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.iv_close)
    ClickImageView ivClose;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.bounceScrollView)
    BounceScrollView bounceScrollView;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    /**
     * Picker for the registration date, with year, month and day wheels only. It is built in
     * initUI and shown when tvRegisterDate is tapped.
     */
    private TimePickerView pickerView;
    /**
     * Created on the first showAbbreviation call, so the grid gets its adapter and layout manager
     * only once.
     */
    private ProvincialAbbreviationAdapter abbreviationAdapter;

    @Inject
    CarViewModel carViewModel;

    /**
     * Parsed from the carJson argument in initData and read by initUI, updateCar and the unbind
     * observer. It is only assigned when the fragment has arguments.
     */
    private Car car;
    /**
     * Stays null until a code-8 message picks a model. updateCar overrides the brand only when
     * this is set.
     */
    private Integer id; //品牌ID
    /**
     * Set when the picked item has a model ID of 0. Like id, it goes into the update only when
     * non-null.
     */
    private Integer chexiId;//车系ID


    /**
     * The car JSON travels in the arguments Bundle, so initData can rebuild the Car after the
     * fragment is recreated.
     */
    public static CarFragment newInstance(String carJson) {

        Bundle args = new Bundle();
        args.putString("carJson", carJson);
        CarFragment fragment = new CarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Injection has to run before initViewModel, which reads carViewModel.
        getDigger().inject(this);
        // The guard stops a second onCreateView on the same fragment from registering twice, which
        // EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData must run before initUI, because initUI reads car for every field.
        initData();
        initUI();
        initListener();
        initViewModel();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_editInfo:
                updateCar();
                break;
            case R.id.tv_provincialAbbreviation:
                showAbbreviation();
                break;
            case R.id.container:
                hideAbreviation();
                break;
            case R.id.tv_carYear:
                // The row text is refreshed by the event subscriber once a code-8 message with the
                // selection is posted.
                startActivity(new Intent(getActivity(), CarBrandActivity.class));
                break;
            case R.id.tv_delete:
                makesure();
                break;
            case R.id.iv_close:
                showOrHideQuestion();
                break;
            case R.id.iv_question:
                showOrHideQuestion();
                break;
            case R.id.tv_register_date:
                pickerView.show();
                break;
        }
    }

    /**
     * Toggles the help panel. The animation is attached after the visibility change, so the panel
     * slides down when hidden and back into place when shown.
     */
    private void showOrHideQuestion() {
        if (llQuestion.getVisibility() == View.VISIBLE) {
            llQuestion.setVisibility(View.GONE);
            llQuestion.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            llQuestion.setVisibility(View.VISIBLE);
            llQuestion.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    @Subscribe
    public void event(EventBusMessage<NewCarModel> message) {
        if (message.getCode() == 8) {
            //未选车型时只记录车系
            if (message.getData().getPChexingId() == 0) {
                // With id null, updateCar sends only the series, and the brand on the loaded car
                // is also cleared.
                chexiId = message.getData().getPChexiId();
                id = null;
                car.setBrandId(null);
                tvCarYear.setText(message.getData().getPChexi());
            } else {
                // Picking a model replaces id and leaves chexiId as it was.
                id = message.getData().getPChexingId();
                tvCarYear.setText(message.getData().getPChexingmingcheng());
            }
        }
    }

    /**
     * Confirms before unbinding. The unbind outcome is handled by the observer registered in
     * initViewModel.
     */
    private void makesure() {
        SignDialog dialog = new SignDialog(getActivity());
        dialog.setConfirmText("确定");
        dialog.setTitle("提示");
        dialog.setContent("是否确定要删除此车辆");
        dialog.setOnClickListener(new SignDialog.OnClickListener() {
            @Override
            public void onclick() {
                // The dialog is dismissed before the request, so it closes whatever the result.
                dialog.dismiss();
                carViewModel.unBindCar(car.getId());
            }
        });
        dialog.show();
    }


    /**
     * Builds a fresh Car that holds only this car's id and the edited fields. It validates that
     * Car, copies it into the stored default car if the IDs match, and then sends it.
     */
    private void updateCar() {
        // The plate is the province prefix plus the typed rest. For example, prefix 京 and "a12345"
        // become 京A12345 after upper-casing.
        String num = tvAbbreviation.getText().toString() + etCarNum.getText().toString().trim();
        String frame = etCarFrame.getText().toString().trim();
        String engine = etCarEngine.getText().toString().trim();
        String nickname = etNickname.getText().toString().trim();
        String registerDate = tvRegisterDate.getText().toString().trim();
        Car car = new Car();
        car.setId(this.car.getId());
        // If the typed part is empty, an empty plate is sent rather than the prefix alone.
        if (!Tool.isEmpty(etCarNum.getText().toString().trim())) {
            car.setCarNum(num.toUpperCase());
        } else {
            car.setCarNum("");
        }
        // The frame number must be exactly 17 characters long. If it is not, a message is shown,
        // focus moves to the field and nothing is sent.
        if (!Tool.isEmpty(frame) && frame.length() == 17) {
        } else {
            showMessage("请输入17位的车架码");
            etCarFrame.requestFocus();
            return;
        }
        // The engine number needs at least 6 characters. A 5-character value such as "12345" stops
        // the update here.
        if (!Tool.isEmpty(engine) && engine.length() >= 6) {
        } else {
            showMessage("发动机号须大于或等于6位");
            etCarEngine.requestFocus();
            return;
        }
        car.setCarFrame(frame);
        car.setCarEngine(engine);
        car.setDriveLicenseDate(registerDate);
        car.setCarColor(etColor.getText().toString().trim());
        // The model or series name shown in tvCarYear is stored in the annual fee field.
        car.setAnnualFee(tvCarYear.getText().toString());
        car.setLoveCarName(nickname);
        // The brand and series are sent only after a selection on this screen has set them.
        if (null != id)
            car.setBrandId(id);
        if (null != chexiId)
            car.setSeriesId(chexiId);
        //若为默认车辆，则修改完也要修改默认
        if (null != getCarDefault() && getCarDefault().getId().longValue() == car.getId().longValue()) {
            // The local default car is rewritten here, before the server responds and regardless
            // of that response.
            Car carDefault = getCarDefault();
            carDefault.setCarNum(car.getCarNum());
            carDefault.setDriveLicenseDate(registerDate);
            if (null != id)
                carDefault.setBrandId(id);
            if (null != chexiId)
                carDefault.setSeriesId(chexiId);
            carDefault.setCarFrame(frame);
            carDefault.setCarEngine(engine);
            carDefault.setDriveLicenseDate(registerDate);
            carDefault.setCarColor(etColor.getText().toString().trim());
            carDefault.setAnnualFee(tvCarYear.getText().toString());
            carDefault.setLoveCarName(nickname);
            setCarDefault(carDefault);
            setMyCarDefault(carDefault);
        }

        // On success the getUpdateCarResult observer shows a toast.
        carViewModel.updateCar(car);
    }

    @Override
    public void initUI() {
        // Only the first three type flags are true, so the picker shows year, month and day. The
        // picked date is written with the pattern yyyy-MM-dd.
        pickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvRegisterDate.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(15)//滚轮文字大小
                .setTextColorCenter(getResources().getColor(R.color.btn))//设置选中项文字颜色
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.btn))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .isCenterLabel(false)
                .build();

        // Runs once after layout, when the color cards have positions and widths, to mark and
        // center the car's saved color. The listener removes itself at the end.
        scroll.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        List<View> list = Tool.getAllChildViews(scroll.getChildAt(0));
                        if (!Tool.isEmpty(car.getCarColor())) {
                            for (int i = 0; i < list.size(); i++) {
                                View view = list.get(i);
                                if (view instanceof CardView) {
                                    CardView cardView = (CardView) view;
                                    // Cards are matched by their tag text against the saved color.
                                    // Each card's first child is its check-mark image.
                                    if (cardView.getTag().equals(car.getCarColor())) {
                                        ImageView imageView = (ImageView) cardView.getChildAt(0);
                                        // The card tagged 黑色 gets the check1 drawable before the
                                        // check mark is shown.
                                        if (cardView.getTag().equals("黑色")) {
                                            imageView.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.check1));
                                        }
                                        imageView.setVisibility(View.VISIBLE);
                                        // Centers the matched card. For example, a scroll width of
                                        // 400 with card x 500 and card width 100 gives a center of
                                        // 550 and a scroll to 350.
                                        int width = scroll.getWidth();
                                        int left = (int) cardView.getX() + cardView.getWidth() / 2;
                                        scroll.smoothScrollTo(left - width / 2, 0);
                                    }
                                }
                            }
                        }
                        scroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
        // When the insure flag is true, the frame and engine fields can't be focused or clicked. A
        // null flag counts as false.
        if (car.getInsure() != null && car.getInsure()) {
            etCarFrame.setFocusable(false);
            etCarEngine.setFocusable(false);
            etCarEngine.setClickable(false);
            etCarFrame.setClickable(false);
        }
        // The first character of the saved plate goes to the prefix view and the rest to the edit
        // field, so 京A12345 splits into 京 and A12345. With no plate, the prefix is set to 京.
        if (null != car.getCarNum() && car.getCarNum().length() > 0) {
            tvAbbreviation.setText(car.getCarNum().substring(0, 1));
            if (car.getCarNum().length() > 1)
                etCarNum.setText(car.getCarNum().substring(1, car.getCarNum().length()));
        } else {
            tvAbbreviation.setText("京");
        }
        if (!Tool.isEmpty(car.getLoveCarName())) {
            etNickname.setText(car.getLoveCarName());
        }
        // Every descendant of the color strip gets this listener. Each tap hides every card's
        // check mark, shows it on the card whose tag equals the tapped view's tag, writes that tag
        // into etColor and centers the card.
        List<View> list = Tool.getAllChildViews(scroll.getChildAt(0));
        for (View view : list) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < list.size(); i++) {
                        View view1 = list.get(i);
                        if (view1 instanceof CardView) {
                            CardView cardView = (CardView) view1;
                            ImageView imageView = (ImageView) cardView.getChildAt(0);
                            imageView.setVisibility(View.GONE);
                                if (cardView.getTag().equals(view.getTag())) {
                                    if (view.getTag().equals("黑色")) {
                                        imageView.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.check1));
                                    }
                                    etColor.setText((String) view.getTag());
                                    imageView.setVisibility(View.VISIBLE);
                                    int width = scroll.getWidth();
                                    int left = (int) cardView.getX() + cardView.getWidth() / 2;
                                    scroll.smoothScrollTo(left - width / 2, 0);
                                }
                        }
                    }
                }
            });
        }
        // The model name takes priority, and the series name is shown only when the model name is
        // null.
        if (null != car.getConfigCarEn()) {
            if (null != car.getConfigCarEn().getPChexingmingcheng()) {
                tvCarYear.setText(car.getConfigCarEn().getPChexingmingcheng());
            } else {
                tvCarYear.setText(car.getConfigCarEn().getPChexi());
            }
        }
        etCarEngine.setText(car.getCarEngine());
        tvRegisterDate.setText(car.getDriveLicenseDate());
        etColor.setText(car.getCarColor());
        etCarFrame.setText(car.getCarFrame());
        // Places the cursor after any existing plate text.
        if (etCarNum.getText().toString().trim().length() > 0)
            etCarNum.setSelection(etCarNum.getText().toString().trim().length());
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // The string is parsed to a JsonObject first and then mapped to Car.
            JsonObject asJsonObject = new JsonParser().parse(arguments.getString("carJson")).getAsJsonObject();
            car = new Gson().fromJson(asJsonObject, Car.class);
        }
    }

    @Override
    public void initViewModel() {
        // Removing earlier observers before observing again keeps repeated calls from stacking
        // duplicate toasts or finish calls.
        carViewModel.getUpdateCarResult().removeObservers(this);
        carViewModel.getUpdateCarResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.Tshort(getActivity(), "修改成功");
            }
        });
        carViewModel.getUnBindCarResult().removeObservers(this);
        carViewModel.getUnBindCarResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                // Code 0 is handled as success. The stored default is cleared if it is this car,
                // and the host activity gets result 1000 and finishes. Any other code shows the
                // server message.
                if (respose.getCode() == 0) {
                    if (null != getCarDefault() && getCarDefault().getId().intValue() == car.getId().intValue()) {
                        setCarDefault(null);
                    }

                    getActivity().setResult(1000);
                    getActivity().finish();
                } else {
                    showMessage(respose.getMsg());
                }
            }
        });
    }

    @Override
    public void initListener() {
        tvEditInfo.setOnClickListener(this);
        tvCarYear.setOnClickListener(this);
        tvAbbreviation.setOnClickListener(this);
        container.setOnClickListener(this);
        etCarFrame.setOnClickListener(this);
        etCarEngine.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRegisterDate.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);

    }

    /**
     * Tapping the container only hides the province grid and never opens it.
     */
    private void hideAbreviation() {
        if (rvAbbreviation.getVisibility() == View.VISIBLE) {
            rvAbbreviation.setVisibility(View.GONE);
            rvAbbreviation.setAnimation(AnimationUtil.moveToViewBottom());
        }
    }


    /**
     * Toggles the province grid. On first use it builds the 8-column adapter from the
     * provincialAbbreviation array.
     */
    private void showAbbreviation() {
        if (null == abbreviationAdapter) {
            abbreviationAdapter = new ProvincialAbbreviationAdapter(Arrays.asList(getResources().getStringArray(R.array.provincialAbbreviation)), new ProvincialAbbreviationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String provincialAbbreviation) {
                    tvAbbreviation.setText(provincialAbbreviation);
                    // After a prefix is picked, calling the toggle again hides the grid, because
                    // the grid is visible at that point.
                    showAbbreviation();
                }
            });
            rvAbbreviation.setLayoutManager(new GridLayoutManager(getActivity(), 8));
            rvAbbreviation.setAdapter(abbreviationAdapter);
        }
        if (rvAbbreviation.getVisibility() == View.VISIBLE) {
            rvAbbreviation.setVisibility(View.GONE);
            rvAbbreviation.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            rvAbbreviation.setVisibility(View.VISIBLE);
            rvAbbreviation.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }
}

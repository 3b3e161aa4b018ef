/*
 * Shows one fuel station passed in as JSON, lets the user pick a fuel type, then a grade, then a
 * pump gun, and then checks on the server whether the account may use discounted refuelling before
 * opening the payment web page. initView parses the station, and initUI fills the three grids and
 * shows the first type's first grade. Clicking the type grid refills the grade and gun grids, and
 * clicking the grade grid refills the gun grid. The confirm button runs check, whose observer
 * either calls makeSure or shows a permission dialog. makeSure may ask for confirmation before
 * goPay reads the selected gun from gunAdapter.
 */
package com.quararia.icar.ui.main;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.adapter.GasItemAdapter;
import com.quararia.icar.customview.CircleImageView;
import com.quararia.icar.customview.FindCarDialog;
import com.quararia.icar.customview.RefuelPermisstionDialog;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CzbToken;
import com.quararia.icar.model.DevicePemisstion;
import com.quararia.icar.model.GasInfo;
import com.quararia.icar.ui.WebViewActivity;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.BaiduUtils;
import com.quararia.icar.util.GridItemDecoration;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.util.SystemIntentUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.UserViewModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import ezy.ui.view.RoundButton;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class RefuelBookingActivity extends BaseActivity implements InitInterface {

    /**
     * Intent extra key whose value must be a JSON GasInfo.Result; initView parses it with Gson
     * before anything reads result.
     */
    public static final String fuel_station = "station";
    @BindView(R.id.tv_fuel_discount)
    TextView tvFuelDiscount;
    @BindView(R.id.tv_gas_station_name)
    TextView tvName;
    @BindView(R.id.tv_gas_station_address)
    TextView tvAddress;
    @BindView(R.id.tv_navigation)
    TextView tvDistance;
    @BindView(R.id.tv_fuel_price)
    TextView tvFuelPrice;
    @BindView(R.id.tv_dif_price)
    TextView tvDifPrice;
    @BindView(R.id.iv_logo)
    CircleImageView logo;
    @BindView(R.id.rv_gun)
    RecyclerView rvGun;
    @BindView(R.id.rv_oil_no)
    RecyclerView rvOidno;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @Inject
    UserViewModel userViewModel;
    @Inject
    OtherApiViewModel otherApiViewModel;
    private FindCarDialog findCarDialog;
    private RefuelPermisstionDialog refuelPermisstionDialog;
    /**
     * Station position already converted by BaiduUtils in initUI, handed to findCarDialog when the
     * distance label is tapped.
     */
    private LatLng latLng;
    /**
     * Parsed station; every price, gun and name shown here, and the gas id sent by goPay, come
     * from this object.
     */
    private GasInfo.Result result;
    /**
     * Created in initUI rather than here because the dp-to-pixel conversion needs the activity as
     * a context.
     */
    private AbsoluteSizeSpan absoluteSizeSpan14, absoluteSizeSpan24;
    private ForegroundColorSpan foregroundColorSpanBlack = new ForegroundColorSpan(Color.parseColor("#333333"));
    private GasItemAdapter oilNoAdapter, typeAdapter, gunAdapter;
    /**
     * Indexed by oilType - 1, so oil types 1 to 4 map to positions 0 to 3; the same lookup is used
     * when building the type grid and when matching clicks.
     */
    private String[] types = new String[]{"汽油", "柴油", "天然气", "其他"};
    /**
     * Every RoundButton found in the window during initUI; each one copies its tag into etMoney
     * when clicked.
     */
    private List<RoundButton> roundButtons = new ArrayList<>();
    /**
     * Logo address kept so the confirmation dialog in makeSure can load the same image.
     */
    private String url;
    /**
     * Status text for the permission dialog; it is a field, so a status other than 1 or 2 leaves
     * the text from an earlier response in place.
     */
    String dec = "";
    /**
     * 是否可以使用免费加油
     */
    Observer<BaseRespose<DevicePemisstion>> observer = new Observer<BaseRespose<DevicePemisstion>>() {
        @Override
        public void onChanged(@Nullable BaseRespose<DevicePemisstion> devicePemisstionBaseRespose) {
            // A null response or a nonzero code does nothing, which is why check can clear the
            // LiveData to null without any effect here.
            if (devicePemisstionBaseRespose != null && devicePemisstionBaseRespose.getCode() == 0) {
                /**
                 * 1:未授权
                 * 2:设备过期
                 * 0:正常加油
                 */
                if (devicePemisstionBaseRespose.getData().getStatus() == 1) {
                    dec = "您的账号尚未绑定设备";
                } else if (devicePemisstionBaseRespose.getData().getStatus() == 2) {
                    dec = "您的设备过期";
                }
                if (devicePemisstionBaseRespose.getData().getStatus() == 0) {
                    makeSure();
                } else {
                    // Remaining discounted amount, e.g. priceTotal 200 minus amountGun 150 gives
                    // 50, which is shown and lets the user go on; 0 or less offers the package
                    // page instead.
                    double count = devicePemisstionBaseRespose.getData().getPriceTotal() - devicePemisstionBaseRespose.getData().getAmountGun();
                    // A new dialog is only built when none is on screen, so repeated responses do
                    // not stack dialogs.
                    if (refuelPermisstionDialog == null || !refuelPermisstionDialog.isShowing()) {
                        refuelPermisstionDialog = new RefuelPermisstionDialog(RefuelBookingActivity.this,
                                new RefuelPermisstionDialog.OnButtonClick() {

                                    @Override
                                    public void onConact() {
                                        refuelPermisstionDialog.dismiss();
                                        SystemIntentUtils.call(RefuelBookingActivity.this, "4000000000");
                                    }

                                    @Override
                                    public void onPass() {
                                        refuelPermisstionDialog.dismiss();
                                        // count is captured from this response, so the button acts
                                        // on the amount shown in this dialog.
                                        if (count > 0) {
                                            makeSure();
                                        } else {//跳转套餐购买页面
                                            Intent intent = new Intent(RefuelBookingActivity.this, WebViewActivity.class);
                                            intent.putExtra("url", "https://app.example/bdservices/pages/service-detail/service-detail?mealId=" + 3 + "&isAndroid=1"
                                                    + "&token=" + getMyAppliaction().getUserDatas().getOriginalToken() + "&isAndroid=true");
                                            startActivity(intent);
                                        }
                                    }
                                });
                        // The same count test as onPass, so the left button label and the text
                        // always match what onPass will do.
                        if (count <= 0) {
                            refuelPermisstionDialog.setLeftText("购买套餐");
                            refuelPermisstionDialog.setCount("优惠加油额度已用完");
                        } else {
                            refuelPermisstionDialog.setLeftText("我知道了");
                            refuelPermisstionDialog.setCount(getString(R.string.fuel_count, String.valueOf(count)));
                        }
                        refuelPermisstionDialog.setStatus(dec);
                        refuelPermisstionDialog.show();
                    }
                }
            }
        }
    };
    Observer czbTokenObserver = new Observer<CzbToken>() {
        @Override
        public void onChanged(@Nullable CzbToken czbToken) {
            // The token is only stored when the response code is 200; any other code is ignored.
            if (czbToken.getCode() == 200) {
                SPUtils.putCzbToken(RefuelBookingActivity.this, czbToken.getResult().getToken());
            }
        }
    };


    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the views by id
        // in it.
        setContentView(R.layout.activity_refuel_booking);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        // result must be parsed before initUI, which reads it on its first lines.
        result = new Gson().fromJson(getIntent().getStringExtra(fuel_station), GasInfo.Result.class);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "加油优惠");
        // All three grids use four columns; only the gun grid gets the 10 spacing decoration.
        rvGun.setLayoutManager(new GridLayoutManager(RefuelBookingActivity.this, 4));
        rvOidno.setLayoutManager(new GridLayoutManager(RefuelBookingActivity.this, 4));
        rvType.setLayoutManager(new GridLayoutManager(RefuelBookingActivity.this, 4));
        rvGun.addItemDecoration(new GridItemDecoration(10));
        absoluteSizeSpan14 = new AbsoluteSizeSpan(Tool.dip2px(this, 14));
        absoluteSizeSpan24 = new AbsoluteSizeSpan(Tool.dip2px(this, 24));
        // Walks every view under the decor view so money preset buttons work wherever they sit in
        // the layout.
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        List<View> views = Tool.getAllChildViews(viewGroup);
        for (View view : views) {
            if (view instanceof RoundButton) {
                roundButtons.add((RoundButton) view);
                view.setOnClickListener(v -> {
                    // Each preset button's tag must be a String amount; the cursor is moved to the
                    // end of the new text.
                    String money = (String) view.getTag();
                    etMoney.setText(money);
                    etMoney.setSelection(money.length());
                });
            }
        }
        findCarDialog = new FindCarDialog(this, viewGroup.getChildAt(0));
        Glide.with(this).load(result.getGasLogoSmall()).into(logo);
        tvName.setText(result.getGasName());
        tvAddress.setText(result.getGasAddress());
        url = result.getGasLogoSmall();
        // The station's coordinates are converted before use with the Baidu map API.
        latLng = BaiduUtils.MarsTransToBaidu(result.getGasAddressLatitude(), result.getGasAddressLongitude());
        // A distance of 0 leaves the label unset; makeSure then treats the empty label as near and
        // skips its confirmation dialog.
        if (result.getDistance() != 0) {
            // The "0.00" pattern pads to two decimals and the "km" suffix is required, because
            // makeSure parses the text up to the first "k" back into a number.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            double dis = result.getDistance() / 1000;
            tvDistance.setText(decimalFormat.format(dis) + "km");
        }
        Set<String> set = new HashSet<>();
        List<String> list = new ArrayList<>();
        // Collects each distinct type label among the station's prices; a HashSet has no set
        // order, so which type comes first in typelist, and is selected at start, follows the
        // set's iteration order.
        for (int i = 0; i < result.getOilPriceList().size(); i++) {
            GasInfo.Result.OilPrice oilPrice = result.getOilPriceList().get(i);
            set.add(types[oilPrice.getOilType() - 1]);
        }
        List<String> typelist = new ArrayList<>();
        for (String type : set) {
            typelist.add(type);
        }
        // list is still empty here; the loop at the end of initUI fills it with the grades of
        // typelist's first entry.
        oilNoAdapter = new GasItemAdapter(this, list);
        oilNoAdapter.setIndex(0);
        typeAdapter = new GasItemAdapter(this, typelist);
        typeAdapter.setIndex(0);
        gunAdapter = new GasItemAdapter(this, new ArrayList<>());
        rvGun.setAdapter(gunAdapter);
        oilNoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Matches on the clicked cell's text; when several grades share a name the last
                // one in the price list wins.
                GasInfo.Result.OilPrice oils = null;
                for (GasInfo.Result.OilPrice oilPrice : result.getOilPriceList()) {
                    TextView textView = (TextView) holder.itemView;
                    if (oilPrice.getOilName().equals(textView.getText())) {
                        oils = oilPrice;
                    }
                }
                // Index 0 is the currency sign and index 1 a space, so the price starts at index
                // 2; for a price of 6.50 the text is "¥ 6.50" and the large span covers 2 to 6.
                String yfq = "¥ " + oils.getPriceYfq();
                SpannableString spannableString = new SpannableString(yfq);
                spannableString.setSpan(foregroundColorSpanBlack, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(absoluteSizeSpan14, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(foregroundColorSpanBlack.getForegroundColor()), 2, yfq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(absoluteSizeSpan24, 2, yfq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvFuelDiscount.setText(spannableString);
                tvFuelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvFuelPrice.setText("国际价" + oils.getPriceOfficial());
                // For an official price of 7.20 and a discounted price of 6.50 the label shows
                // 0.70; if either value is empty the label keeps its earlier text.
                BigDecimal b1, b2;
                if (!Tool.isEmpty(oils.getPriceYfq()) && !Tool.isEmpty(oils.getPriceOfficial())) {
                    b1 = new BigDecimal(oils.getPriceOfficial());
                    b2 = new BigDecimal(oils.getPriceYfq());
                    tvDifPrice.setText(b1.subtract(b2) + "");
                }
                // The "号" suffix added to each gun here is stripped again in goPay before the
                // number is sent.
                List<String> gunlist = new ArrayList<>();
                if (oils.getGunNos() != null) {
                    for (GasInfo.Result.OilPrice.Gun gun : oils.getGunNos()) {
                        gunlist.add(gun.getGunNo() + "号");
                    }
                }
                gunAdapter.setDatas(gunlist);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        typeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Builds the grade list for the clicked type and takes prices and guns from the
                // first matching grade only, so the display agrees with grade index 0.
                List<String> lista = new ArrayList<>();
                List<GasInfo.Result.OilPrice.Gun> gunlist = new ArrayList<>();
                for (GasInfo.Result.OilPrice oilPrice : result.getOilPriceList()) {
                    TextView textView = (TextView) holder.itemView;
                    if (types[oilPrice.getOilType() - 1].equals(textView.getText().toString())) {
                        lista.add(oilPrice.getOilName());
                        if (lista.size() == 1) {
                            String yfq = "¥ " + oilPrice.getPriceYfq();
                            SpannableString spannableString = new SpannableString(yfq);
                            spannableString.setSpan(foregroundColorSpanBlack, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(absoluteSizeSpan14, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(foregroundColorSpanBlack.getForegroundColor()), 2, yfq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(absoluteSizeSpan24, 2, yfq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvFuelDiscount.setText(spannableString);
                            tvFuelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tvFuelPrice.setText("国际价" + oilPrice.getPriceOfficial());
                            BigDecimal b1, b2;
                            if (!Tool.isEmpty(oilPrice.getPriceYfq()) && !Tool.isEmpty(oilPrice.getPriceOfficial())) {
                                b1 = new BigDecimal(oilPrice.getPriceOfficial());
                                b2 = new BigDecimal(oilPrice.getPriceYfq());
                                tvDifPrice.setText(b1.subtract(b2) + "");
                            }
                            gunlist = oilPrice.getGunNos() != null ? oilPrice.getGunNos() : new ArrayList<>();
                        }
                    }
                }
                // The grade grid is refilled and its selection reset to the first grade, the one
                // whose prices were just shown.
                oilNoAdapter.setDatas(lista);
                oilNoAdapter.setIndex(0);
                List<String> listg = new ArrayList<>();
                for (GasInfo.Result.OilPrice.Gun gun : gunlist) {
                    listg.add(gun.getGunNo() + "号");
                }
                gunAdapter.setDatas(listg);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvOidno.setAdapter(oilNoAdapter);
        rvType.setAdapter(typeAdapter);
        // Sets the starting view for the first type in typelist: its grades fill list, and the
        // first grade's prices and guns are shown as if it had been clicked.
        for (GasInfo.Result.OilPrice oilPrice : result.getOilPriceList()) {
            if (typelist.get(0).equals(types[oilPrice.getOilType() - 1])) {
                list.add(oilPrice.getOilName());
                if (list.size() == 1) {
                    String yfq = "¥ " + oilPrice.getPriceYfq();
                    SpannableString spannableString = new SpannableString(yfq);
                    spannableString.setSpan(foregroundColorSpanBlack, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(absoluteSizeSpan14, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(foregroundColorSpanBlack.getForegroundColor()), 2, yfq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(absoluteSizeSpan24, 2, yfq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvFuelDiscount.setText(spannableString);
                    tvFuelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvFuelPrice.setText("国际价" + oilPrice.getPriceOfficial());
                    BigDecimal b1, b2;
                    if (!Tool.isEmpty(oilPrice.getPriceYfq()) && !Tool.isEmpty(oilPrice.getPriceOfficial())) {
                        b1 = new BigDecimal(oilPrice.getPriceOfficial());
                        b2 = new BigDecimal(oilPrice.getPriceYfq());
                        tvDifPrice.setText(b1.subtract(b2) + "");
                    }
                    if (oilPrice.getGunNos() != null) {
                        List<String> listg = new ArrayList<>();
                        for (GasInfo.Result.OilPrice.Gun gun : oilPrice.getGunNos()) {
                            listg.add(gun.getGunNo() + "号");
                        }
                        // gunAdapter is replaced here with the first grade's guns, and the two
                        // click handlers and goPay use it afterwards.
                        gunAdapter = new GasItemAdapter(this, listg);
                        rvGun.setAdapter(gunAdapter);
                    }
                }
            }
        }
    }

    /**
     * 使用免费加油
     */
    public void makeSure() {
        // Example: "1.25km" parses to 1.25, which is 1250 m and not under 500, so the confirmation
        // dialog is shown; "0.30km" (300 m) or an empty label goes straight to goPay.
        if (!Tool.isEmpty(tvDistance.getText().toString()) && !(Double.parseDouble(tvDistance.getText().toString().substring(0, tvDistance.getText().toString().indexOf("k"))) * 1000 < 500)) {
            View dailog = LayoutInflater.from(this).inflate(R.layout.dialog_refuel_sign, null, false);
            Dialog dialog = new Dialog(this, R.style.MyDialog);
            ImageView cancel = dailog.findViewById(R.id.iv_cancel);
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            CircleImageView img = dailog.findViewById(R.id.iv);
            Glide.with(RefuelBookingActivity.this).load(url).into(img);
            TextView tvName = dailog.findViewById(R.id.tv_gas_station_name);
            TextView pay = dailog.findViewById(R.id.tv_pay);
            TextView re_choose = dailog.findViewById(R.id.tv_reChoose);
            tvName.setText(result.getGasName());
            pay.setOnClickListener(v -> {
                dialog.dismiss();
                goPay();
            });
            re_choose.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(dailog);
            int windowWidth = getResources().getDisplayMetrics().widthPixels;
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The size follows the screen width only; on a 1080 px wide screen the dialog is 756
            // by 702 px.
            lp.width = (int) (windowWidth * 0.7);
            lp.height = (int) (windowWidth * 0.65);
            dialogWindow.setAttributes(lp);
            dialog.show();
        } else {
            goPay();
        }
    }

    private void goPay() {
        // getS is null until a gun cell is selected, so payment cannot open without a gun.
        if (gunAdapter.getS() == null) {
            showMessage("请选择油枪号");
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        StringBuffer url = new StringBuffer("https://open.czb365.com/redirection/todo/?");
        url.append("platformType=YOUR_PLATFORM_TYPE");
        url.append("&platformCode=" + getMyAppliaction().getUserDatas().getUsername());
        url.append("&gasId=" + result.getGasId());
        // Removes the "号" suffix added when building gun labels, e.g. "3号" becomes "3".
        url.append("&gunNo=" + gunAdapter.getS().replace("号", ""));
        intent.putExtra("url", url.toString());
        startActivity(intent);
    }

    public void check() {
        // Clears the stored permission result first; the observer ignores null, so this value
        // triggers no dialog and no payment.
        userViewModel.getDevicePemisstionResult().setValue(null);
        userViewModel.checkDevicePermission().observe(this, observer);
    }

    @Override
    public void initListener() {
        // The distance label also acts as the button that opens the find-car dialog at the station
        // position.
        tvDistance.setOnClickListener(view -> {
            //查找车辆
            findCarDialog.show(latLng);
        });
        btConfirm.setOnClickListener(view -> {
            check();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initViewModel() {

    }
}

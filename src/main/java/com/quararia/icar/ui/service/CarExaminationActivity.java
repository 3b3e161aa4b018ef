/*
 * Shows a vehicle examination report for the default device. initView binds the views, injects the
 * view model, sets up a three-column grid, registers an observer on the examination result, and
 * then fires the first request through onLoadRetry. A response with code 0 reveals the scroll view
 * and fills the fault-code count. It also hands fifteen label rows to the adapter and draws three
 * line charts from the voltage, oil consumption and speed maps. Any other code hides the report
 * and shows the empty-state image. Each chart thins its sorted keys and then animates its points
 * up from zero to the real values.
 */
package com.quararia.icar.ui.service;

import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.adapter.CarExaminationAdapter;
import com.quararia.icar.customview.BounceScrollView;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CarExamination;
import com.quararia.icar.model.ExaminationInfo;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.GridItemDecoration;
import com.quararia.icar.viewmodel.CarViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

//车体检
public class CarExaminationActivity extends BaseActivity implements InitInterface {

    /**
     * Grid of label/value tiles, filled through the adapter from the rows built in the observer.
     */
    @BindView(R.id.rv_examination)
    RecyclerView rvExamination;
    /**
     * Plots the voltage map. chart2 plots the oil consumption map and chart3 the speed map, each
     * through its own initChart and generateLineData pair.
     */
    @BindView(R.id.chart1)
    LineChartView chart1;
    @BindView(R.id.chart2)
    LineChartView chart2;
    @BindView(R.id.chart3)
    LineChartView chart3;
    /**
     * Shows the fault-code count with a unit suffix appended.
     */
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Wraps the whole report. It is made visible only after a response with code 0.
     */
    @BindView(R.id.scroll)
    BounceScrollView scrollView;
    /**
     * Empty-state image. Both branches of the observer give it the opposite visibility of
     * scrollView.
     */
    @BindView(R.id.iv_nomessage)
    ImageView ivNomessgae;
    /**
     * Injected in initView. It must be set before initViewModel observes and requests through it.
     */
    @Inject
    CarViewModel carViewModel;
    /**
     * Created in initUI and given a freshly built list on every successful response.
     */
    CarExaminationAdapter carExaminationAdapter;

    /**
     * The order matters here. Binding comes before initUI because that method configures
     * rvExamination. Injection comes before initViewModel because that method dereferences
     * carViewModel. Swapping either step leaves a null field.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_examination);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
    }

    /**
     * Left empty; loading starts from initViewModel instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Empty: this screen registers no listeners of its own.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"车辆体检");
        carExaminationAdapter = new CarExaminationAdapter();
        // Three tiles per row, so the fifteen rows built in the observer fill five rows.
        rvExamination.setLayoutManager(new GridLayoutManager(this,3));
        rvExamination.addItemDecoration(new GridItemDecoration(10));
        rvExamination.setAdapter(carExaminationAdapter);
    }

    @Override
    public void initViewModel() {
        // The observer runs on each emission of the result while the activity is at least started,
        // so every retry's response rebuilds the whole report.
        carViewModel.getCarExaminationResult().observe(this, carExaminationBaseRespose -> {
            // Only code 0 counts as success. Any other code, whatever the data, switches to the
            // empty-state image.
            if (carExaminationBaseRespose.getCode() == 0){
                scrollView.setVisibility(View.VISIBLE);
                ivNomessgae.setVisibility(View.GONE);
                CarExamination carExamination = carExaminationBaseRespose.getData();
                // The count is concatenated as text; for example, a DTC number of 3 shows "3个".
                tvNum.setText(carExamination.getDtcNumber() + "个");
                // Rows are added in display order, so with three columns the first grid row holds
                // instant oil, average oil and mileage. Each row pairs a value turned into text
                // with String.valueOf, its unit and its label.
                List<ExaminationInfo> examinationInfos = new ArrayList<>();
                ExaminationInfo instantOilInfo = new ExaminationInfo();
                instantOilInfo.setData(String.valueOf(carExamination.getInstantaneousOilConsumption()));
                instantOilInfo.setUnit("L/100KM");
                instantOilInfo.setDec("瞬时油耗");
                examinationInfos.add(instantOilInfo);
                ExaminationInfo averageOilInfo = new ExaminationInfo();
                averageOilInfo.setData(String.valueOf(carExamination.getAverageOilConsumption()));
                averageOilInfo.setUnit("L/100KM");
                averageOilInfo.setDec("平均油耗");
                examinationInfos.add(averageOilInfo);
                ExaminationInfo mileageInfo = new ExaminationInfo();
                mileageInfo.setData(String.valueOf(carExamination.getTotalMileage()));
                mileageInfo.setUnit("KM");
                mileageInfo.setDec("行驶里程");
                examinationInfos.add(mileageInfo);
                ExaminationInfo accelerateInfo = new ExaminationInfo();
                accelerateInfo.setData(String.valueOf(carExamination.getSharpAccelerateTimes()));
                accelerateInfo.setUnit("次");
                accelerateInfo.setDec("急加速次数");
                examinationInfos.add(accelerateInfo);
                ExaminationInfo decelerateInfo = new ExaminationInfo();
                decelerateInfo.setData(String.valueOf(carExamination.getSharpDecelerateTimes()));
                decelerateInfo.setUnit("次");
                decelerateInfo.setDec("急减速次数");
                examinationInfos.add(decelerateInfo);
                ExaminationInfo faultMileageInfo = new ExaminationInfo();
                faultMileageInfo.setData(String.valueOf(carExamination.getFaultVehicleMileage()));
                faultMileageInfo.setUnit("KM");
                faultMileageInfo.setDec("故障行驶里程");
                examinationInfos.add(faultMileageInfo);
                ExaminationInfo voltageInfo = new ExaminationInfo();
                voltageInfo.setData(String.valueOf(carExamination.getVoltage()));
                voltageInfo.setUnit("V");
                voltageInfo.setDec("电压");
                examinationInfos.add(voltageInfo);
                ExaminationInfo coolantTempInfo = new ExaminationInfo();
                coolantTempInfo.setData(String.valueOf(carExamination.getEngineCoolantTemperature()));
                coolantTempInfo.setUnit("度");
                coolantTempInfo.setDec("水箱温度");
                examinationInfos.add(coolantTempInfo);
                ExaminationInfo intakeTempInfo = new ExaminationInfo();
                intakeTempInfo.setData(String.valueOf(carExamination.getIntakeAirTemperature()));
                intakeTempInfo.setUnit("度");
                intakeTempInfo.setDec("进气温度");
                examinationInfos.add(intakeTempInfo);
                ExaminationInfo engineLoadInfo = new ExaminationInfo();
                engineLoadInfo.setData(String.valueOf(carExamination.getCalculatedEngineLoad()));
                engineLoadInfo.setUnit("%");
                engineLoadInfo.setDec("发动机负荷");
                examinationInfos.add(engineLoadInfo);
                ExaminationInfo rpmInfo = new ExaminationInfo();
                rpmInfo.setData(String.valueOf(carExamination.getRpm()));
                rpmInfo.setUnit("RPM");
                rpmInfo.setDec("发动机转速");
                examinationInfos.add(rpmInfo);
                ExaminationInfo speedInfo = new ExaminationInfo();
                speedInfo.setData(String.valueOf(carExamination.getSpeed()));
                speedInfo.setUnit("km/h");
                speedInfo.setDec("车速");
                examinationInfos.add(speedInfo);
                ExaminationInfo airFlowInfo = new ExaminationInfo();
                airFlowInfo.setData(String.valueOf(carExamination.getAirFlow()));
                airFlowInfo.setUnit("L/S");
                airFlowInfo.setDec("空气流量");
                examinationInfos.add(airFlowInfo);
                ExaminationInfo manifoldPressureInfo = new ExaminationInfo();
                manifoldPressureInfo.setData(String.valueOf(carExamination.getIntakeManifoldPressure()));
                manifoldPressureInfo.setUnit("KPA");
                manifoldPressureInfo.setDec("进气歧管压力");
                examinationInfos.add(manifoldPressureInfo);
                ExaminationInfo throttleInfo = new ExaminationInfo();
                throttleInfo.setData(String.valueOf(carExamination.getInstantaneousOilConsumption()));
                throttleInfo.setUnit("度");
                throttleInfo.setDec("节气门位置");
                examinationInfos.add(throttleInfo);
                carExaminationAdapter.notifyData(examinationInfos);
                // Each chart reads its own map from the same response. They share no state, so
                // their order does not matter.
                initChart1(carExamination);
                initChart2(carExamination);
                initChart3(carExamination);
            }else {
                // Both views are toggled in each branch, so a failure after an earlier success
                // hides the old report.
                scrollView.setVisibility(View.GONE);
                ivNomessgae.setVisibility(View.VISIBLE);
            }
        });
        // Sends the first request only after the observer is registered. It reuses the retry path,
        // so the initial load and a retry behave the same.
        onLoadRetry();
    }

    /**
     * Requests the examination for the default device. The result does not come back as a return
     * value; it arrives through the LiveData observed in initViewModel.
     */
    @Override
    public void onLoadRetry() {
        super.onLoadRetry();
        carViewModel.getCarExamination(getDeviceDefault().getId());
    }

    /**
     * Builds chart1 from the voltage map. Keys are sorted, thinned to the first, last and even
     * indexes, and become x-axis labels at positions 0, 1, 2 and so on. Every point starts at y 0,
     * and generateLineData then animates it to the map value for its key.
     */
    private void initChart1(CarExamination carExamination){
        List<String> yDatas = new ArrayList<>();//Y值列表
        List<PointValue> pointValues = new ArrayList<>();//点坐标列表
        List<AxisValue> axisValuesX = new ArrayList<>();//x轴坐标列表
        //根据key 对数据进行排序
        Set<String> keys = carExamination.getVoltageMap().keySet();
        // Copies the key set into a list so it can be sorted. An empty map gives empty lists and a
        // chart with no points.
        List<String> newList = new ArrayList<>();
        for (String item : keys) {
            newList.add(item);
        }
        // Keys compare as text ignoring case. For example, "a2" and "A1" order as A1 then a2, and
        // numeric text orders by character rather than by value.
        Collections.sort(newList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
        // Keeps index 0, the last index and every even index in between, roughly halving the
        // points. For example, 5 keys keep indexes 0, 2 and 4; 4 keys keep 0, 2 and 3; 1 key keeps
        // just 0.
        List<String> newList1 = new ArrayList<>();
        for (int i = 0; i < newList.size(); i++) {
            if (i == 0 || i == newList.size() - 1){
                newList1.add(newList.get(i));
            }else {
                if (i % 2 == 0){
                    newList1.add(newList.get(i));
                }
            }
        }
        // x is the position in the thinned list, not the key, so points are evenly spaced. yDatas
        // stays parallel to pointValues, with one entry per point.
        for (int i = 0 ; i < newList1.size() ; i++) {
            // y starts at 0 so that the animation in generateLineData rises from the baseline.
            pointValues.add(new PointValue(i, 0));
            axisValuesX.add(new AxisValue(i).setLabel(newList1.get(i)));
            // The value is kept as text and parsed back with Float.valueOf in generateLineData, so
            // it must print as a number.
            yDatas.add(String.valueOf(carExamination.getVoltageMap().get(newList1.get(i))));
        }
        //在此设置一条线的基本属性
        Line line = new Line(pointValues);
        line.setHasPoints(false);//设置每个点无圆点·
        line.setCubic(false);//不使用曲线·
        line.setColor(Color.parseColor("#009cff"));//线的颜色·

        List<Line> lines = new ArrayList<>();
        lines.add(line);
        //设置坐标轴
        Axis axisX = new Axis();//X轴
        Axis axisY = new Axis().setHasLines(true);//Y轴
        axisY.setTextColor(getResources().getColor(R.color.black1));
        axisX.setLineColor(getResources().getColor(R.color.black1));
        axisY.setLineColor(getResources().getColor(R.color.black1));
        axisX.setTextColor(getResources().getColor(R.color.black1));
        // Tilted labels leave room for long key strings along the x axis.
        axisX.setHasTiltedLabels(true);
        axisX.setValues(axisValuesX);
        LineChartData data = new LineChartData(lines);
        data.setAxisYLeft(axisY);
        data.setAxisXBottom(axisX);
        chart1.setZoomEnabled(true);
        // The chart holds this same data object. Setting targets on its points afterwards
        // therefore drives the animation that follows.
        chart1.setLineChartData(data);
        generateLineData(yDatas,data);
    }

    /**
     * Same steps as initChart1, applied to the oil consumption map and chart2, and animated by
     * generateLineData1.
     */
    private void initChart2(CarExamination carExamination){
        List<String> yDatas = new ArrayList<>();//Y值列表
        List<PointValue> pointValues = new ArrayList<>();//点坐标列表
        List<AxisValue> axisValuesX = new ArrayList<>();//x轴坐标列表
        //根据key 对数据进行排序
        Set<String> keys = carExamination.getOilConsumptionMap().keySet();
        List<String> newList = new ArrayList<>();
        for (String item : keys) {
            newList.add(item);
        }
        Collections.sort(newList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
        List<String> newList1 = new ArrayList<>();
        for (int i = 0; i < newList.size(); i++) {
            if (i == 0 || i == newList.size() - 1){
                newList1.add(newList.get(i));
            }else {
                if (i % 2 == 0){
                    newList1.add(newList.get(i));
                }
            }
        }
        for (int i = 0 ; i < newList1.size() ; i++) {
            pointValues.add(new PointValue(i, 0));
            axisValuesX.add(new AxisValue(i).setLabel(newList1.get(i)));
            yDatas.add(String.valueOf(carExamination.getOilConsumptionMap().get(newList1.get(i))));
        }
        //在此设置一条线的基本属性
        Line line = new Line(pointValues);
        line.setHasPoints(false);//设置每个点无圆点·
        line.setCubic(false);//不使用曲线·
        line.setColor(Color.parseColor("#009cff"));//线的颜色·

        List<Line> lines = new ArrayList<>();
        lines.add(line);
        //设置坐标轴
        Axis axisX = new Axis();//X轴
        Axis axisY = new Axis().setHasLines(true);//Y轴
        axisY.setTextColor(getResources().getColor(R.color.black1));
        axisX.setLineColor(getResources().getColor(R.color.black1));
        axisY.setLineColor(getResources().getColor(R.color.black1));
        axisX.setTextColor(getResources().getColor(R.color.black1));
        axisX.setHasTiltedLabels(true);
        axisX.setValues(axisValuesX);
        LineChartData data = new LineChartData(lines);
        data.setAxisYLeft(axisY);
        data.setAxisXBottom(axisX);
        chart2.setZoomEnabled(true);
        chart2.setLineChartData(data);
        generateLineData1(yDatas,data);
    }

    /**
     * Same steps as initChart1, applied to the speed map and chart3, and animated by
     * generateLineData2.
     */
    private void initChart3(CarExamination carExamination){
        List<String> yDatas = new ArrayList<>();//Y值列表
        List<PointValue> pointValues = new ArrayList<>();//点坐标列表
        List<AxisValue> axisValuesX = new ArrayList<>();//x轴坐标列表
        //根据key 对数据进行排序
        Set<String> keys = carExamination.getSpeedMap().keySet();
        List<String> newList = new ArrayList<>();
        for (String item : keys) {
            newList.add(item);
        }
        //升序
        Collections.sort(newList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });
        List<String> newList1 = new ArrayList<>();
        for (int i = 0; i < newList.size(); i++) {
            if (i == 0 || i == newList.size() - 1){
                newList1.add(newList.get(i));
            }else {
                if (i % 2 == 0){
                    newList1.add(newList.get(i));
                }
            }
        }
        for (int i = 0 ; i < newList1.size() ; i++) {
            pointValues.add(new PointValue(i, 0));
            axisValuesX.add(new AxisValue(i).setLabel(newList1.get(i)));
            yDatas.add(String.valueOf(carExamination.getSpeedMap().get(newList1.get(i))));
        }
        //在此设置一条线的基本属性
        Line line = new Line(pointValues);
        line.setHasPoints(false);//设置每个点无圆点·
        line.setCubic(false);//不使用曲线·
        line.setColor(Color.parseColor("#009cff"));//线的颜色·

        List<Line> lines = new ArrayList<>();
        lines.add(line);
        //设置坐标轴
        Axis axisX = new Axis();//X轴
        Axis axisY = new Axis().setHasLines(true);//Y轴
        axisY.setTextColor(getResources().getColor(R.color.black1));
        axisX.setLineColor(getResources().getColor(R.color.black1));
        axisY.setLineColor(getResources().getColor(R.color.black1));
        axisX.setTextColor(getResources().getColor(R.color.black1));
        axisX.setHasTiltedLabels(true);
        axisX.setValues(axisValuesX);
        LineChartData data = new LineChartData(lines);
        data.setAxisYLeft(axisY);
        data.setAxisXBottom(axisX);
        chart3.setZoomEnabled(true);
        chart3.setLineChartData(data);
        generateLineData2(yDatas,data);
    }

    /**
     * Sets each point's target to its parsed y value while keeping its x, then animates chart1
     * from the current values to the targets over 1000 ms. mYValues must be at least as long as
     * the line's points; initChart1 builds both in one loop, so they match. A value that does not
     * parse as a float throws NumberFormatException.
     */
    private void generateLineData(List<String> mYValues, LineChartData data){
        // Stops any running animation first, so a second response does not overlap an animation
        // still in progress.
        chart1.cancelDataAnimation();
        Line line = data.getLines().get(0);//获取第一条线
        for (int j = 0; j < line.getValues().size(); j++) {//设置y值
            PointValue pointValue =line.getValues().get(j);
            pointValue.setTarget(pointValue.getX(), Float.valueOf(mYValues.get(j)));
        }
        chart1.startDataAnimation(1000);//动画时长1秒
    }

    /**
     * Same as generateLineData, but for chart2.
     */
    private void generateLineData1(List<String> mYValues, LineChartData data){
        chart2.cancelDataAnimation();
        Line line = data.getLines().get(0);//获取第一条线
        for (int j = 0; j < line.getValues().size(); j++) {//设置y值
            PointValue pointValue =line.getValues().get(j);
            pointValue.setTarget(pointValue.getX(), Float.valueOf(mYValues.get(j)));
        }
        chart2.startDataAnimation(1000);//动画时长1秒
    }

    /**
     * Same as generateLineData, but for chart3.
     */
    private void generateLineData2(List<String> mYValues, LineChartData data){
        chart3.cancelDataAnimation();
        Line line = data.getLines().get(0);//获取第一条线
        for (int j = 0; j < line.getValues().size(); j++) {//设置y值
            PointValue pointValue =line.getValues().get(j);
            pointValue.setTarget(pointValue.getX(), Float.valueOf(mYValues.get(j)));
        }
        chart3.startDataAnimation(1000);//动画时长1秒
    }
}

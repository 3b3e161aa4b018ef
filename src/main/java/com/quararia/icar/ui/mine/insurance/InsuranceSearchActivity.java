/*
 * Hosts two tabs of InsuranceCardFragment under a sliding tab strip and a ViewPager, and opens
 * InsuranceCardOneActivity from the add button. initView fixes the order: inflate the layout, bind
 * views, inject the view models, then run initData, initUI, initListener and initViewModel, since
 * initUI and initListener use views that only exist after binding. A car number set through
 * setCarNum is forwarded to the add screen.
 */
package com.quararia.icar.ui.mine.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ParallaxBack
public class InsuranceSearchActivity extends BaseActivity implements View.OnClickListener, InitInterface {

  SlidingTabLayout slidingTabLayout;
  ViewPager viewPager;
  /**
   * Tab labels; each label is also the argument of its fragment, so the tab count equals this
   * array's length, two.
   */
  private String[] titles = {"全部保单", "即将到期"};
  private List<Fragment> fragments;
  TextView back;
  ClickImageView ivAdd;

  private String carNum;
  @Inject
  InsuranceViewModel insuranceViewModel;
  @Inject
  CarViewModel carViewModel;

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_insurance_search);
    unbinder = ButterKnife.bind(this);
    getDigger().inject(this);
    initData();
    initUI();
    initListener();
    initViewModel();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_add:
        // carNum stays null until setCarNum runs; in that case the extra is left out and the next
        // screen receives no car number.
        Intent intent = new Intent(this, InsuranceCardOneActivity.class);
        if (carNum != null)
          intent.putExtra("carNum", carNum);
        startActivity(intent);
        break;
      case R.id.back:
        finish();
        break;
    }
  }

  public void setCarNum(String carNum) {
    this.carNum = carNum;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initUI() {
    getIvRight().setVisibility(View.VISIBLE);
    getIvRight().setImageDrawable(getResources().getDrawable(R.drawable.bar_add_icon));
    fragments = new ArrayList<>();
    fragments.add(InsuranceCardFragment.newInstance(titles[0]));
    fragments.add(InsuranceCardFragment.newInstance(titles[1]));
    // The cast holds because fragments was created as an ArrayList just above; fragments and
    // titles are paired by position.
    slidingTabLayout.setViewPager(viewPager, titles, this, (ArrayList<Fragment>) fragments);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void initViewModel() {
  }

  @Override
  public void initListener() {
    ivAdd.setOnClickListener(this);
    back.setOnClickListener(this);
  }
}

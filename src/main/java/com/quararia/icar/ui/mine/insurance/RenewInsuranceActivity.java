/*
 * Shows an existing insurance policy, lets the user pick a renewal term and enter a renewal card
 * account and password, and submits a renewal through InsuranceViewModel. The policy arrives as
 * JSON in the "insurance" intent extra and is held in one field that initUI, renew and the edit
 * launch all read; an EventBus message with code 12 replaces it and refills the screen. TextViews
 * with numeric string tags are filled by tag number, and the term popup only exists once the price
 * list, requested at the end of initViewModel, has loaded.
 */
package com.quararia.icar.ui.mine.insurance;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.customview.PopListWindow;
import com.quararia.icar.listener.OnItemClickListener;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.model.InsurancePrice;
import com.quararia.icar.model.RenewInsurance;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.GlideUtils;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.InsuranceViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RenewInsuranceActivity extends BaseActivity implements View.OnClickListener, InitInterface {

  ImageView ivLogo;
  TextView tvCartype;
  TextView tvTime;
  ConstraintLayout containerTime;
  TextView tvEdit;
  ConstraintLayout container;
  CheckBox cbCheck;
  Button btConfirm;
  EditText etInsuranceAccount;
  EditText etInsurancePwd;
  CardView cvInsurance;
  /**
   * The payment-method TextViews found under container, in the order the view walk meets them.
   */
  List<TextView> textViews;

  private InsurancePolicy insurance;
  @Inject
  InsuranceViewModel insuranceViewModel;
  private PopupWindow mPopupWindow;
  /**
   * Chinese numerals zero to nine, indexed by a term's year count when building term labels.
   */
  String[] MoneyChinese = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_renew_insurance);
    EventBus.getDefault().register(this);
    unbinder = ButterKnife.bind(this);
    getDigger().inject(this);
    // The extra must be a JSON object string that Gson can map onto InsurancePolicy.
    String str = getIntent().getStringExtra("insurance");

    JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
    insurance = new Gson().fromJson(jsonObject, InsurancePolicy.class);
    textViews = new ArrayList<>();
    // Only the tv_insuraceCard, tv_alipay and tv_wechatpay TextViews get listeners, and the
    // insurance card one is highlighted as the default choice.
    for (View view : Tool.getAllChildViews(container)) {
      if (view instanceof TextView) {
        if (view.getId() == R.id.tv_insuraceCard ||
                view.getId() == R.id.tv_alipay ||
                view.getId() == R.id.tv_wechatpay) {
          if (view.getId() == R.id.tv_insuraceCard) {
            view.setBackground(getResources().getDrawable(R.drawable.shape_blue_border_radius5));
          }
          view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Tapping the insurance card reveals the card form once and relabels the confirm
              // button; tapping another method while the form shows only reports it is not yet
              // available, and while the form is hidden does nothing.
              if (v.getId() == R.id.tv_insuraceCard &&
                      cvInsurance.getVisibility() == View.GONE) {
                cvInsurance.setVisibility(View.VISIBLE);
                btConfirm.setText("提交");
              } else if (v.getId() != R.id.tv_insuraceCard &&
                      cvInsurance.getVisibility() == View.VISIBLE) {
                showMessage("暂未开通");
              }
            }
          });
          textViews.add((TextView) view);
        }
      }
    }
    initUI();
    initListener();
    initViewModel();
  }

  @Subscribe
  public void event(EventBusMessage<InsurancePolicy> event) {
    if (event.getCode() == 12) {
      insurance = event.getData();
      for (View view : Tool.getAllChildViews(getWindow().getDecorView().getRootView())) {
        if (view instanceof TextView) {
          if (view.getTag() == null) continue;
          TextView tv = (TextView) view;
          switch (Integer.parseInt((String) view.getTag())) {
            case 1:
              // Formatted the same way as in initUI, through Tool.autoGenericCode(..., 8).
              if (insurance.getCardId() != null) {
                tv.setText(Tool.autoGenericCode(String.valueOf(insurance.getCardId()), 8) + "");
              }
              break;
            case 3:
              tv.setText(insurance.getName());
              break;
            case 4:
              tv.setText(insurance.getIdcard());
              break;
            case 5:
              tv.setText(insurance.getNewCarPrice() + "元");
              break;
            case 6:
              tv.setText(insurance.getSwzServiceCharge() + "元");
              break;
            case 7:
              tv.setText(insurance.getPhone());
              break;
            case 8:
              tv.setText(insurance.getFinanceCompanyName());
              break;
            case 9:
              tv.setText(insurance.getTargetEmail());
              break;
          }
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.container_time:
        // mPopupWindow is only created when the price list arrives, so before that this tap does
        // nothing.
        if (mPopupWindow != null)
          mPopupWindow.showAsDropDown(containerTime, 0, 10);
        break;
      case R.id.tv_edit:
        Intent intent = new Intent(this, EditInsuranceActivity.class);
        intent.putExtra("insurance", new Gson().toJson(insurance));
        startActivity(intent);
        break;
      case R.id.bt_confirm:
        // The commitment checkbox must be ticked before any input check or request is made.
        if (!cbCheck.isChecked()) {
          showMessage("请阅读并勾选上述承诺");
          return;
        }
        renew();
        break;
    }
  }

  /**
   * Checks the account, then the password, both trimmed, stopping at the first empty one with
   * focus moved to its field; then copies owner details, prices and email from the current policy
   * into a RenewInsurance with the entered card credentials and online pay type 0. The reply
   * arrives through the renew-result observer set up in initViewModel.
   */
  private void renew() {

    String cardNum = etInsuranceAccount.getText().toString().trim();
    String cardPwd = etInsurancePwd.getText().toString().trim();

    if (Tool.isEmpty(cardNum)) {
      etInsuranceAccount.requestFocus();
      showMessage("请输入续保卡账号");
      return;
    }
    if (Tool.isEmpty(cardPwd)) {
      etInsurancePwd.requestFocus();
      showMessage("请输入续保卡密码");
      return;
    }
    RenewInsurance renewInsurance = new RenewInsurance();
    renewInsurance.setBeforeInsuranceId(insurance.getId());
    renewInsurance.setBankingName(insurance.getBankingName());
    renewInsurance.setIdcard(insurance.getIdcard());
    renewInsurance.setOnlinePayType(0);
    renewInsurance.setName(insurance.getName());
    renewInsurance.setPhone(insurance.getPhone());
    renewInsurance.setInsuranceCardId(cardNum);
    renewInsurance.setInsuranceCardPassword(cardPwd);
    renewInsurance.setNewCarPrice(insurance.getNewCarPrice());
    renewInsurance.setTargetEmail(insurance.getTargetEmail());
    // A finance company id of null or 0 both mean none, and then the field is left unset on the
    // request.
    if (insurance.getFinanceCoId() != null && insurance.getFinanceCoId() != 0)
      renewInsurance.setFinanceCoId(insurance.getFinanceCoId());
    renewInsurance.setSwzServiceCharge(insurance.getSwzServiceCharge());
    insuranceViewModel.renewInsurance(renewInsurance);
  }

  @Override
  public void initUI() {
    initTitleBar(true, true, "保险续费");
    // Logo and car type are only set when the policy has a car; the logo uses the default car
    // drawable while loading and on error.
    if (insurance.getCar() != null) {
      Glide.with(this)
              .load("https://common-files.example/" + insurance.getCar().getIcon())
              .apply(GlideUtils.newRequestOptions(R.drawable.car_logo_default, R.drawable.car_logo_default))
              .into(ivLogo);
    }

    if (insurance.getCar() != null) {
      tvCartype.setText(insurance.getCar().getAnnualFee());
    }
    // Walks every view under the window root and fills TextViews by their numeric tag; untagged
    // views are skipped.
    for (View view : Tool.getAllChildViews(getWindow().getDecorView().getRootView())) {
      if (view instanceof TextView) {
        if (view.getTag() == null) continue;
        TextView tv = (TextView) view;
        switch (Integer.parseInt((String) view.getTag())) {
          case 1:
            if (insurance.getCardId() != null) {
              tv.setText(Tool.autoGenericCode(String.valueOf(insurance.getCardId()), 8) + "");
            }
            break;
          case 3:
            tv.setText(insurance.getName());
            break;
          case 4:
            tv.setText(insurance.getIdcard());
            break;
          case 5:
            // A null price leaves the layout's own text instead of showing "null元".
            if (insurance.getNewCarPrice() != null) {
              tv.setText(insurance.getNewCarPrice() + "元");
            }
            break;
          case 6:
            if (insurance.getSwzServiceCharge() != null) {
              tv.setText(insurance.getSwzServiceCharge() + "元");
            }
            break;
          case 7:
            tv.setText(insurance.getPhone());
            break;
          case 8:
            // A non-zero finance company id pre-ticks cbCheck, which is also the box bt_confirm
            // requires before renewing.
            if(insurance.getFinanceCoId() != null && insurance.getFinanceCoId() != 0)
              cbCheck.setChecked(true);
            tv.setText(insurance.getFinanceCompanyName());
            break;
          case 9:
            tv.setText(insurance.getTargetEmail());
            break;
        }
      }
    }
  }

  @Override
  public void initViewModel() {
    // Observers are registered before the price request at the end of this method, so its result
    // is delivered here.
    insuranceViewModel.getInsurancePriceResult().observe(this, new Observer<BaseRespose<List<InsurancePrice>>>() {
      @Override
      public void onChanged(BaseRespose<List<InsurancePrice>> result) {
        // Only a success code with at least one price builds the list; otherwise tvTime and the
        // popup stay untouched.
        if (result.getCode() == 0 && result.getData().size() > 0) {

          List<String> list = new ArrayList<>();
          for (InsurancePrice price : result.getData()) {
            // getYear() indexes MoneyChinese, so terms must be 0 to 9 years; for example year 2
            // with price 3000 gives "二年(¥3000)".
            list.add(MoneyChinese[price.getYear()] + "年(¥" + price.getPrice() + ")");
          }
          // The first term is shown as the default; picking a popup row only changes this label.
          tvTime.setText(list.get(0));
          mPopupWindow = PopListWindow.newPopupWindow(RenewInsuranceActivity.this, list, new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data) {
              tvTime.setText(data);
            }
          });
        }
      }
    });

    insuranceViewModel.getRenewInsuranceResult().observe(this, new Observer<BaseRespose<Object>>() {
      @Override
      public void onChanged(BaseRespose<Object> result) {
        // On success the search screen opens and this one finishes; any other code shows the
        // server message.
        if (result.getCode() == 0) {
          showMessage("续保成功");
          //续保成功跳转
          Intent intent = new Intent(RenewInsuranceActivity.this, InsuranceSearchActivity.class);
          startActivity(intent);
          finish();
        } else
          showMessage(result.getMsg());

      }
    });
    insuranceViewModel.getInsuracnePrice(insurance.getId());
  }

  @Override
  public void initListener() {
    containerTime.setOnClickListener(this);
    tvEdit.setOnClickListener(this);
    btConfirm.setOnClickListener(this);
  }

  @Override
  public void initData() {

  }
}

/*
 * Shows and changes a credit authorization status that is paid through Alipay. initViewModel
 * registers observers on UserViewModel results, then requests a 4S token from the app's original
 * token; a token result with code 10000 is stored and starts a deposit check, whose result sets
 * the status label. Tapping the row either starts a freeze, whose returned data goes to Alipay's
 * PayTask off the main thread, or opens a bottom popup that can unfreeze. The stored token and the
 * label text are the shared state that decide which request runs next.
 */
package com.quararia.icar.ui.service;

import android.app.ActionBar;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.util.AnimationUtil;
import com.quararia.icar.util.Tool;
import com.quararia.icar.viewmodel.UserViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class CreditActivity extends BaseActivity implements InitInterface,View.OnClickListener {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_credit_status)
    TextView tvCreditStatus;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @Inject
    UserViewModel userViewModel;

    /**
     * Null until the first token result with code 10000 arrives; freeze, unfreeze and the
     * post-payment deposit check all send whatever it holds at that moment.
     */
    private String token;

    /**
     * Holds the latest payment subscription so onDestroy can cancel it.
     */
    private Disposable mDisposable;

    /**
     * Built on the first popwindow call and reused; contentView is its inflated layout and carries
     * the show and hide animations.
     */
    private PopupWindow mPopWindow;
    private View contentView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_credit);
        // Binding and injection come before the init calls because initListener uses bound views
        // and initViewModel uses the injected userViewModel.
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initUI() {
        initTitleBar(true,true,"无忧用车");
    }

    @Override
    public void initViewModel() {
        userViewModel.getToken4sResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                // Only code 10000 stores the token and triggers the deposit check; other codes
                // leave both token and label unchanged.
                if (respose.getCode() == 10000){
                    token = respose.getData();
                    userViewModel.hasDeposit(respose.getData());
                }
            }
        });

        userViewModel.getHasDepositResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                // This label text doubles as state: authorization compares it with "去授权" to choose
                // between freeze and the unfreeze popup, so changing these strings changes that
                // choice.
                if (respose.getCode() == 10000){
                    tvCreditStatus.setText("已通过");
                    tvCreditStatus.setTextColor(getResources().getColor(R.color.btn));
                }else {
                    tvCreditStatus.setText("去授权");
                    tvCreditStatus.setTextColor(getResources().getColor(R.color.black1));
                }
            }
        });

        userViewModel.getUnfreezeResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                if (respose.getCode() == 10000){
                    // A successful unfreeze puts the label back to "去授权", so the next tap on the
                    // row starts a freeze again.
                    tvCreditStatus.setText("去授权");
                    tvCreditStatus.setTextColor(getResources().getColor(R.color.black1));
                    showMessage("解冻成功");
                }else {
                    showMessage(respose.getMessage());
                }
            }
        });

        userViewModel.getFreezeResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable final BaseRespose<String> stringBaseRespose) {
                if (stringBaseRespose.getCode() == 10000){
                    showLoading();
                    // payV2 blocks until the Alipay flow returns, so it runs on the io scheduler
                    // and the result map is handled on the main thread, where views and finish may
                    // be touched.
                    mDisposable = Observable.create(new ObservableOnSubscribe<Map<String,String>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                            PayTask alipay = new PayTask(CreditActivity.this);
                            Map<String,String> result = alipay.payV2(stringBaseRespose.getData(),true);
                            e.onNext(result);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Map<String, String>>() {
                                @Override
                                public void accept(Map<String, String> map) throws Exception {
                                    JSONObject jsonObject = new JSONObject(map);
                                    Log.i("CreditActivity",jsonObject.toString());
                                    // A resultStatus of "9000" closes the activity; any other
                                    // value hides loading and reruns the deposit check with the
                                    // stored token so the label follows the server's state.
                                    // getString throws JSONException if the key is absent.
                                    if (jsonObject.getString("resultStatus").equals("9000")){
                                        finish();
                                    }else {
                                        hideLoading();
                                        userViewModel.hasDeposit(token);
                                    }
                                }
                            });
                }else {
                    showMessage(stringBaseRespose.getMessage());
                }
            }
        });

        // Sent only after every observer is registered, so the token result that starts the
        // deposit chain is observed.
        userViewModel.get4sToken(getMyAppliaction().getUserDatas().getOriginalToken());
    }

    @Override
    public void initListener() {
        ll.setOnClickListener(this);
        tvExplain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll:
                authorization();
                break;
            case R.id.tv_explain:
                startActivity(new Intent(this,CreditExplainActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing a still-running payment subscription keeps its callback from calling finish or
        // hideLoading on a destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 去授权
     */
   private void authorization(){
       // Branches on the displayed text rather than a flag: any label other than "去授权" opens the
       // unfreeze popup.
       if (tvCreditStatus.getText().toString().equals("去授权")){
           userViewModel.freeze(token);
       }else {
           popwindow();
       }
   }

    /**
     *  展示取消授权弹框
     */
    public void popwindow() {
        // The popup and its two button listeners are created once; later calls only toggle it.
        if (mPopWindow == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.item_unfreeze, null);
            // Full width, height from Tool.dip2px(this, 110.0f), and focusable so it takes input
            // while shown.
            mPopWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, Tool.dip2px(this,110.0f), true);
            mPopWindow.setOutsideTouchable(false);

            TextView tv_unfreeze = (TextView) contentView.findViewById(R.id.tv_unfreeze);
            TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

            tv_unfreeze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first; the label changes only when the unfreeze result arrives.
                    mPopWindow.dismiss();
                    userViewModel.unfreeze(token);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                }
            });
        }
        // A showing popup is dismissed, otherwise it is shown at the bottom centre of the root
        // view, each with its own animation on contentView.
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            contentView.startAnimation(AnimationUtil.moveToViewBottom());
        } else {
            mPopWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            contentView.startAnimation(AnimationUtil.moveToViewLocation());
        }
    }

}

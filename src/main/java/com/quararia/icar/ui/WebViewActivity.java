package com.quararia.icar.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.UserViewModel;

import javax.inject.Inject;

/**
 * Shows the page given by the "url" extra. A banner starts it with an "advertId" extra as well;
 * the click on that ad is then reported, as AdActivity does for the login ad before it starts
 * this screen.
 */
public class WebViewActivity extends BaseActivity {
    @Inject
    CarViewModel carViewModel;
    @Inject
    UserViewModel userViewModel;

    @BindView(R.id.webview)
    WebView webView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initTitleBar(true, true, null);
        if (getIntent().hasExtra("advertId")) {
            long advertId = getIntent().getLongExtra("advertId", 0);
            if (getMyAppliaction().getUserDatas().getOriginalToken() != null) {
                userViewModel.clickAd(getMyAppliaction().getUserDatas().getToken(), advertId);
            } else {
                userViewModel.clickAd(null, advertId);
            }
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen; the page title becomes the screen title.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                initTitleBar(true, true, title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

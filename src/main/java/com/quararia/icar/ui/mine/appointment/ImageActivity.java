/*
 * Shows a single picture, loaded by Glide from the url extra, under a fixed title.
 */
package com.quararia.icar.ui.mine.appointment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.GlideUtils;

/**
 * Shows the picture at the "url" extra, e.g. a maintenance item's explanation picture.
 */
public class ImageActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image);
        unbinder = ButterKnife.bind(this);
        initTitleBar(true, true, "保养项目说明");
        // The url extra goes straight to Glide, and the pic drawable is passed for both of
        // newRequestOptions' images.
        Glide.with(this).load(getIntent().getStringExtra("url"))
                .apply(GlideUtils.newRequestOptions(R.drawable.pic, R.drawable.pic))
                .into(iv);
    }
}

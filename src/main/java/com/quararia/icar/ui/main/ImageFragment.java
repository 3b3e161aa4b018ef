/*
 * Shows one image in a full fragment view, loaded with Glide from a fixed base address plus a
 * relative path. The path must be handed over through setImg before the view is created, because
 * onCreateView reads it only once.
 */
package com.quararia.icar.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseFragment;

public class ImageFragment extends BaseFragment {

    String url;
    ImageView img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        // The base class keeps the returned unbinder. The image view itself is looked up directly
        // below.
        unbinder = ButterKnife.bind(this, view);
        img = view.findViewById(R.id.img);
        Glide.with(getContext()).load("https://files.example/" + url)
                .into(img);
        return view;
    }

    /**
     * Takes a path relative to the base address used in onCreateView. Calling this after the view
     * exists does not reload the image.
     */
    public void setImg(String imgUrl) {
        this.url = imgUrl;
    }
}

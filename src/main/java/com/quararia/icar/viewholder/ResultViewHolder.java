/*
 * Wraps one RecyclerView row that holds a single TextView. The constructor binds tvResult through
 * ButterKnife, and setText then writes into that view.
 */
package com.quararia.icar.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ResultViewHolder extends RecyclerView.ViewHolder {

    TextView tvResult;

    public ResultViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setText(String text) {
        tvResult.setText(text);
    }
}

/*
 * Shows the activity_scan layout on creation and adds no behaviour beyond the AppCompat activity
 * it extends.
 */
package com.quararia.icar.ui.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quararia.icar.R;

public class ScanActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
    }
}

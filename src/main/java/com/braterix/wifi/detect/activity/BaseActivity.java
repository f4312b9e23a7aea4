/*
 * Colours the system status bar for the detection screens from the yiba_status_bar_color resource
 * during onCreate. Subclasses get this by calling super.onCreate before setting their content.
 */
package com.braterix.wifi.detect.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.braterix.wifi.sdk.lib.R;

public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusColor=getResources().getColor(R.color.yiba_status_bar_color);
        // A value of 0 is fully transparent, so it makes the bar translucent instead. Any other
        // colour is applied only on Lollipop and later, where setStatusBarColor exists.
        if (statusColor != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(statusColor);
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

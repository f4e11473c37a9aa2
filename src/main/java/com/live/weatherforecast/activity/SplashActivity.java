/*
 * A launcher screen that lasts only one onCreate: BaseActivity applies the theme and the
 * activity_splash layout, then this activity starts MainActivity and finishes.
 */
package com.live.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The launcher screen: shows the app's name and opens MainActivity.
 */
public final class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}

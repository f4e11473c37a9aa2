package com.live.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.live.weatherforecast.helper.ThemeHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The launcher screen: shows the app's name in the stored theme and opens MainActivity.
 */
public final class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(ThemeHelper.getAppTheme());
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}

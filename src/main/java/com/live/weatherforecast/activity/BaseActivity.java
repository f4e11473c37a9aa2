package com.live.weatherforecast.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.live.weatherforecast.helper.ThemeHelper;

/**
 * Base for the app's activities: onCreate applies the stored theme and sets the layout that
 * getLayoutId names as the content view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(ThemeHelper.getAppTheme());
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();
}

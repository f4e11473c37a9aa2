package com.live.weatherforecast.helper;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for helpers that have none of their own, and the one flag that
 * says whether ads are removed.
 */
public class MyApplication extends Application {

    /**
     * No purchase can set this here, so ads (their stand-ins) always show.
     */
    public static boolean isAdsRemoved = false;

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}

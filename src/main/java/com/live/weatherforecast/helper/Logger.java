package com.live.weatherforecast.helper;

import android.util.Log;

/**
 * The app's one log call; every message goes to logcat under one tag.
 */
public final class Logger {

    private static final String TAG = "WeatherApp";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}

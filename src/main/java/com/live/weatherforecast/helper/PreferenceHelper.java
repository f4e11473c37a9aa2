/*
 * Wraps one private SharedPreferences file behind a single shared instance and looks the file up
 * through the application context on every call. get returns the caller's default for an absent
 * key; otherwise the requested class picks the getter. put picks the setter from the value's
 * runtime type and saves asynchronously. A key must be read with the class it was written with, or
 * the platform getter throws ClassCastException.
 */
package com.live.weatherforecast.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's one preference file. get names the type of the stored value and the
 * default to use when nothing is stored under the key.
 */
public final class PreferenceHelper {

    private static final String FILE = "weather_preferences";
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * MyApplication.onCreate sets the application context, so any call before then throws
     * NullPointerException.
     */
    private SharedPreferences preferences() {
        return MyApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type, T defaultValue) {
        SharedPreferences preferences = preferences();
        // This check is why the caller's default applies: the 0, false and null fallbacks below
        // are never returned.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        if (type == Integer.class) {
            return (T) Integer.valueOf(preferences.getInt(key, 0));
        } else if (type == Boolean.class) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, false));
        } else if (type == Long.class) {
            return (T) Long.valueOf(preferences.getLong(key, 0L));
        } else if (type == Float.class) {
            return (T) Float.valueOf(preferences.getFloat(key, 0f));
        }
        // String and any other class read as a string, so get("k", String.class, "x") gives "x"
        // when k is absent.
        return (T) preferences.getString(key, null);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value removes the key, so a later get returns the default. Any other type is
            // stored as its toString text.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so the
        // next get already sees the value.
        editor.apply();
    }
}

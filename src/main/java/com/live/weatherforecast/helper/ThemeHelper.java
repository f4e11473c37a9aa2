package com.live.weatherforecast.helper;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Reads the stored theme: index 0 is light, 1 (the default) is dark.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static boolean isLightTheme() {
        return PreferenceHelper.getInstance().get("theme", Integer.class, 1) == 0;
    }

    public static boolean isDarkTheme() {
        return !isLightTheme();
    }

    /**
     * True where the icons drawn for the dark theme are to be used.
     */
    public static boolean useDarkIcons() {
        return isDarkTheme();
    }

    public static int getDialogTheme() {
        return isLightTheme() ? R.style.Theme_AppCompat_Light_Dialog_Alert : R.style.Theme_AppCompat_Dialog_Alert;
    }

    public static int getAppTheme() {
        return isLightTheme() ? R.style.AppTheme : R.style.AppTheme_Dark;
    }
}

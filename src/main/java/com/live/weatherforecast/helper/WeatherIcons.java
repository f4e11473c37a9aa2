package com.live.weatherforecast.helper;

import android.content.Context;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Picks the picture for a weather icon code: sun, cloud, rain, thunder, snow or clear night, each
 * in a variant for light screens and one for dark screens.
 */
public final class WeatherIcons {

    private WeatherIcons() {
    }

    /**
     * dark is true for the icons drawn for the dark theme.
     */
    public static int getIconResource(Context context, int icon, boolean dark) {
        switch (icon) {
            case 12:
            case 13:
            case 14:
            case 18:
            case 39:
            case 40:
                return dark ? R.drawable.ic_weather_rain_dark : R.drawable.ic_weather_rain;
            case 15:
            case 16:
            case 17:
            case 41:
            case 42:
                return dark ? R.drawable.ic_weather_thunder_dark : R.drawable.ic_weather_thunder;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 43:
            case 44:
                return dark ? R.drawable.ic_weather_snow_dark : R.drawable.ic_weather_snow;
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                return dark ? R.drawable.ic_weather_night_dark : R.drawable.ic_weather_night;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 30:
                return dark ? R.drawable.ic_weather_sun_dark : R.drawable.ic_weather_sun;
            default:
                return dark ? R.drawable.ic_weather_cloud_dark : R.drawable.ic_weather_cloud;
        }
    }
}

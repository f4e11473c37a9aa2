package com.live.weatherforecast.widget;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The 4x1 widget with the home place's current weather and its coming hours.
 */
public final class WeatherWidgetHourly4x1 extends WeatherWidgetProvider {

    public WeatherWidgetHourly4x1() {
        super(R.layout.widget_hourly_4x1, true, false);
    }
}

package com.live.weatherforecast.widget;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The 4x1 widget with the home place's current weather and its coming days.
 */
public final class WeatherWidgetDaily4x1 extends WeatherWidgetProvider {

    public WeatherWidgetDaily4x1() {
        super(R.layout.widget_daily_4x1, false, true);
    }
}

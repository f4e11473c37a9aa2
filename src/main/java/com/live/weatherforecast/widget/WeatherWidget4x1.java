package com.live.weatherforecast.widget;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The 4x1 widget: the home place's current weather.
 */
public final class WeatherWidget4x1 extends WeatherWidgetProvider {

    public WeatherWidget4x1() {
        super(R.layout.widget_4x1, false, false);
    }
}

package com.live.weatherforecast.widget;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The 4x4 widget: the home place's current weather, coming hours and coming days.
 */
public final class WeatherWidget4x4 extends WeatherWidgetProvider {

    public WeatherWidget4x4() {
        super(R.layout.widget_4x4, true, true);
    }
}

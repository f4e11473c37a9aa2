package com.live.weatherforecast.widget;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The 4x2 widget: the home place's current weather in large type.
 */
public final class WeatherWidget4x2 extends WeatherWidgetProvider {

    public WeatherWidget4x2() {
        super(R.layout.widget_4x2, false, false);
    }
}

package com.live.weatherforecast.widget;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The 4x2 widget on the brown background picture: the home place's current weather.
 */
public final class WidgetBg4x2 extends WeatherWidgetProvider {

    public WidgetBg4x2() {
        super(R.layout.widget_bg_4x2, false, false);
    }
}

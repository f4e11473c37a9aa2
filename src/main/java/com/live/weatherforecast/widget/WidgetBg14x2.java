package com.live.weatherforecast.widget;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The 4x2 widget on the blue background picture: the home place's current weather.
 */
public final class WidgetBg14x2 extends WeatherWidgetProvider {

    public WidgetBg14x2() {
        super(R.layout.widget_bg1_4x2, false, false);
    }
}

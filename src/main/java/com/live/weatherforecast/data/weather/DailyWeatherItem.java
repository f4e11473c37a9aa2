package com.live.weatherforecast.data.weather;

import com.neildevapp.weatherlib.util.TimeFormatter;
import com.neildevapp.weatherlib.models.DailyForecast;

/**
 * One day of the weather page's 7-day strip: the daily forecast and the time zone of its place.
 */
public final class DailyWeatherItem {

    public final DailyForecast forecast;
    private final String timeZone;

    public DailyWeatherItem(DailyForecast forecast, String timeZone) {
        this.forecast = forecast;
        this.timeZone = timeZone;
    }

    /**
     * Short day name in the place's zone, e.g. "Mon".
     */
    public String getDay() {
        return TimeFormatter.format(timeZone, forecast.time, "EEE");
    }

    /**
     * Chance of rain, e.g. "40%".
     */
    public String getRainProbability() {
        return forecast.rainProbability + "%";
    }
}

/*
 * Replacement for the weather library's model of one row of the 7-day detail screen (the
 * library itself cannot be had): a daily forecast.
 */
package com.neildevapp.weatherlib.models;

public class AirQualityData extends DailyForecast {
}

/*
 * Replacement for the weather library's model of one row of the 24-hour detail screen (the
 * library itself cannot be had): an hourly forecast.
 */
package com.neildevapp.weatherlib.models;

public class Alert extends HourlyForecast {
}

/*
 * Replacement for the weather library's daily model (the library itself cannot be had): the
 * forecast for one day. Temperatures are in Celsius, -999 marks a missing one.
 */
package com.neildevapp.weatherlib.models;

public class DailyForecast {

    /** Start of the day in the place's time zone, epoch seconds. */
    public long time;
    public double minTemperature;
    public double maxTemperature;
    /** Weather icon code of the day (1-32). */
    public int icon;
    public String summary;
    /** Chance of rain in percent. */
    public int rainProbability;
    /** Wind speed in km/h and the direction it blows from in degrees. */
    public double windSpeed;
    public int windDirection;
    public int humidity;
}

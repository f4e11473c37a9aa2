/*
 * Replacement for the weather library's hourly model (the library itself cannot be had): the
 * forecast for one hour. Temperatures are in Celsius, -999 marks a missing one.
 */
package com.neildevapp.weatherlib.models;

public class HourlyForecast {

    /** Start of the hour, epoch seconds. */
    public long time;
    public double temperature;
    /** Weather icon code (1-44, night codes 33-44). */
    public int icon;
    public String summary;
    /** Chance of rain in percent. */
    public int rainProbability;
    /** Wind speed in km/h and the direction it blows from in degrees. */
    public double windSpeed;
    public int windDirection;
    public int humidity;
}

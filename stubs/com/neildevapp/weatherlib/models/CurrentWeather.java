/*
 * Replacement for the weather library's current-conditions model (the library itself cannot be
 * had). Temperatures and dew point are in Celsius, -999 marks a missing temperature.
 */
package com.neildevapp.weatherlib.models;

public class CurrentWeather {

    /** Observation time, epoch seconds. */
    public long time;
    public double temperature;
    public double feelsLike;
    /** Today's lowest and highest temperature. */
    public double minTemperature;
    public double maxTemperature;
    public String summary;
    /** Weather icon code (1-44, night codes 33-44). */
    public int icon;
    public int humidity;
    public double dewPoint;
    /** Cloud cover in percent. */
    public int cloudCover;
    /** Visibility in km. */
    public double visibility;
    public int uvIndex;
    /** Pressure in hPa. */
    public double pressure;
    /** Wind speed in km/h and the direction it blows from in degrees. */
    public double windSpeed;
    public int windDirection;
    public int rainProbability;
}

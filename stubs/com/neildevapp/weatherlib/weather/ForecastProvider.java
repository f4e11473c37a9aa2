/*
 * Replacement for the weather provider's server behind the weather library (neither can be had):
 * computes the forecast of a place from its latitude, longitude, time zone and the time. The
 * climate follows latitude and season, the sun's height gives day and night, and the weather of
 * each day and hour is drawn from a generator seeded with the place and that day or hour, so the
 * same place and hour always give the same values.
 */
package com.neildevapp.weatherlib.weather;

import com.neildevapp.weatherlib.models.AirQualityData;
import com.neildevapp.weatherlib.models.Alert;
import com.neildevapp.weatherlib.models.CurrentWeather;
import com.neildevapp.weatherlib.models.LocationModel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.List;

public final class ForecastProvider {

    public static final int HOURS = 24;
    public static final int DAYS = 7;

    private ForecastProvider() {
    }

    /**
     * One place's forecast: the current hour, the next HOURS hours and DAYS days from today.
     */
    public static final class Forecast {
        public CurrentWeather current;
        public List<Alert> hourly = new ArrayList<>();
        public List<AirQualityData> daily = new ArrayList<>();
    }

    /**
     * The forecast of the place at the given time (epoch seconds).
     */
    public static Forecast forecast(LocationModel place, long nowSeconds) {
        Forecast forecast = new Forecast();
        long hourStart = nowSeconds / 3600 * 3600;
        forecast.current = conditions(place.latitude, place.longitude, hourStart);
        forecast.current.time = nowSeconds;
        for (int i = 1; i <= HOURS; i++) {
            forecast.hourly.add(toHourly(conditions(place.latitude, place.longitude, hourStart + i * 3600L)));
        }
        DateTimeZone zone = zone(place);
        DateTime day = new DateTime(nowSeconds * 1000L, zone).withTimeAtStartOfDay();
        for (int d = 0; d < DAYS; d++, day = day.plusDays(1)) {
            forecast.daily.add(dayOf(place, day.getMillis() / 1000, day.plusDays(1).getMillis() / 1000));
        }
        AirQualityData today = forecast.daily.get(0);
        forecast.current.minTemperature = today.minTemperature;
        forecast.current.maxTemperature = today.maxTemperature;
        return forecast;
    }

    /**
     * The place's zone; a missing or unknown one is replaced by the offset its longitude gives.
     */
    private static DateTimeZone zone(LocationModel place) {
        try {
            return DateTimeZone.forID(place.timezone);
        } catch (IllegalArgumentException e) {
            return DateTimeZone.forOffsetHours((int) Math.round(place.longitude / 15));
        }
    }

    /**
     * Sums up the hours of one local day: lowest and highest temperature, the highest rain
     * chance, the mean wind and humidity, and a day icon for the day's mean cloud.
     */
    private static AirQualityData dayOf(LocationModel place, long start, long end) {
        AirQualityData day = new AirQualityData();
        day.time = start;
        day.minTemperature = Double.MAX_VALUE;
        day.maxTemperature = -Double.MAX_VALUE;
        double cloud = 0, wind = 0, humidity = 0;
        int hours = 0;
        for (long t = start; t < end; t += 3600, hours++) {
            CurrentWeather h = conditions(place.latitude, place.longitude, t);
            day.minTemperature = Math.min(day.minTemperature, h.temperature);
            day.maxTemperature = Math.max(day.maxTemperature, h.temperature);
            day.rainProbability = Math.max(day.rainProbability, h.rainProbability);
            cloud += h.cloudCover;
            wind += h.windSpeed;
            humidity += h.humidity;
            if (hours == 12) {
                day.windDirection = h.windDirection;
            }
        }
        day.windSpeed = round1(wind / hours);
        day.humidity = (int) Math.round(humidity / hours);
        day.icon = icon(cloud / hours / 100, day.rainProbability, day.maxTemperature, (day.minTemperature + day.maxTemperature) / 2, day.humidity, false);
        day.summary = summary(day.icon);
        return day;
    }

    private static Alert toHourly(CurrentWeather c) {
        Alert hour = new Alert();
        hour.time = c.time;
        hour.temperature = c.temperature;
        hour.icon = c.icon;
        hour.summary = c.summary;
        hour.rainProbability = c.rainProbability;
        hour.windSpeed = c.windSpeed;
        hour.windDirection = c.windDirection;
        hour.humidity = c.humidity;
        return hour;
    }

    /**
     * The weather of the place in the hour starting at the given epoch second.
     */
    static CurrentWeather conditions(double lat, double lon, long time) {
        double absLat = Math.abs(lat);
        double dayNumber = time / 86400.0;
        double dayOfYear = (dayNumber % 365.2422 + 365.2422) % 365.2422;
        // Local solar time and the sun's height.
        double solarHour = ((time % 86400) / 3600.0 + lon / 15 + 48) % 24;
        double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (dayOfYear - 81) / 365.2422);
        double latRad = Math.toRadians(lat);
        double sinElevation = Math.sin(latRad) * Math.sin(declination)
                + Math.cos(latRad) * Math.cos(declination) * Math.cos(Math.toRadians(15 * (solarHour - 12)));
        // Weather systems: one state per solar day, blended into the next over the day.
        long solarDay = (long) Math.floor(dayNumber + lon / 360);
        double blend = ((dayNumber + lon / 360) - solarDay);
        // Wet tropics, dry subtropics, moist middle latitudes.
        double wetness = absLat < 45 ? 0.45 + 0.2 * Math.cos(Math.toRadians(absLat * 6)) : 0.5;
        double cloud = clamp(wetness + 0.4 * mix(lat, lon, 1, solarDay, blend) + 0.1 * noise(lat, lon, 2, time / 3600), 0, 1);
        double anomaly = 3.5 * mix(lat, lon, 3, solarDay, blend);
        double windiness = Math.abs(mix(lat, lon, 4, solarDay, blend));
        double hourly = noise(lat, lon, 5, time / 3600);
        // Temperature: latitude mean, season (opposite in the south), day and night.
        double season = -Math.cos(2 * Math.PI * (dayOfYear - 15) / 365.2422) * (lat >= 0 ? 1 : -1);
        double temperature = 27 - 0.45 * Math.max(0, absLat - 10) + 0.18 * absLat * season + anomaly
                + (5 - 3 * cloud) * Math.cos(2 * Math.PI * (solarHour - 15) / 24) + 0.6 * hourly;
        CurrentWeather c = new CurrentWeather();
        c.time = time;
        c.temperature = round1(temperature);
        c.cloudCover = (int) Math.round(cloud * 100);
        c.rainProbability = (int) clamp(Math.round((cloud - 0.55) * 190 + 8 * hourly), 0, 100);
        c.humidity = (int) clamp(Math.round(40 + 50 * cloud + 8 * hourly - Math.max(0, temperature - 28)), 10, 100);
        double gamma = Math.log(c.humidity / 100.0) + 17.27 * temperature / (237.7 + temperature);
        c.dewPoint = round1(237.7 * gamma / (17.27 - gamma));
        c.windSpeed = round1(4 + absLat / 5 + 28 * windiness + 3 * Math.abs(hourly));
        c.windDirection = (int) ((((absLat > 30 ? 270 : 90) + 100 * mix(lat, lon, 6, solarDay, blend)) % 360 + 360) % 360);
        c.feelsLike = round1(feelsLike(temperature, c.humidity, c.windSpeed));
        c.pressure = round1(1013 - 24 * (cloud - 0.5) + 2 * hourly);
        c.visibility = round1(c.rainProbability >= 50 ? 3 + 8 * (1 - c.rainProbability / 100.0)
                : c.humidity >= 95 ? 0.8 : 10 + 10 * (1 - cloud));
        c.uvIndex = sinElevation <= 0 ? 0 : (int) Math.round(12 * Math.pow(sinElevation, 1.5) * (1 - 0.7 * cloud));
        c.icon = icon(cloud, c.rainProbability, temperature, temperature, c.humidity, sinElevation < 0);
        c.summary = summary(c.icon);
        return c;
    }

    /**
     * Wind chill in the cold, heat index in humid heat, the temperature otherwise.
     */
    private static double feelsLike(double t, int humidity, double wind) {
        if (t <= 10 && wind > 4.8) {
            double v = Math.pow(wind, 0.16);
            return 13.12 + 0.6215 * t - 11.37 * v + 0.3965 * t * v;
        }
        if (t >= 27) {
            return t + 0.02 * humidity * (t - 26);
        }
        return t;
    }

    /**
     * The icon code for the weather: snow, thunder, rain, fog, then by cloud; night codes at night.
     */
    private static int icon(double cloud, int rain, double maxTemperature, double temperature, int humidity, boolean night) {
        if (rain >= 50 && temperature <= 1) {
            return night ? (rain >= 70 ? 44 : 43) : (rain >= 70 ? 22 : 19);
        }
        if (rain >= 70 && maxTemperature >= 24) {
            return night ? 42 : 15;
        }
        if (rain >= 50) {
            return night ? (rain >= 70 ? 40 : 39) : (rain >= 70 ? 18 : 12);
        }
        if (humidity >= 95) {
            return 11;
        }
        if (cloud > 0.85) {
            return night ? 38 : 7;
        }
        if (cloud > 0.6) {
            return night ? 38 : 6;
        }
        if (cloud > 0.35) {
            return night ? 35 : 3;
        }
        if (cloud > 0.15) {
            return night ? 34 : 2;
        }
        return night ? 33 : maxTemperature >= 35 ? 30 : 1;
    }

    /**
     * Words for an icon code.
     */
    private static String summary(int icon) {
        switch (icon) {
            case 1: return "Sunny";
            case 2: return "Mostly sunny";
            case 3: return "Partly sunny";
            case 6: return "Mostly cloudy";
            case 7: case 38: return "Cloudy";
            case 11: return "Fog";
            case 12: case 39: return "Showers";
            case 15: case 42: return "Thunderstorms";
            case 18: case 40: return "Rain";
            case 19: case 43: return "Flurries";
            case 22: case 44: return "Snow";
            case 30: return "Hot";
            case 33: return "Clear";
            case 34: return "Mostly clear";
            default: return "Partly cloudy";
        }
    }

    /**
     * The state of a weather system, blended from one solar day into the next.
     */
    private static double mix(double lat, double lon, int salt, long day, double blend) {
        double a = noise(lat, lon, salt, day);
        double b = noise(lat, lon, salt, day + 1);
        double s = blend * blend * (3 - 2 * blend);
        return a + (b - a) * s;
    }

    /**
     * A value in [-1, 1] fixed by place, kind of value and day or hour.
     */
    private static double noise(double lat, double lon, int salt, long index) {
        long z = Math.round(lat * 100) * 0x9E3779B97F4A7C15L ^ Math.round(lon * 100) * 0xC2B2AE3D27D4EB4FL
                ^ salt * 0x165667B19E3779F9L ^ index * 0x27D4EB2F165667C5L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z = z ^ (z >>> 31);
        return (z >>> 11) / (double) (1L << 52) - 1;
    }

    private static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}

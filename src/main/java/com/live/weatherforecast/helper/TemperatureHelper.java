package com.live.weatherforecast.helper;

import android.content.Context;

import com.neildevapp.weatherlib.models.CurrentWeather;

import java.util.Locale;

/**
 * Reads the stored units and formats the weather values with them. Values arrive in the units
 * the forecast carries: Celsius, km, km/h and hPa; -999 marks a missing temperature.
 */
public final class TemperatureHelper {

    private static final String[] DIRECTIONS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private TemperatureHelper() {
    }

    /**
     * True while temperatures show in Celsius: is_temperature_f holds true for Celsius (toggle
     * position 0), and that is the default.
     */
    public static boolean isCelsius() {
        return PreferenceHelper.getInstance().get("is_temperature_f", Boolean.class, Boolean.TRUE);
    }

    /**
     * 0 shows 12-hour times, 1 shows 24-hour times.
     */
    public static int getTimeFormat() {
        return PreferenceHelper.getInstance().get("unit_time_format", Integer.class, 0);
    }

    /**
     * 0 km, 1 miles.
     */
    public static int getDistanceUnit() {
        return PreferenceHelper.getInstance().get("unit_distance", Integer.class, 0);
    }

    /**
     * Position in the speed labels: kph, mph, km/h, m/s, knots, ft/s.
     */
    public static int getSpeedUnit() {
        return PreferenceHelper.getInstance().get("unit_speed", Integer.class, 0);
    }

    /**
     * Position in the pressure labels: mBar, inHg, psi, bar, mmHg.
     */
    public static int getPressureUnit() {
        return PreferenceHelper.getInstance().get("value_pressure", Integer.class, 0);
    }

    /**
     * 0 mm, 1 inches.
     */
    public static int getPrecipitationUnit() {
        return PreferenceHelper.getInstance().get("unit_precipitation", Integer.class, 0);
    }

    /**
     * True until the first unit setup was finished with Next.
     */
    public static boolean isFirstSetup() {
        return PreferenceHelper.getInstance().get("is_first_open_app", Boolean.class, Boolean.TRUE);
    }

    public static String getTemperatureUnit(Context context) {
        return isCelsius() ? "C" : "F";
    }

    /**
     * A Celsius value in the stored unit, rounded, with a degree sign: 21.6 gives "22°" or
     * "71°"; a missing value gives "--".
     */
    public static String formatTemperature(double celsius, Context context) {
        if (celsius == -999) {
            return "--";
        }
        return Math.round(toStoredUnit(celsius)) + "°";
    }

    /**
     * A Celsius value in the stored unit.
     */
    public static double toStoredUnit(double celsius) {
        return isCelsius() ? celsius : celsius * 1.8 + 32;
    }

    /**
     * A distance in km, in km or miles.
     */
    public static String formatVisibility(double km) {
        return getDistanceUnit() == 1
                ? String.format(Locale.US, "%.1f mi", km / 1.609344)
                : String.format(Locale.US, "%.1f km", km);
    }

    /**
     * A pressure in hPa (= mBar) in the stored pressure unit.
     */
    public static String formatPressure(double hPa) {
        switch (getPressureUnit()) {
            case 1:
                return String.format(Locale.US, "%.2f inHg", hPa * 0.02953);
            case 2:
                return String.format(Locale.US, "%.2f psi", hPa * 0.0145038);
            case 3:
                return String.format(Locale.US, "%.3f bar", hPa / 1000);
            case 4:
                return String.format(Locale.US, "%.0f mmHg", hPa * 0.750062);
            default:
                return String.format(Locale.US, "%.0f mBar", hPa);
        }
    }

    /**
     * A speed in km/h in the stored speed unit.
     */
    public static String formatSpeed(double kmh) {
        switch (getSpeedUnit()) {
            case 1:
                return String.format(Locale.US, "%.1f mph", kmh / 1.609344);
            case 2:
                return String.format(Locale.US, "%.1f km/h", kmh);
            case 3:
                return String.format(Locale.US, "%.1f m/s", kmh / 3.6);
            case 4:
                return String.format(Locale.US, "%.1f knots", kmh / 1.852);
            case 5:
                return String.format(Locale.US, "%.1f ft/s", kmh / 1.09728);
            default:
                return String.format(Locale.US, "%.1f kph", kmh);
        }
    }

    /**
     * Today's highest and lowest temperature, as "24° / 13°".
     */
    public static String describeWeather(CurrentWeather weather) {
        return formatTemperature(weather.maxTemperature, null) + " / " + formatTemperature(weather.minTemperature, null);
    }

    /**
     * The compass point of a direction in degrees, e.g. 300 gives "WNW".
     */
    public static String formatWindDirection(int degrees) {
        return DIRECTIONS[(int) Math.round(((degrees % 360 + 360) % 360) / 22.5) % 16];
    }
}

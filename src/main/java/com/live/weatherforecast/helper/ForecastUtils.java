package com.live.weatherforecast.helper;

import com.neildevapp.weatherlib.models.HourlyForecast;

import java.util.List;

/**
 * The prepare-your-day warnings: each checks the coming hours against the threshold set on the
 * prepare-your-day screen and is on only while its toggle is on. Forecast temperatures are in
 * Celsius; they are compared with the threshold of the unit the user sees.
 */
public final class ForecastUtils {

    /**
     * How many of the coming hours the warnings look at.
     */
    private static final int HOURS = 12;

    private ForecastUtils() {
    }

    public static boolean isWarningEnabled() {
        return PreferenceHelper.getInstance().get("is_show_prepare_your_day", Boolean.class, true);
    }

    public static boolean isRainWarningEnabled() {
        return PreferenceHelper.getInstance().get("state_notify_umbrella", Boolean.class, true);
    }

    public static boolean isColdWarningEnabled() {
        return PreferenceHelper.getInstance().get("state_notify_coat", Boolean.class, true);
    }

    public static boolean isHighTemperatureWarningEnabled() {
        return PreferenceHelper.getInstance().get("state_notify_high_temperature", Boolean.class, true);
    }

    /**
     * The low-temperature toggle.
     */
    public static boolean isLowTemperatureWarningEnabled() {
        return PreferenceHelper.getInstance().get("state_notify_low_temperature", Boolean.class, true);
    }

    /**
     * The highest chance of rain in the coming hours, in percent.
     */
    public static int getRainProbability(List<HourlyForecast> forecasts) {
        int max = 0;
        for (int i = 0; i < Math.min(HOURS, forecasts.size()); i++) {
            max = Math.max(max, forecasts.get(i).rainProbability);
        }
        return max;
    }

    /**
     * Umbrella: the chance of rain reaches value_notify_umbrella.
     */
    public static boolean hasRainWarning(List<HourlyForecast> forecasts) {
        return isRainWarningEnabled() && !forecasts.isEmpty()
                && getRainProbability(forecasts) >= PreferenceHelper.getInstance().get("value_notify_umbrella", Integer.class, 50);
    }

    /**
     * Coat: some hour is colder than the coat threshold.
     */
    public static boolean hasColdWarning(List<HourlyForecast> forecasts) {
        return isColdWarningEnabled() && lowest(forecasts) < threshold("value_notify_coat_c", 16, "value_notify_coat_f", 60);
    }

    /**
     * High temperature: some hour reaches the high-temperature threshold.
     */
    public static boolean hasHighTemperatureWarning(List<HourlyForecast> forecasts) {
        return isHighTemperatureWarningEnabled() && highest(forecasts) >= threshold("value_notify_high_temperature", 35, "value_notify_high_temperature_f", 95);
    }

    /**
     * Low temperature: some hour falls to the low-temperature threshold.
     */
    public static boolean hasLowTemperatureWarning(List<HourlyForecast> forecasts) {
        return isLowTemperatureWarningEnabled() && lowest(forecasts) <= threshold("value_notify_low_temperature", 0, "value_notify_low_temperature_f", 32);
    }

    private static int threshold(String keyC, int defaultC, String keyF, int defaultF) {
        return TemperatureHelper.isCelsius() ? PreferenceHelper.getInstance().get(keyC, Integer.class, defaultC)
                : PreferenceHelper.getInstance().get(keyF, Integer.class, defaultF);
    }

    private static double lowest(List<HourlyForecast> forecasts) {
        double min = Double.MAX_VALUE;
        for (int i = 0; i < Math.min(HOURS, forecasts.size()); i++) {
            if (forecasts.get(i).temperature != -999) {
                min = Math.min(min, TemperatureHelper.toStoredUnit(forecasts.get(i).temperature));
            }
        }
        return min;
    }

    private static double highest(List<HourlyForecast> forecasts) {
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < Math.min(HOURS, forecasts.size()); i++) {
            if (forecasts.get(i).temperature != -999) {
                max = Math.max(max, TemperatureHelper.toStoredUnit(forecasts.get(i).temperature));
            }
        }
        return max;
    }
}

package com.live.weatherforecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.live.weatherforecast.callback.LocationCallbacks;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.helper.ForecastUtils;
import com.live.weatherforecast.helper.LocationTask;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.service.WeatherService;
import com.neildevapp.weatherlib.models.CurrentWeather;
import com.neildevapp.weatherlib.models.DailyForecast;
import com.neildevapp.weatherlib.models.HourlyForecast;
import com.neildevapp.weatherlib.models.LocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {

    private static void put(String key, Object value) {
        PreferenceHelper.getInstance().put(key, value);
    }

    private static List<HourlyForecast> hours(double temperature, int rain) {
        HourlyForecast hour = new HourlyForecast();
        hour.temperature = temperature;
        hour.rainProbability = rain;
        return new ArrayList<>(Arrays.asList(hour, hour));
    }

    @Test
    public void valuesFollowTheStoredUnits() {
        assertEquals("21°", TemperatureHelper.formatTemperature(21.1, null));
        put("is_temperature_f", false);
        assertEquals("70°", TemperatureHelper.formatTemperature(21.1, null));
        assertEquals("F", TemperatureHelper.getTemperatureUnit(null));
        assertEquals("--", TemperatureHelper.formatTemperature(-999, null));
        assertEquals("1013 mBar", TemperatureHelper.formatPressure(1013.25));
        put("value_pressure", 1);
        assertEquals("29.92 inHg", TemperatureHelper.formatPressure(1013.25));
        put("unit_distance", 1);
        assertEquals("10.0 mi", TemperatureHelper.formatVisibility(16.09344));
        put("unit_speed", 3);
        assertEquals("10.0 m/s", TemperatureHelper.formatSpeed(36));
        assertEquals("WNW", TemperatureHelper.formatWindDirection(300));
    }

    @Test
    public void warningsCrossTheirThresholdsOnlyWhileTurnedOn() {
        assertTrue(ForecastUtils.hasRainWarning(hours(20, 60)));
        put("value_notify_umbrella", 70);
        assertFalse(ForecastUtils.hasRainWarning(hours(20, 60)));
        assertEquals(60, ForecastUtils.getRainProbability(hours(20, 60)));
        assertTrue(ForecastUtils.hasColdWarning(hours(10, 0)));
        assertFalse(ForecastUtils.hasColdWarning(hours(17, 0)));
        // Shown in Fahrenheit, the Fahrenheit threshold counts: 10 °C is 50 °F.
        put("is_temperature_f", false);
        put("value_notify_coat_f", 45);
        assertFalse(ForecastUtils.hasColdWarning(hours(10, 0)));
        put("is_temperature_f", true);
        assertTrue(ForecastUtils.hasHeatIndexWarning(hours(36, 0)));
        assertTrue(ForecastUtils.hasWindWarning(hours(-1, 0)));
        put("state_notify_low_temperature", false);
        assertFalse(ForecastUtils.hasWindWarning(hours(-1, 0)));
        assertFalse(ForecastUtils.hasHeatIndexWarning(hours(-999, 0)));
    }

    /** Records what the controller hands back, and on which thread. */
    private static final class Results implements LocationCallbacks.SearchResultCallback, LocationCallbacks.ItemActionListener {
        CurrentWeather current;
        LocationModel place;
        List<HourlyForecast> hourly;
        List<DailyForecast> daily;
        boolean warnings;
        boolean onMain = true;
        String title;

        private void check() {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override public void onPlacesFound(List<DailyForecast> locations) { check(); daily = locations; }
        @Override public void onFavoritesLoaded(List<HourlyForecast> favorites) { check(); hourly = favorites; }
        @Override public void onHistoryLoaded(List<HourlyForecast> history) { check(); warnings = history.size() == 24; }
        @Override public void onDetailLoaded(CurrentWeather weather, LocationModel selected) { check(); current = weather; place = selected; }
        @Override public void onDeleteRequested(String key, int position) { check(); title = key + "@" + position; }
    }

    private static void waitFor(Results results) throws InterruptedException {
        for (int i = 0; i < 400 && results.daily == null; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void insert(Context context, String name, String key, double lat, double lon, String zone, String listener) {
        ContentValues values = new ContentValues();
        values.put("location_name", name);
        values.put("location_key", key);
        values.put("location_latitude", lat);
        values.put("location_longitude", lon);
        values.put("location_time_zone", zone);
        values.put("listener_key", listener);
        LocationDbHelper.getInstance(context).getWritableDatabase().insert("tl_location", null, values);
    }

    @Test
    public void aStoredPlaceGetsDetailHoursAndDaysOnTheMainThread() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        LocationDbHelper.getInstance(context).getWritableDatabase().delete("tl_location", null, null);
        insert(context, null, "home", 0, 0, null, "home");
        insert(context, "Tokyo", "tokyo-japan", 35.68, 139.69, "Asia/Tokyo", "tokyo-japan");
        WeatherService service = new WeatherService(context);
        Results results = new Results();
        service.onSearchResult(results, "tokyo-japan");
        waitFor(results);
        assertEquals("Tokyo", results.place.name);
        assertNotNull(results.current.summary);
        assertEquals(24, results.hourly.size());
        assertTrue(results.hourly.get(0).time > System.currentTimeMillis() / 1000 - 3600);
        assertEquals(7, results.daily.size());
        assertTrue(results.warnings);
        assertTrue(results.onMain);
        assertEquals(7, service.dailyForecastMap.get("tokyo-japan").size());
    }

    @Test
    public void homeBecomesTheCityNearestToTheDevice() throws InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        LocationDbHelper.getInstance(context).getWritableDatabase().delete("tl_location", null, null);
        insert(context, null, "home", 0, 0, null, "home");
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.80);
        fix.setLongitude(2.40);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        WeatherService service = new WeatherService(context);
        Results results = new Results();
        service.onItemAction(results);
        service.onSearchResult(results, "home");
        service.onHelperEvent(new LocationTask(Robolectric.buildActivity(Activity.class).create().get()));
        waitFor(results);
        LocationModel home = LocationDbHelper.getInstance(context).getAllLocations().get(0);
        assertEquals("Paris", home.name);
        assertEquals("Europe/Paris", home.timezone);
        assertEquals("home", home.nickname);
        assertEquals("Paris", results.place.name);
        assertEquals("Paris@0", results.title);
        assertEquals(7, service.dailyForecastMap.get("home").size());
    }
}

/*
 * Robolectric tests of one home page, fed by a single tl_location row for Tokyo that openHome
 * seeds with coordinates, zone and listener_key home, with location permissions granted. Each test
 * starts once the page shows a current temperature. It then reads texts and visibility through
 * activity-wide findViewById, opens detail screens with the more icons, changes units through the
 * drawer and unit-screen switches, or stores warning preferences and sends the warning broadcast,
 * idling the main looper after each action. rows forces a tall layout so that RecyclerView
 * children can be counted.
 */
package com.live.weatherforecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.custom.chart.DailyChart;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.fragment.DailyForecastFragment;
import com.live.weatherforecast.fragment.HourlyForecastFragment;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.util.TimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home pager's page of a stored place (Tokyo as the home row), its detail
 * screens, its unit switches and its warnings panel.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {

    private MainActivity activity;

    @Before
    public void openHome() throws InterruptedException {
        PreferenceHelper.getInstance().put("is_first_open_app", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ContentValues values = new ContentValues();
        values.put("location_name", "Tokyo");
        values.put("location_key", "tokyo-japan");
        values.put("location_latitude", 35.68);
        values.put("location_longitude", 139.69);
        values.put("location_time_zone", "Asia/Tokyo");
        values.put("listener_key", "home");
        LocationDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("tl_location", null, values);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on the temperature text covers both the pager build and the forecast load, which
        // run off the main thread.
        StartTest.waitFor(() -> !text(R.id.tv_current_temperature).isEmpty());
    }

    private String text(int id) {
        // Searches the whole activity, so it finds the page's view whether home or a detail screen
        // is on top.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Lays the list out tall enough for every row and returns how many rows it shows. */
    private static int rows(RecyclerView list) {
        // getChildCount counts only laid-out rows, so a list that was never given a size would
        // report 0. With 10000 px, all 24 hourly rows fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.getChildCount();
    }

    /** Taps "more" on the page and returns the screen it opened. */
    private Fragment open(int moreId) throws InterruptedException {
        activity.findViewById(moreId).performClick();
        // Runs the fragment transaction; the wait that follows covers data that arrives later, and
        // both detail screens use rv_hourly_list.
        ShadowLooper.idleMainLooper();
        StartTest.waitFor(() -> rows(activity.findViewById(R.id.rv_hourly_list)) > 0);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void pageShowsTheStoredPlacesForecast() {
        assertTrue(text(R.id.tv_current_temperature).matches("-?\\d+°"));
        // With no unit stored, the page shows Celsius.
        assertEquals("C", text(R.id.tv_temperature));
        assertTrue(text(R.id.tv_weather).length() > 0);
        assertTrue(text(R.id.tv_current_humidity).endsWith("%"));
        // The date is formatted in the row's zone, Asia/Tokyo, from the current time in seconds.
        assertEquals(TimeFormatter.format("Asia/Tokyo", System.currentTimeMillis() / 1000, "E- MMMM dd"), text(R.id.tv_today));
        // The 24-hour strip holds one item per hour.
        assertEquals(24, ((RecyclerView) activity.findViewById(R.id.rv_weather_24h)).getAdapter().getItemCount());
        // The 7 day columns take the chart's column width.
        DailyChart chart = activity.findViewById(R.id.daily_chart);
        RecyclerView days = activity.findViewById(R.id.rv_weather_7days);
        assertEquals(7, rows(days));
        assertEquals(7, chart.getListIconCoords().size());
        // The chart's float column spacing, cast to int, is the width of each day column.
        assertEquals((int) chart.getDistance2Cols(), days.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void moreOpensTheNext24HoursAndTheNext7Days() throws InterruptedException {
        assertTrue(open(R.id.iv_more_hourly) instanceof HourlyForecastFragment);
        assertEquals(24, rows(activity.findViewById(R.id.rv_hourly_list)));
        // Popping first puts home back in main_container, so the daily "more" icon can be found.
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(open(R.id.iv_more_daily) instanceof DailyForecastFragment);
        RecyclerView days = activity.findViewById(R.id.rv_hourly_list);
        assertEquals(7, rows(days));
        // Each row reads high and low, e.g. 12° / 5°.
        assertTrue(((TextView) days.getChildAt(0).findViewById(R.id.tv_row_temperature)).getText().toString().matches("-?\\d+° / -?\\d+°"));
    }

    @Test
    public void drawerSwitchRedrawsThePageInFahrenheit() {
        // Stripping the degree sign leaves a signed integer, e.g. -3.
        int celsius = Integer.parseInt(text(R.id.tv_current_temperature).replace("°", ""));
        ((ViewGroup) activity.findViewById(R.id.switch_temperature)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("F", text(R.id.tv_temperature));
        int fahrenheit = Integer.parseInt(text(R.id.tv_current_temperature).replace("°", ""));
        // Both texts are rounded from one value, so they may differ by up to 0.5 * 1.8 + 0.5.
        assertTrue(Math.abs(celsius * 1.8 + 32 - fahrenheit) <= 1.4 + 1e-9);
    }

    /** A speed unit picked on the unit screen is used in the page's wind text. */
    @Test
    public void unitScreenSpeedRedrawsThePageWind() {
        // Precondition: the default speed unit is not m/s, so the later check proves the switch
        // changed it.
        assertFalse(text(R.id.tv_winds).contains("m/s"));
        activity.findViewById(R.id.view_units_settings).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) activity.findViewById(R.id.switch_speed)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(text(R.id.tv_winds), text(R.id.tv_winds).contains("m/s"));
    }

    @Test
    public void warningsPanelFollowsThresholdsAndToggles() {
        // A threshold of 0 lets any rain probability raise the umbrella warning; the other three
        // warnings are off, so only it can show.
        PreferenceHelper.getInstance().put("value_notify_umbrella", 0);
        PreferenceHelper.getInstance().put("state_notify_coat", false);
        PreferenceHelper.getInstance().put("state_notify_high_temperature", false);
        PreferenceHelper.getInstance().put("state_notify_low_temperature", false);
        // This broadcast makes the page redraw its warnings panel from the stored preferences.
        activity.sendBroadcast(new Intent("action_update_ui_warning_coat"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, visibility(R.id.view_rainny));
        assertEquals(View.VISIBLE, visibility(R.id.tv_notify_umbrella));
        assertEquals(View.GONE, visibility(R.id.tv_notify_coat));
        // The rain text ends with a number and a percent sign, e.g. Rain 40%.
        assertTrue(text(R.id.tv_rain_probability).matches(".+ \\d+%"));

        PreferenceHelper.getInstance().put("state_notify_umbrella", false);
        activity.sendBroadcast(new Intent("action_update_ui_warning_coat"));
        ShadowLooper.idleMainLooper();
        // With the umbrella warning also off, no warning is left and the whole rain panel hides.
        assertEquals(View.GONE, visibility(R.id.view_rainny));
    }
}

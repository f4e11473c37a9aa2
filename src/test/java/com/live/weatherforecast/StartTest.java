/*
 * Robolectric tests of the launch path, plus helpers that the other test classes share: start,
 * ready, pressNext, waitFor, settle and shown. start builds SplashActivity, checks that it
 * launches MainActivity, builds MainActivity from that intent and polls until the shown screen is
 * ready. Home data is loaded on a real background thread. waitFor therefore alternates running the
 * main looper with sleeping until a condition holds, while settle does the same a fixed number of
 * times. Before calling start, tests seed preferences, tl_location rows, permissions, a last-known
 * GPS fix or the network state, then check the shown fragment, pager, toolbar, dialogs, alarms and
 * broadcasts.
 */
package com.live.weatherforecast;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.activity.SplashActivity;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.fragment.HomeFragment2;
import com.live.weatherforecast.fragment.UnitSettingFragment;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.LocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher opens MainActivity, which shows the unit setup on a first run and home after
 * Next and on every later start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static MainActivity start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash must hand over to MainActivity, and its intent is reused so MainActivity starts
        // with whatever the splash put in it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> ready(activity));
        return activity;
    }

    /** The shown screen is up and, on home, HomeDataLoader (a real background thread) built the pager. */
    static boolean ready(MainActivity activity) {
        // Null until a fragment is in main_container, and a fragment without a view is not ready;
        // for screens other than home, a view is enough.
        Fragment shown = shown(activity);
        return shown != null && shown.getView() != null && (!(shown instanceof HomeFragment2)
                || ((ViewPager) shown.getView().findViewById(R.id.viewPager)).getAdapter() != null);
    }

    /** Taps Next on the first-run setup and waits for home with its pager. */
    static void pressNext(MainActivity activity) throws InterruptedException {
        shown(activity).getView().findViewById(R.id.tv_next).performClick();
        // The fragment swap and the pager's loader finish separately, so the wait checks both the
        // type and ready.
        waitFor(() -> shown(activity) instanceof HomeFragment2 && ready(activity));
    }

    /**
     * Runs the main looper in 10 ms steps while real time passes for background threads, until
     * the condition holds (about 5 s at most).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step, so a condition that already holds costs no
        // wait. After 500 steps the assertion below fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Advances the main looper's clock by 10 ms and runs the tasks that fall due,
            // including delayed posts.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // Real sleep gives background threads time to post their results to the main looper.
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Waits without a condition, about 20 * 20 ms = 400 ms, for cases where no single state marks
     * the work as done.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            // Runs the tasks already queued on the main looper, including those posted by
            // background threads during the previous sleep.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void firstRunShowsUnitSetupThenHome() throws InterruptedException {
        // No is_first_open_app is stored here, so the first-run path is taken.
        MainActivity activity = start();
        Fragment setup = shown(activity);
        assertTrue(setup instanceof UnitSettingFragment);
        View next = setup.getView().findViewById(R.id.tv_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, setup.getView().findViewById(R.id.toolbar).getVisibility());

        pressNext(activity);
        Fragment home = shown(activity);
        assertTrue(home instanceof HomeFragment2);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        // After setup the pager has a single page.
        assertEquals(1, pager.getAdapter().getCount());

        // A second launch goes straight to home.
        assertTrue(shown(start()) instanceof HomeFragment2);
    }

    /**
     * One page per stored place, and the toolbar item goes back to the first page and asks
     * home to refresh.
     */
    @Test
    public void homeShowsOnePagePerPlaceAndItsItemReturnsToTheFirst() throws InterruptedException {
        PreferenceHelper.getInstance().put("is_first_open_app", false);
        // Each row uses one string as its key, listener key and name, so the two rows give two
        // pager pages.
        for (String key : new String[]{"home", "oslo-norway"}) {
            ContentValues values = new ContentValues();
            values.put("location_key", key);
            values.put("listener_key", key);
            values.put("location_name", key);
            values.put("location_time_zone", "Europe/Oslo");
            // Rows are inserted before start so the home loader reads both.
            LocationDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("tl_location", null, values);
        }
        MainActivity activity = start();
        // Later starts set the daily alarm again.
        assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        View home = shown(activity).getView();
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // settle lets the page change finish before the menu item is used.
        pager.setCurrentItem(1);
        settle();

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Runs the toolbar item as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.item_manage_location, 0);
        assertEquals(0, pager.getCurrentItem());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Startup sends broadcasts too, so only the last one is checked.
        assertEquals("action_refresh_home", sent.get(sent.size() - 1).getAction());
    }

    /**
     * The seeded home row becomes the city nearest to the device's fix, whose name
     * titles the page.
     */
    @Test
    public void homeBecomesTheCityNearestToTheDevice() throws InterruptedException {
        PreferenceHelper.getInstance().put("is_first_open_app", false);
        Application app = RuntimeEnvironment.getApplication();
        // The permissions let the app read the fix seeded just below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.80);
        fix.setLongitude(2.40);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity activity = start();
        // The temperature text fills only after the fix has been matched to a city and the
        // forecast has loaded off the main thread.
        waitFor(() -> activity.findViewById(R.id.tv_current_temperature) != null
                && ((TextView) activity.findViewById(R.id.tv_current_temperature)).length() > 0);
        assertEquals("Paris", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        LocationModel home = LocationDbHelper.getInstance(app).getAllLocations().get(0);
        // The row keeps the key home but takes the city's name, zone and coordinates, not the
        // fix's: 48.8566 against 48.80.
        assertEquals("home Paris Europe/Paris 48.8566 2.3522",
                home.key + " " + home.name + " " + home.timezone + " " + home.latitude + " " + home.longitude);
        // The temperature is an optional minus sign, digits and a degree sign, e.g. -3°.
        assertTrue(((TextView) activity.findViewById(R.id.tv_current_temperature)).getText().toString().matches("-?\\d+°"));
    }

    /**
     * An offline start shows the no-connection dialog. The system's network change closes
     * it and reloads home, which then waits for a fix; the providers' change brings the city
     * nearest to the fix.
     */
    @Test
    public void homeLoadsWhenTheNetworkAndThenAFixComeBack() throws InterruptedException {
        PreferenceHelper.getInstance().put("is_first_open_app", false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The online network is kept so it can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the start is offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The network is restored before the broadcast, so the receiver sees the device as online.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertFalse(dialog.isShowing());
        TextView temperature = activity.findViewById(R.id.tv_current_temperature);
        // Still empty: the network is back but no fix exists yet.
        assertEquals(0, temperature.length());
        // Next 7 days opens before the page has anything to show, and stays empty.
        activity.findViewById(R.id.iv_more_daily).performClick();
        settle();
        // The daily screen reuses the rv_hourly_list id for its list.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_hourly_list)).getAdapter().getItemCount());
        // Returns to home so the later fix updates the page's views.
        activity.getSupportFragmentManager().popBackStackImmediate();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.90);
        fix.setLongitude(12.50);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The providers' change makes the app look for the fix again.
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // temperature was captured before the detail screen opened and still belongs to the shown
        // page.
        waitFor(() -> temperature.length() > 0);
        assertEquals("Rome", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}

package com.live.weatherforecast;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.activity.SplashActivity;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.fragment.HomeFragment2;
import com.live.weatherforecast.fragment.UnitSettingFragment;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the launcher opens MainActivity, which shows the unit setup on a first run and home after
 * Next and on every later start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static MainActivity start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return activity;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void firstRunShowsUnitSetupThenHome() throws InterruptedException {
        MainActivity activity = start();
        Fragment setup = shown(activity);
        assertTrue(setup instanceof UnitSettingFragment);
        View next = setup.getView().findViewById(R.id.tv_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, setup.getView().findViewById(R.id.toolbar).getVisibility());

        next.performClick();
        settle();
        Fragment home = shown(activity);
        assertTrue(home instanceof HomeFragment2);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());

        assertTrue(shown(start()) instanceof HomeFragment2);
    }

    /**
     * Job 2: one page per stored place, and the toolbar item goes back to the first page and asks
     * home to refresh.
     */
    @Test
    public void homeShowsOnePagePerPlaceAndItsItemReturnsToTheFirst() throws InterruptedException {
        PreferenceHelper.getInstance().put("is_first_open_app", false);
        for (String key : new String[]{"home", "oslo-norway"}) {
            ContentValues values = new ContentValues();
            values.put("location_key", key);
            values.put("listener_key", key);
            values.put("location_name", key);
            values.put("location_time_zone", "Europe/Oslo");
            LocationDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("tl_location", null, values);
        }
        MainActivity activity = start();
        View home = shown(activity).getView();
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        settle();

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.item_manage_location, 0);
        assertEquals(0, pager.getCurrentItem());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("action_refresh_home", sent.get(sent.size() - 1).getAction());
    }
}

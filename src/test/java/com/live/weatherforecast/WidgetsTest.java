/*
 * Robolectric tests that drive the weather service, the widgets screen and the home-screen widget
 * providers, then check what they post or draw against the home place's forecast. Before each
 * test, the location table is reset to a single home row for Hanoi. homeTemperature recomputes the
 * expected reading with ForecastProvider, which gives the same values for the same place and hour.
 * runService delivers one intent action to a fresh service and returns the first posted
 * notification. openTab opens the widgets screen and lays out one tab's list so that its rows can
 * be clicked.
 */
package com.live.weatherforecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.adapter.WidgetAdapter;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.fragment.WeatherFragment2;
import com.live.weatherforecast.fragment.WidgetGuideFragment;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.service.WeatherService;
import com.live.weatherforecast.widget.WeatherWidget4x4;
import com.live.weatherforecast.widget.WeatherWidgetDaily4x1;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.LocationModel;
import com.neildevapp.weatherlib.weather.ForecastProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The widget and notification tabs, the guide, the home-screen widgets, the
 * weather notification and the daily alarm's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Context app;

    @Before
    public void setUp() {
        // Each test reads and writes preferences and the database through this application
        // context.
        app = RuntimeEnvironment.getApplication();
        // Stores false under the first-open key before any activity is built in these tests.
        PreferenceHelper.getInstance().put("is_first_open_app", false);
        SQLiteDatabase db = LocationDbHelper.getInstance(app).getWritableDatabase();
        // Clearing the table first leaves exactly one row, the one with listener_key "home", which
        // homePlace() is expected to return.
        db.delete("tl_location", null, null);
        ContentValues home = new ContentValues();
        home.put("listener_key", "home");
        home.put("location_name", "Hanoi");
        home.put("location_latitude", 21.03);
        home.put("location_longitude", 105.85);
        home.put("location_key", "hanoi");
        home.put("location_time_zone", "Asia/Bangkok");
        db.insert("tl_location", null, home);
    }

    private String homeTemperature() {
        // The expected value comes from the same home row that the service reads, so a change to
        // the seeded coordinates changes both sides.
        LocationModel home = new WeatherService(app).homePlace();
        // The current temperature is computed for the start of the current hour, so it matches the
        // service's value unless the clock crosses an hour boundary between the two calls.
        return TemperatureHelper.formatTemperature(ForecastProvider.forecast(home, System.currentTimeMillis() / 1000).current.temperature, app);
    }

    private Notification runService(String action) {
        // Each call builds a new service and delivers the action once through onStartCommand with
        // start id 1.
        Robolectric.buildService(WeatherService.class, new Intent(action)).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null only when the manager holds no notification at all, so a null result also
        // means any earlier notification was removed.
        return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    private String viewText(View root, int id) {
        // The cast assumes the id names a TextView in the inflated layout.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the widgets screen from the drawer and returns the list of the given tab. */
    private RecyclerView openTab(MainActivity activity, int tab) throws InterruptedException {
        // The drawer item is clicked only after StartTest.ready reports the activity ready.
        StartTest.waitFor(() -> StartTest.ready(activity));
        activity.findViewById(R.id.view_weather_widget).performClick();
        StartTest.settle();
        Fragment screen = StartTest.shown(activity);
        assertTrue(screen instanceof WeatherFragment2);
        RecyclerView list = null;
        for (Fragment page : screen.getChildFragmentManager().getFragments()) {
            // Pages are told apart by their type argument: 0 is the widget tab and 1 is the
            // notification tab in these tests. If no page matches, list stays null and the measure
            // call below fails.
            if (page.getArguments().getInt("type_create_widget_notification") == tab) {
                list = page.getView().findViewById(R.id.rv_widget);
            }
        }
        // A RecyclerView creates view holders only after measure and layout. Without this pass,
        // findViewHolderForAdapterPosition would return null and the clicks below could not reach
        // a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void serviceShowsTheHomeWeatherWhileTheSwitchIsOn() {
        Notification shown = runService("action_start_service");
        // Applying the RemoteViews into a throwaway parent inflates real views, so their text can
        // be read.
        View views = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals(homeTemperature(), viewText(views, R.id.tv_widget_temp));
        assertEquals("Hanoi", viewText(views, R.id.tv_widget_place));
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        PreferenceHelper.getInstance().put("data_is_show_notification", false);
        // After the switch preference is turned off, the same start action must leave no
        // notification behind.
        assertNull(runService("action_start_service"));
    }

    @Test
    public void pickingANotificationStyleStoresItAndRedrawsTheNotification() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openTab(activity, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking the second row (position 1) must store 1 as the current style, mark it selected
        // in the adapter and ask the service to redraw.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, (int) PreferenceHelper.getInstance().get("current_notification", Integer.class, 0));
        assertEquals(1, ((WidgetAdapter) list.getAdapter()).selectedItem);
        Intent redraw = shadowOf(activity).getNextStartedService();
        // Started services are skipped until the redraw action appears. If it never appears,
        // getNextStartedService returns null and the loop throws.
        while (!"action_change_notification".equals(redraw.getAction())) {
            redraw = shadowOf(activity).getNextStartedService();
        }
        assertEquals(R.layout.notification_style_1, runService(redraw.getAction()).contentView.getLayoutId());
    }

    @Test
    public void pickingAWidgetPinsItOrStoresItAndWalksTheGuide() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openTab(activity, 0);
        assertEquals(7, list.getAdapter().getItemCount());
        AppWidgetManager widgets = activity.getSystemService(AppWidgetManager.class);
        // With pinning supported, clicking the 4x4 row (position 4) must pin one widget and must
        // not open the guide.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(activity, WeatherWidget4x4.class)).length);
        assertFalse(StartTest.shown(activity) instanceof WidgetGuideFragment);

        // With pinning unsupported, the click at position 2 instead stores 2 as type_widget and
        // opens the guide.
        shadowOf(widgets).setRequestPinAppWidgetSupported(false);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        StartTest.settle();
        assertEquals(2, (int) PreferenceHelper.getInstance().get("type_widget", Integer.class, 0));
        Fragment guide = StartTest.shown(activity);
        assertTrue(guide instanceof WidgetGuideFragment);
        ViewPager steps = guide.getView().findViewById(R.id.view_pager);
        TextView next = guide.getView().findViewById(R.id.btn_next);
        // Three clicks on Next move the pager from step 0 to step 3, the last step, where the
        // button reads "got it".
        for (int i = 0; i < 3; i++) {
            next.performClick();
        }
        assertEquals(3, steps.getCurrentItem());
        assertEquals(activity.getString(R.string.got_it), next.getText().toString());
        // One more click closes the guide and returns to the widgets screen.
        next.performClick();
        StartTest.settle();
        assertTrue(StartTest.shown(activity) instanceof WeatherFragment2);
    }

    @Test
    public void aWidgetUpdateShowsTheHomeWeather() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider's update, so getViewFor returns the views as that update
        // filled them.
        View daily = widgets.getViewFor(widgets.createWidget(WeatherWidgetDaily4x1.class, R.layout.widget_daily_4x1));
        assertEquals(homeTemperature(), viewText(daily, R.id.tv_widget_temp));
        // Five children are expected in the daily row container.
        assertEquals(5, ((ViewGroup) daily.findViewById(R.id.ll_widget_daily)).getChildCount());
    }

    @Test
    public void theDailyAlarmNamesCrossedThresholdsWhoseToggleIsOn() {
        // The umbrella threshold is 0 and the coat toggle is off. The temperature limits are 100
        // and -100, which the forecast for Hanoi's latitude never reaches, so the notice should
        // name only the umbrella.
        PreferenceHelper.getInstance().put("value_notify_umbrella", 0);
        PreferenceHelper.getInstance().put("state_notify_coat", false);
        PreferenceHelper.getInstance().put("value_notify_coat_c", 100);
        PreferenceHelper.getInstance().put("value_notify_high_temperature", 100);
        PreferenceHelper.getInstance().put("value_notify_low_temperature", -100);
        PreferenceHelper.getInstance().put("is_sound_notification", false);
        PreferenceHelper.getInstance().put("is_show_prepare_your_day", false);
        // With the prepare-your-day switch off, the alarm action must post nothing.
        assertNull(runService("action_alarm_prepare_your_day"));
        PreferenceHelper.getInstance().put("is_show_prepare_your_day", true);
        Notification notice = runService("action_alarm_prepare_your_day");
        assertEquals(app.getString(R.string.notice_umbrella), shadowOf(notice).getContentText().toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With sound turned off, the notice's channel must have no sound but must still vibrate.
        assertNull(manager.getNotificationChannel(notice.getChannelId()).getSound());
        assertTrue(manager.getNotificationChannel(notice.getChannelId()).shouldVibrate());
    }
}

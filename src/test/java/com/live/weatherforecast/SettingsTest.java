/*
 * Robolectric tests that start MainActivity past first-run setup and drive each settings screen
 * and drawer dialog by clicking rows on the home fragment. They check the values written through
 * PreferenceHelper and the services, broadcasts, alarms and activities the app starts. openHome
 * runs before each test and keeps the home fragment. open clicks a drawer row, drains the main
 * looper with StartTest.settle and returns whatever fragment now fills main_container. pick,
 * clickItem and pickTime act on toggle switches, list dialogs and the time picker, and
 * prepareAlarm finds one scheduled alarm by its intent action.
 */
package com.live.weatherforecast;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.activity.SplashActivity;
import com.live.weatherforecast.custom.ToggleSwitch;
import com.live.weatherforecast.fragment.BackgroundFragment;
import com.live.weatherforecast.fragment.FunctionFragment;
import com.live.weatherforecast.fragment.NotificationSettingsFragment;
import com.live.weatherforecast.fragment.PrepareYourDayFragment;
import com.live.weatherforecast.fragment.UnitSettingFragment;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.live.weatherforecast.service.WeatherService;
import com.neildevapp.live.weatherforecast.widgetapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screens and drawer dialogs, each opened from a row of the
 * home drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The Robolectric application, whose shadow records the services started and broadcasts sent
     * during a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private Fragment home;

    @Before
    public void openHome() throws InterruptedException {
        // Marking the app as already opened makes MainActivity show home instead of the first-run
        // unit screen, so the drawer rows exist.
        PreferenceHelper.getInstance().put("is_first_open_app", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's pager is built on a real background thread, so the test polls until the adapter
        // is set before touching the drawer.
        StartTest.waitFor(() -> StartTest.ready(activity));
        // Kept for the whole test: drawer views are looked up through this fragment's view even
        // after a settings screen replaces it in main_container.
        home = shown();
    }

    @Test
    public void unitSwitchesStoreTheirKeysAndHomeSwitchFollows() throws InterruptedException {
        // Opened from the drawer, the unit screen hides Next and shows its toolbar, the reverse of
        // the first-run layout checked in StartTest.
        Fragment units = open(R.id.view_units_settings);
        assertTrue(units instanceof UnitSettingFragment);
        assertEquals(View.GONE, view(units, R.id.tv_next).getVisibility());
        assertEquals(View.VISIBLE, view(units, R.id.toolbar).getVisibility());
        // Parallel arrays: the switch at ids[i] writes keys[i], so tapping position 1 of
        // switch_speed must store unit_speed = 1.
        int[] ids = {R.id.switch_time_format, R.id.switch_distance, R.id.switch_speed, R.id.switch_pressure, R.id.switch_precipitation};
        String[] keys = {"unit_time_format", "unit_distance", "unit_speed", "value_pressure", "unit_precipitation"};
        for (int i = 0; i < ids.length; i++) {
            pick(view(units, ids[i]), 1);
            // Default -1 is outside the toggle positions, so a key that was never written fails
            // instead of passing.
            assertEquals(keys[i], 1, (int) pref(keys[i], Integer.class, -1));
        }
        // Child 1 of the speed switch is the position just picked, and its label is mph.
        assertEquals("mph", ((TextView) ((ToggleSwitch) view(units, R.id.switch_speed)).getChildAt(1)).getText());

        // The temperature switch stores a boolean: position 1 writes is_temperature_f = false. The
        // default true makes a missing write fail.
        pick(view(units, R.id.switch_temperature), 1);
        // Lets the change reach the drawer's temperature switch on home before it is read.
        StartTest.settle();
        assertFalse(pref("is_temperature_f", Boolean.class, true));
        ToggleSwitch drawerSwitch = view(home, R.id.switch_temperature);
        assertEquals(1, drawerSwitch.getCheckedTogglePosition());
        // Both switches share is_temperature_f: position 0 on the drawer switch writes it back to
        // true.
        pick(drawerSwitch, 0);
        assertTrue(pref("is_temperature_f", Boolean.class, false));
    }

    @Test
    public void notificationSwitchesTimeAndRepeat() throws InterruptedException {
        Fragment settings = open(R.id.view_notification);
        assertTrue(settings instanceof NotificationSettingsFragment);
        // 07:00 is shown before any time has been picked.
        assertEquals("07:00", text(settings, R.id.tv_alarm_time));
        // Drops services started at launch, so getNextStartedService returns the one caused by the
        // switch click.
        shadowOf(app).clearStartedServices();
        // Turning weather information off stores false and starts WeatherService with
        // action_start_service.
        view(settings, R.id.switch_weather_information).performClick();
        assertFalse(pref("data_is_show_notification", Boolean.class, true));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WeatherService.class.getName(), service.getComponent().getClassName());
        assertEquals("action_start_service", service.getAction());

        // Prepare-your-day is on: a new time is stored and the daily alarm moves to it.
        pickTime(settings, 6, 5);
        assertEquals("06:05", text(settings, R.id.tv_alarm_time));
        assertEquals(6, (int) pref("time_hour_alarm", Integer.class, -1));
        assertEquals(5, (int) pref("time_minutes_alarm", Integer.class, -1));
        ShadowAlarmManager.ScheduledAlarm alarm = prepareAlarm();
        // The trigger time is read back in the default time zone, the same zone the picked hour
        // and minute are in.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        // Before a repeat interval is picked, the alarm repeats every 24 * 3,600,000 = 86,400,000
        // ms.
        assertEquals(24 * AlarmManager.INTERVAL_HOUR, alarm.interval);

        // Repeat interval: index 1 is every 8 hours; the alarm is set again with it.
        view(settings, R.id.view_time_to_notify_again).performClick();
        // clickItem returns the dialog so that its closing after the pick can be checked.
        Dialog dialog = clickItem(1);
        assertFalse(dialog.isShowing());
        assertEquals(8, (int) pref("time_notify_again", Integer.class, -1));
        // Both the hour count (8) and the list index (1) are stored.
        assertEquals(1, (int) pref("current_choose_time_repeat", Integer.class, -1));
        assertEquals(app.getString(R.string.every) + " 8 " + app.getString(R.string.hours), text(settings, R.id.tv_repeat_time).toString());
        // The rescheduled alarm repeats every 8 * 3,600,000 = 28,800,000 ms.
        assertEquals(8 * AlarmManager.INTERVAL_HOUR, prepareAlarm().interval);

        // Prepare-your-day off: the time is still stored, the alarm is not set again.
        view(settings, R.id.switch_prepare_your_day).performClick();
        assertFalse(pref("is_show_prepare_your_day", Boolean.class, true));
        pickTime(settings, 9, 30);
        assertEquals(9, (int) pref("time_hour_alarm", Integer.class, -1));
        // The same calendar is reused; hour 6 shows the alarm still carries the 06:05 trigger.
        at.setTimeInMillis(prepareAlarm().triggerAtTime);
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void prepareYourDayTogglesAndBars() throws InterruptedException {
        Fragment day = open(R.id.view_prepare_your_day);
        assertTrue(day instanceof PrepareYourDayFragment);
        // Removes earlier broadcasts so that index 0 is the one sent by the radio click.
        shadowOf(app).clearBroadcastIntents();
        // The first click turns the coat warning off and broadcasts action_update_ui_warning_coat;
        // the second click turns it back on.
        view(day, R.id.radio_coat).performClick();
        assertFalse(pref("state_notify_coat", Boolean.class, true));
        assertEquals("action_update_ui_warning_coat", shadowOf(app).getBroadcastIntents().get(0).getAction());
        view(day, R.id.radio_coat).performClick();
        assertTrue(pref("state_notify_coat", Boolean.class, false));

        // Celsius is shown (is_temperature_f unset reads as true): the user's step from progress
        // 19 to 20 is 19 °C = 66 °F.
        SeekBar coat = view(day, R.id.seekbar_notify_coat);
        coat.setProgress(19);
        // Increment 1 makes one key press move the bar by exactly one step.
        coat.setKeyProgressIncrement(1);
        // A key press reaches the listener as a user change, which a bare setProgress call does
        // not report as one.
        coat.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(19, (int) pref("value_notify_coat_c", Integer.class, 0));
        // The Fahrenheit value follows from 19 * 1.8 + 32 = 66.2, stored as 66.
        assertEquals(66, (int) pref("value_notify_coat_f", Integer.class, 0));
        // The label shows the stored Celsius number followed by the _do string.
        assertEquals("19" + app.getString(R.string._do), text(day, R.id.tv_notify_coat).toString());
    }

    @Test
    public void drawerDialogs() throws InterruptedException {
        // Picking item 3 of the update-interval list stores time_to_update = 3 and closes the
        // dialog.
        view(home, R.id.time_to_update).performClick();
        assertFalse(clickItem(3).isShowing());
        assertEquals(3, (int) pref("time_to_update", Integer.class, -1));

        view(home, R.id.view_your_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edt_name_file);
        // A name of only spaces is rejected: a toast asks for a name, the dialog stays open and
        // nothing is stored.
        name.setText("  ");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(app.getString(R.string.please_input_your_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The null default makes any stored value, even an empty one, fail this check.
        assertNull(pref("save_your_name", String.class, null));
        name.setText("Ann");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Ann", pref("save_your_name", String.class, null));
        // Home's greeting is the hi string, a space and the saved name.
        assertEquals(app.getString(R.string.hi) + " Ann", text(home, R.id.tv_your_name).toString());

        view(home, R.id.view_share).performClick();
        // The share row starts an ACTION_SEND activity.
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());

        view(home, R.id.view_theme).performClick();
        // Choosing theme 0 stores it, restarts the app through SplashActivity and finishes
        // MainActivity.
        clickItem(0);
        assertEquals(0, (int) pref("theme", Integer.class, -1));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundAndFunctionScreens() throws InterruptedException {
        Fragment backgrounds = open(R.id.view_background);
        assertTrue(backgrounds instanceof BackgroundFragment);
        RecyclerView list = view(backgrounds, R.id.rv_background);
        // The background list offers 9 backgrounds, and its first row already shows an image.
        assertEquals(9, list.getAdapter().getItemCount());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.iv_background)).getDrawable());

        assertTrue(open(R.id.view_function) instanceof FunctionFragment);
    }

    private Fragment shown() {
        // main_container holds whichever screen is shown, home or a settings screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private Fragment open(int drawerRow) throws InterruptedException {
        // The click replaces the screen through a fragment transaction, which only runs once
        // settle drains the main looper.
        view(home, drawerRow).performClick();
        StartTest.settle();
        return shown();
    }

    /**
     * The generic return casts to the caller's variable type; findViewById gives null when the id
     * is not in this fragment's view.
     */
    private static <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static CharSequence text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText();
    }

    /**
     * Callers pass a default that differs from the expected value, so a key that was never written
     * fails the assertion.
     */
    private static <T> T pref(String key, Class<T> type, T defaultValue) {
        return PreferenceHelper.getInstance().get(key, type, defaultValue);
    }

    /** Taps position of a toggle switch as a user would. */
    private static void pick(ToggleSwitch toggle, int position) {
        // The child index equals the toggle position; the click goes through the switch's own
        // handling, which writes the preference.
        toggle.getChildAt(position).performClick();
    }

    /** Picks an item of the latest single-choice dialog. */
    private static Dialog clickItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null view with position and id equal runs the list's item listener as a tap on that
        // row would.
        dialog.getListView().performItemClick(null, position, position);
        return dialog;
    }

    private static void pickTime(Fragment settings, int hour, int minute) {
        view(settings, R.id.view_select_daily_notification).performClick();
        // The newest alert dialog is the time picker opened by the row click.
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(hour, minute);
        // The positive button delivers the picked time to the screen's listener; updateTime alone
        // does not.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private ShadowAlarmManager.ScheduledAlarm prepareAlarm() {
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Other alarms can be scheduled too, so each one's PendingIntent action is compared. The
        // method returns null when none matches.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if ("action_alarm_prepare_your_day".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }
}

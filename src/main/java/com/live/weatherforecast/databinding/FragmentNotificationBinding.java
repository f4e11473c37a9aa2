/*
 * Binds the notification settings layout to typed view fields, with no variables to bind. The
 * public constructor passes the root to mapBindings along with a slot count and the id-to-slot map
 * filled once when the class loads. mapBindings returns one array of views, and the private
 * constructor casts each slot into its field. The slot numbers in the map and in those casts must
 * agree, so reordering IDS means renumbering every cast.
 */
package com.live.weatherforecast.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Binding of fragment_notification: the four switches, the rows that hold them and the alarm
 * time and repeat labels.
 */
public final class FragmentNotificationBinding extends NoVariableBinding {

    /**
     * An id's position here sets its slot: the first id maps to slot 1, which fills
     * switchPrepareYourDay.
     */
    private static final int[] IDS = {R.id.switch_prepare_your_day, R.id.switch_sound_notification,
            R.id.switch_vibrate_when_prompted, R.id.switch_weather_information,
            R.id.view_weather_information, R.id.view_sound_notification, R.id.view_vibrate_when_prompted,
            R.id.view_prepare_your_day, R.id.view_time_to_notify_again, R.id.view_select_daily_notification,
            R.id.tv_alarm_time, R.id.tv_repeat_time};
    /**
     * Maps each view id to its index in the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the views take slots 1 to 12 in the order of IDS.
        for (int i = 0; i < IDS.length; i++) {
            sViewsWithIds.put(IDS[i], i + 1);
        }
    }

    public final SwitchCompat switchPrepareYourDay;
    public final SwitchCompat switchSoundNotification;
    public final SwitchCompat switchVibrateWhenPrompted;
    public final SwitchCompat switchWeatherInformation;
    public final View viewWeatherInformation;
    public final View viewSoundNotification;
    public final View viewVibrateWhenPrompted;
    public final View viewPrepareYourDay;
    public final View viewTimeToNotifyAgain;
    public final View viewSelectDailyNotification;
    public final TextView tvAlarmTime;
    public final TextView tvRepeatTime;

    public FragmentNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // IDS.length + 1 gives 13 slots: the root at slot 0 plus twelve views. The null means the
        // layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, IDS.length + 1, null, sViewsWithIds));
    }

    /**
     * Each cast must match the view type the layout gives that id, or building the binding throws
     * ClassCastException. Slots 5 to 10 are cast only to View, so any view type fits there.
     */
    private FragmentNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        switchPrepareYourDay = (SwitchCompat) views[1];
        switchSoundNotification = (SwitchCompat) views[2];
        switchVibrateWhenPrompted = (SwitchCompat) views[3];
        switchWeatherInformation = (SwitchCompat) views[4];
        viewWeatherInformation = (View) views[5];
        viewSoundNotification = (View) views[6];
        viewVibrateWhenPrompted = (View) views[7];
        viewPrepareYourDay = (View) views[8];
        viewTimeToNotifyAgain = (View) views[9];
        viewSelectDailyNotification = (View) views[10];
        tvAlarmTime = (TextView) views[11];
        tvRepeatTime = (TextView) views[12];
    }
}

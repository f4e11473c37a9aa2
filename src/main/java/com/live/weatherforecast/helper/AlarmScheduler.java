package com.live.weatherforecast.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.live.weatherforecast.service.WeatherService;

import java.util.Calendar;

/**
 * Sets the alarms that wake WeatherService: the prepare-your-day notice at the stored time of day,
 * repeated every time_notify_again hours, and the periodic weather refresh.
 */
public final class AlarmScheduler {

    private static final long HOUR = AlarmManager.INTERVAL_HOUR;

    private AlarmScheduler() {
    }

    /**
     * Sets the prepare-your-day alarm while that notice is on, and the weather refresh every
     * time_to_update interval (index 0 is 30 minutes, 1 to 4 are that many hours).
     */
    public static void schedule(Context context) {
        if (PreferenceHelper.getInstance().get("is_show_prepare_your_day", Boolean.class, true)) {
            setAlarm(context);
        }
        int index = PreferenceHelper.getInstance().get("time_to_update", Integer.class, 1);
        long interval = index == 0 ? HOUR / 2 : index * HOUR;
        alarmManager(context).setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval,
                interval, servicePendingIntent(context, "action_update_weather"));
    }

    /**
     * Sets the prepare-your-day alarm at time_hour_alarm:time_minutes_alarm (today, or tomorrow
     * when that time has passed), repeating every time_notify_again hours.
     */
    public static void setAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, PreferenceHelper.getInstance().get("time_hour_alarm", Integer.class, 7));
        calendar.set(Calendar.MINUTE, PreferenceHelper.getInstance().get("time_minutes_alarm", Integer.class, 0));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        int hours = PreferenceHelper.getInstance().get("time_notify_again", Integer.class, 24);
        alarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), hours * HOUR,
                servicePendingIntent(context, "action_alarm_prepare_your_day"));
    }

    public static void cancelAlarm(Context context) {
        alarmManager(context).cancel(servicePendingIntent(context, "action_alarm_prepare_your_day"));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent servicePendingIntent(Context context, String action) {
        Intent intent = new Intent(context, WeatherService.class).setAction(action);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

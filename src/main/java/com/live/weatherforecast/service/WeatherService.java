package com.live.weatherforecast.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.live.weatherforecast.callback.LocationCallbacks;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.helper.ForecastUtils;
import com.live.weatherforecast.helper.LocationTask;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.widget.WeatherWidgetProvider;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.data.CityDirectory;
import com.neildevapp.weatherlib.executor.AppExecutors;
import com.neildevapp.weatherlib.models.AirQualityData;
import com.neildevapp.weatherlib.models.Alert;
import com.neildevapp.weatherlib.models.DailyForecast;
import com.neildevapp.weatherlib.models.HourlyForecast;
import com.neildevapp.weatherlib.models.LocationModel;
import com.neildevapp.weatherlib.weather.ForecastProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's weather controller and its background service. MainActivity creates one with its
 * context and hands it to the screens as their LocationCallbacks: it loads the forecast of a
 * stored place off the main thread and answers on the main thread. Started by the system, it is
 * the service behind the weather notification.
 */
public class WeatherService extends Service implements LocationCallbacks {

    /**
     * The screen that last asked for data: the 24-hour screen through setDataCallback, the 7-day
     * screen directly.
     */
    public LocationCallbacks.DataCallback dataCallback;
    /**
     * The daily forecast of every place loaded so far, under the key it was loaded with ("home"
     * for the home place). Only touched on the main thread.
     */
    public Map<String, List<AirQualityData>> dailyForecastMap = new HashMap<>();

    private static final int WEATHER_NOTIFICATION_ID = 1;
    private static final int PREPARE_NOTIFICATION_ID = 2;
    /**
     * One layout per notification style, in the order the notification tab lists them.
     */
    private static final int[] NOTIFICATION_LAYOUTS = {R.layout.notification_style_0, R.layout.notification_style_1};

    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ItemActionListener itemActionListener;
    /**
     * The home page's callback, answered once findHomeLocation has found the home place.
     */
    private SearchResultCallback homeCallback;
    private LocationTask lastTask;

    public WeatherService() {
    }

    public WeatherService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        switch (intent == null || intent.getAction() == null ? "" : intent.getAction()) {
            case "action_update_weather":
                WeatherWidgetProvider.updateAll(this);
                // The weather notification is redrawn as well.
            case "action_start_service":
            case "action_change_notification":
                showWeatherNotification();
                break;
            case "action_alarm_prepare_your_day":
                showPrepareYourDay();
                break;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The stored home place once it has been found; null before that.
     */
    public LocationModel homePlace() {
        LocationModel home = findStored("home");
        return home != null && home.name != null ? home : null;
    }

    /**
     * Shows the home place's current weather in the ongoing notification, in the style stored in
     * current_notification, while the weather notification switch is on; removes it otherwise.
     */
    private void showWeatherNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        LocationModel home = homePlace();
        if (!PreferenceHelper.getInstance().get("data_is_show_notification", Boolean.class, true) || home == null) {
            manager.cancel(WEATHER_NOTIFICATION_ID);
            return;
        }
        int style = PreferenceHelper.getInstance().get("current_notification", Integer.class, 0);
        RemoteViews views = new RemoteViews(getPackageName(), NOTIFICATION_LAYOUTS[style]);
        // Style 1 has a dark background.
        WeatherWidgetProvider.fillCurrent(this, views, home, ForecastProvider.forecast(home, System.currentTimeMillis() / 1000).current, style == 1);
        String channel = channel(manager, "weather", R.string.weather_notification_channel, NotificationManager.IMPORTANCE_LOW, false, false);
        manager.notify(WEATHER_NOTIFICATION_ID, new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.ic_launcher).setCustomContentView(views).setOngoing(true).build());
    }

    /**
     * The daily alarm's notice, while prepare-your-day is on: names each warning whose toggle is on and whose
     * threshold the home place's coming hours cross (today's summary when none does), with sound
     * and vibration as the notification settings say.
     */
    private void showPrepareYourDay() {
        LocationModel home = homePlace();
        if (home == null || !ForecastUtils.isWarningEnabled()) {
            return;
        }
        ForecastProvider.Forecast forecast = ForecastProvider.forecast(home, System.currentTimeMillis() / 1000);
        List<HourlyForecast> hours = new ArrayList<HourlyForecast>(forecast.hourly);
        List<String> warnings = new ArrayList<>();
        if (ForecastUtils.hasRainWarning(hours)) {
            warnings.add(getString(R.string.notice_umbrella));
        }
        if (ForecastUtils.hasColdWarning(hours)) {
            warnings.add(getString(R.string.notice_coat));
        }
        if (ForecastUtils.hasHighTemperatureWarning(hours)) {
            warnings.add(getString(R.string.notice_high_temperature));
        }
        if (ForecastUtils.hasLowTemperatureWarning(hours)) {
            warnings.add(getString(R.string.notice_low_temperature));
        }
        AirQualityData today = forecast.daily.get(0);
        String text = warnings.isEmpty() ? today.summary : TextUtils.join(", ", warnings);
        boolean sound = PreferenceHelper.getInstance().get("is_sound_notification", Boolean.class, true);
        boolean vibrate = PreferenceHelper.getInstance().get("is_vibrate when prompted", Boolean.class, true);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A channel's sound and vibration cannot change later, so each setting pair has its own.
        String channel = channel(manager, "prepare_your_day_" + sound + "_" + vibrate, R.string.notice_prepare_your_day,
                NotificationManager.IMPORTANCE_DEFAULT, sound, vibrate);
        manager.notify(PREPARE_NOTIFICATION_ID, new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.notice_prepare_your_day) + ": " + home.name + " "
                        + TemperatureHelper.formatTemperature(today.minTemperature, this) + "/"
                        + TemperatureHelper.formatTemperature(today.maxTemperature, this))
                .setContentText(text)
                .setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0))
                .setAutoCancel(true).build());
    }

    /**
     * Creates the notification channel on Android 8 and later and returns its id.
     */
    private String channel(NotificationManager manager, String id, int nameId, int importance, boolean sound, boolean vibrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, getString(nameId), importance);
            if (!sound) {
                channel.setSound(null, null);
            }
            channel.enableVibration(vibrate);
            manager.createNotificationChannel(channel);
        }
        return id;
    }

    /**
     * The stored place for a key: "home" is the home row, any other key the row with that key;
     * null when none is stored.
     */
    private LocationModel findStored(String key) {
        for (LocationModel model : LocationDbHelper.getInstance(context).getAllLocations()) {
            if ("home".equals(key) ? "home".equals(model.nickname) : key.equals(model.key)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Computes the place's forecast on this (background) thread and hands the results to the
     * callback on the main thread: detail, hourly list, daily list, then the hourly list for the
     * warnings. The daily list is kept in dailyForecastMap under key.
     */
    private void deliver(SearchResultCallback callback, String key, LocationModel place) {
        ForecastProvider.Forecast forecast = ForecastProvider.forecast(place, System.currentTimeMillis() / 1000);
        List<HourlyForecast> hourly = new ArrayList<HourlyForecast>(forecast.hourly);
        mainHandler.post(() -> {
            dailyForecastMap.put(key, forecast.daily);
            callback.onDetailLoaded(forecast.current, place);
            callback.onHourlyLoaded(hourly);
            callback.onDailyLoaded(new ArrayList<DailyForecast>(forecast.daily));
            callback.onWarningHoursLoaded(hourly);
        });
    }

    /**
     * Tells the home screen the name of the place on a page, for its title.
     */
    private void postTitle(LocationModel place) {
        mainHandler.post(() -> {
            if (itemActionListener != null && place.name != null) {
                itemActionListener.onTitleLoaded(place.name, place.index);
            }
        });
    }

    /**
     * Loads the forecast of the stored place with this key. For "home" it waits for
     * findHomeLocation, which first finds the home place.
     */
    @Override
    public void loadForecast(SearchResultCallback callback, String key) {
        if ("home".equals(key)) {
            homeCallback = callback;
            return;
        }
        AppExecutors.getInstance().executorService.submit(() -> {
            LocationModel place = findStored(key);
            if (place != null) {
                deliver(callback, key, place);
            }
        });
    }

    /**
     * Finds the home place: the city nearest to the device's location is written into the home
     * row (without a fix the stored home place stays), then the home page gets its forecast and
     * the home screen its title.
     */
    @Override
    public void findHomeLocation(LocationTask task) {
        lastTask = task;
        SearchResultCallback callback = homeCallback;
        AppExecutors.getInstance().executorService.submit(() -> {
            Location location = task.getLastLocation();
            if (location != null) {
                LocationModel city = CityDirectory.getInstance(context).nearest(location.getLatitude(), location.getLongitude());
                ContentValues values = new ContentValues();
                values.put("location_name", city.name);
                values.put("location_latitude", city.latitude);
                values.put("location_longitude", city.longitude);
                values.put("location_time_zone", city.timezone);
                LocationDbHelper.getInstance(context).getWritableDatabase()
                        .update("tl_location", values, "listener_key = ?", new String[]{"home"});
            }
            LocationModel home = findStored("home");
            if (home != null && home.name != null) {
                postTitle(home);
                if (callback != null) {
                    deliver(callback, "home", home);
                }
            }
        });
    }

    /**
     * A page of a stored place was loaded: its name becomes the title for its page.
     */
    @Override
    public void onLocationSelected(LocationModel location) {
        postTitle(location);
    }

    /**
     * Sends the next 24 hours of the place with this key to the data callback.
     */
    @Override
    public void loadHourlyForecast(String key) {
        AppExecutors.getInstance().executorService.submit(() -> {
            LocationModel place = findStored(key);
            if (place == null || place.name == null) {
                return;
            }
            List<Alert> hourly = ForecastProvider.forecast(place, System.currentTimeMillis() / 1000).hourly;
            mainHandler.post(() -> {
                if (dataCallback != null) {
                    dataCallback.onHourlyForecastLoaded(hourly);
                }
            });
        });
    }

    @Override
    public void setDataCallback(DataCallback callback) {
        dataCallback = callback;
    }

    @Override
    public void setItemActionListener(ItemActionListener listener) {
        itemActionListener = listener;
    }

    /**
     * Location access changed (the user answered the turn-on-GPS request): finds the home place
     * again.
     */
    @Override
    public void onLocationAccessChanged() {
        if (lastTask != null) {
            findHomeLocation(lastTask);
        }
    }

    /**
     * Called after a page redrew from its cached data; nothing is held for it.
     */
    @Override
    public void onClear() {
    }

    /**
     * No screen calls the ones below; the controller has nothing to do for them.
     */
    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onIndexSelected(int position) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onKeyChanged(String newKey) {
    }
}

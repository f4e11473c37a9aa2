package com.live.weatherforecast.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.live.weatherforecast.callback.LocationCallbacks;
import com.live.weatherforecast.fragment.HomeFragment2;
import com.live.weatherforecast.fragment.UnitSettingFragment;
import com.live.weatherforecast.fragment.WidgetFragment;
import com.live.weatherforecast.helper.AlarmScheduler;
import com.live.weatherforecast.helper.LocationSettingsHelper;
import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.service.WeatherService;
import com.neildevapp.live.weatherforecast.widgetapp.R;

import java.lang.ref.WeakReference;

/**
 * Hosts every screen in main_container. It creates the weather
 * controller that the fragments take from locationCallbacks, and opens the unit setup on the
 * first run, the home screen after that.
 */
public final class MainActivity extends BaseActivity {

    private static WeakReference<MainActivity> current = new WeakReference<>(null);

    /**
     * Set before any fragment is created, so every initViews finds it.
     */
    public LocationCallbacks locationCallbacks;

    /**
     * Turns the system's network and location provider changes into the actions the weather
     * pages wait for: action_wifi_connected once the network is up, action_respond_turn_on_gps.
     */
    private final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                context.sendBroadcast(new Intent("action_respond_turn_on_gps"));
            } else if (LocationSettingsHelper.isNetworkAvailable(context)) {
                context.sendBroadcast(new Intent("action_wifi_connected"));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        locationCallbacks = new WeatherService(this);
        current = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        if (!TemperatureHelper.isFirstSetup()) {
            // Set again on every later start, so a changed update interval takes effect.
            AlarmScheduler.schedule(this);
        }
        if (savedInstanceState == null) {
            Fragment first = TemperatureHelper.isFirstSetup() ? UnitSettingFragment.newInstance() : HomeFragment2.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, first).commit();
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(systemReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(systemReceiver);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Redraws the options menu of the running activity after a screen was opened over home.
     */
    public static void refreshActionBar() {
        MainActivity activity = current.get();
        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
    }

    /**
     * The hook where an interstitial ad would show when a detail screen opens; ads are stand-ins
     * here, so nothing shows.
     */
    public static void onSubScreenOpened() {
    }

    /**
     * Answers a notification style pick. The interstitial ad that would come first is a stand-in,
     * so the listener is answered at once with the picked type.
     */
    public void changeNotification(int type, int flag, WidgetFragment.OnChangeListener listener) {
        listener.onChange(type);
    }
}

/*
 * Shows the weather page for one saved location: current conditions, an hourly list, a seven-day
 * list with a chart, and weather warnings. initViews picks the location by the current_tab
 * argument, wires views, adapters and broadcast receivers, and starts a load for tab 0 only.
 * refreshWeather then runs loadLocationData, which hands weatherCallback to the activity's
 * LocationCallbacks controller. The callback results are stored in shared fields and posted to the
 * handler, which updates views only while the fragment is attached. Broadcasts for clock ticks,
 * settings changes, connectivity and page reloads trigger a redraw from cached data or a fresh
 * load.
 */
package com.live.weatherforecast.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.adapter.DailyAdapter;
import com.live.weatherforecast.adapter.HourlyAdapter;
import com.live.weatherforecast.callback.LocationCallbacks;
import com.live.weatherforecast.custom.WrapContentLinearLayoutManager;
import com.live.weatherforecast.custom.chart.ChartEntry;
import com.live.weatherforecast.custom.chart.DailyChart;
import com.live.weatherforecast.custom.rounerimage.RoundedImageView;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.databinding.BaseWeatherDetailBinding;
import com.live.weatherforecast.helper.ForecastUtils;
import com.live.weatherforecast.helper.LocationSettingsHelper;
import com.live.weatherforecast.helper.LocationTask;
import com.live.weatherforecast.helper.Logger;
import com.live.weatherforecast.helper.PermissionHelper;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.helper.ThemeHelper;
import com.live.weatherforecast.helper.WeatherIcons;
import com.live.weatherforecast.service.WeatherService;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.AirQualityData;
import com.neildevapp.weatherlib.models.Alert;
import com.neildevapp.weatherlib.models.CurrentWeather;
import com.neildevapp.weatherlib.models.DailyForecast;
import com.neildevapp.weatherlib.models.HourlyForecast;
import com.neildevapp.weatherlib.models.LocationModel;
import com.neildevapp.weatherlib.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Instant;

/**
 * Acts as the pull-to-refresh listener, the click handler for the "more" icons, the listener for
 * the daily chart, and a data callback that the controller is given in initViews.
 */
public final class WeatherFragment extends ToolbarFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DailyChart.ChartListener, LocationCallbacks.DataCallback {
    private final static String TAG = "WeatherFragment";
    /**
     * The location this page shows. It is re-read from LocationDbHelper by currentTab on every
     * load and replaced by the model that onDetailLoaded returns.
     */
    private LocationModel location;
    /**
     * Taken from MainActivity.locationCallbacks. It stays null if the activity has none, and then
     * refreshWeather and the click handlers do nothing.
     */
    private LocationCallbacks weatherController;
    /**
     * The adapters get these same list instances, so the callbacks clear and refill them in place
     * rather than assigning new lists.
     */
    private List<HourlyForecast> hourlyForecasts = new ArrayList<>();
    private List<DailyForecast> dailyForecasts = new ArrayList<>();
    private HourlyAdapter hourlyAdapter;
    private DailyAdapter dailyAdapter;
    private BaseWeatherDetailBinding binding;
    /**
     * Index of this page among the stored locations. Tab 0 is handled as the home location (GPS
     * search, permission check, warnings).
     */
    private int currentTab = 0;
    private RecyclerView hourlyRecyclerView;
    private RecyclerView dailyRecyclerView;
    /**
     * The last current-weather result, kept so that refreshViews can redraw after a unit change
     * without a network call.
     */
    private CurrentWeather weatherData;
    /**
     * Kept so the action_wifi_connected broadcast can dismiss the no-connection dialog and retry.
     */
    private Dialog connectionDialog;
    /**
     * Starts true and becomes false after the first detail result arrives.
     */
    public boolean firstLoad = true;
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        // ACTION_TIME_TICK is sent by the system once a minute, and only the home page redraws its
        // clock. The epoch seconds are formatted in the location's timezone, as 24-hour "HH:mm"
        // when getTimeFormat() is 1 and as "hh:mm a" otherwise.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    if (location != null && location.nickname.equals("home")) {
                        binding.tvTime.setText(TimeFormatter.format(location.timezone, Instant.now().getMillis() / 1000, TemperatureHelper.getTimeFormat() == 1 ? "HH:mm" : "hh:mm a"));
                        binding.tvDate.setText(TimeFormatter.format(location.timezone, Instant.now().getMillis() / 1000, "E- MMMM dd"));
                    }
                    break;
            }
        }
    };
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        // Handles the app's own broadcasts. Several cases compare currentTab with the stored
        // current_tab_weather preference, so only the page whose index matches that value reacts.
        // Other pages ignore the action.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            switch (intent.getAction()) {
                case "action_refresh_home":
                    if (location.nickname.equals("home")) {
                        refreshWeather();
                    }
                    break;
                case "action_change_value_temperature":
                case "action_change_value_temperature_from_main":
                    if (location.nickname != null && PreferenceHelper.getInstance().get("current_tab_weather", Integer.class, 0) == currentTab) {
                        refreshViews();
                    }
                    break;
                case "action_respond_turn_on_gps":
                    if (weatherController != null) {
                        weatherController.onLocationAccessChanged();
                    }
                    break;
                case "action_check_respond_setting_network":
                    if (location.nickname != null && PreferenceHelper.getInstance().get("current_tab_weather", Integer.class, 0) == currentTab) {
                        refreshWeather();
                    }
                    break;
                case "action_check_request_permission":
                    if (currentTab == 0) {
                        refreshWeather();
                    }
                    break;
                case "action_wifi_connected":
                    if (currentTab == PreferenceHelper.getInstance().get("current_tab_weather", Integer.class, 0) && connectionDialog != null && connectionDialog.isShowing()) {
                        Logger.log("request connect wifi auto update");
                        connectionDialog.dismiss();
                        refreshWeather();
                    }
                    break;
                // The page whose index matches the extra shows the spinner and reloads after 500
                // ms. Every other page stops its spinner, so spinners left from earlier pages are
                // cleared.
                case "reload fragment":
                    int currentTabRefresh = intent.getIntExtra("current_tab", 0);
                    Logger.log("xxx onPageSelected reload fragment " + currentTabRefresh);
                    if (currentTabRefresh == currentTab) {
                        binding.swipeRefreshLayout.setRefreshing(true);
                        new Handler().postDelayed(() -> refreshWeather(), 500);
                    } else {
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                // Warnings are computed only for tab 0, and only when hourly data is already
                // cached.
                case "action_update_ui_warning_coat":
                    if (hourlyForecasts != null && hourlyForecasts.size() > 0 && currentTab == 0) {
                        updateWarningCoat(hourlyForecasts);
                    }
                    break;
            }
        }
    };
    /**
     * Created with the default constructor, so messages run on the thread that built the fragment.
     * The callbacks can therefore post from any thread, and the views are still touched on that
     * one thread. Each what code is sent by one callback method, and the isAdded checks drop
     * results that arrive after the fragment has been detached.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by onDailyLoaded: redraws the daily list, then rebuilds the chart through
                // updateDailyChart.
                case 232:
                    if (!isAdded()) return;
                    dailyAdapter.notifyDataSetChanged();
                    updateDailyChart();
                    break;
                // Sent by onHourlyLoaded: redraws the hourly list and rebuilds the chart.
                case 42:
                    if (!isAdded()) return;
                    hourlyAdapter.notifyDataSetChanged();
                    updateDailyChart();
                    break;
                // Sent by onWarningHoursLoaded: refreshes the warning panel, on tab 0 only.
                case 49:
                    if (!isAdded() || currentTab != 0) return;
                    updateWarningCoat(hourlyForecasts);
                    break;
                // Sent by onDetailLoaded: fills the current-weather views and stops the
                // pull-to-refresh spinner.
                case 23:
                    if (!isAdded()) return;
                    updateWeatherViews(weatherData, location);
                    binding.swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };
    /**
     * Passed to the controller with every forecast load in loadLocationData. Each method only stores data
     * and posts a message, so all view work happens in the handler.
     */
    private LocationCallbacks.SearchResultCallback weatherCallback = new LocationCallbacks.SearchResultCallback() {
        // Replaces the hourly data and asks the handler to redraw the hourly list.
        @Override
        public void onHourlyLoaded(List<HourlyForecast> forecasts) {
            hourlyForecasts.clear();
            hourlyForecasts.addAll(forecasts);
            handler.sendEmptyMessage(42);
        }

        // Keeps exactly the first seven days, and only when at least seven arrive. With 10 days,
        // items 0 to 6 are kept. With 5 days, the previous list stays unchanged, but the redraw
        // message is still sent.
        @Override
        public void onDailyLoaded(List<DailyForecast> list) {
            if (list.size() >= 7) {
                dailyForecasts.clear();
                for (int i = 0; i < 7; i++) {
                    dailyForecasts.add(list.get(i));
                }
            }
            handler.sendEmptyMessage(232);
        }

        // Stores the returned weather and location, then starts WeatherService before posting the
        // view update.
        @Override
        public void onDetailLoaded(CurrentWeather weather, LocationModel locationModel) {
            firstLoad = false;
            location = locationModel;
            weatherData = weather;
            startWeatherService();
            handler.sendEmptyMessage(23);
        }

        // Replaces the hourly data, then posts the warning check instead of the hourly-list
        // redraw.
        @Override
        public void onWarningHoursLoaded(List<HourlyForecast> forecasts) {
            hourlyForecasts.clear();
            hourlyForecasts.addAll(forecasts);
            handler.sendEmptyMessage(49);
        }
    };

    /**
     * Throws if location or its nickname is null, because equals is called on the nickname.
     */
    private boolean isHomeLocation() {
        return location.nickname.equals("home");
    }

    /**
     * Redraws everything from cached data without fetching. It returns early when nothing has
     * loaded yet, and it calls onClear on the controller, so the controller must be set.
     */
    private void refreshViews() {
        if (weatherData == null || location == null) {
            return;
        }
        updateWeatherViews(weatherData, location);
        updateDailyChart();
        hourlyAdapter.notifyDataSetChanged();
        isHomeLocation();
        weatherController.onClear();
    }

    /**
     * Maps a weather icon code to a background drawable. Codes not listed leave the image as it
     * is, which is why updateWeatherViews sets bg_cloudy first. For example, code 12 becomes
     * bg_rain, while code 9 keeps bg_cloudy.
     */
    private static void setBackgroundForIcon(RoundedImageView image, int weatherIcon) {
        switch (weatherIcon) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 30:
                image.setImageResource(R.drawable.bg_sunny);
                break;
            case 6:
            case 7:
            case 8:
            case 11:
            case 31:
            case 32:
                image.setImageResource(R.drawable.bg_cloudy);
                break;
            case 38:
            case 43:
            case 44:
                image.setImageResource(R.drawable.nt_bg_cloudy);
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                image.setImageResource(R.drawable.bg_snow);
                break;
            case 15:
            case 16:
            case 17:
                image.setImageResource(R.drawable.bg_thunder);
                break;
            case 41:
            case 42:
                image.setImageResource(R.drawable.nt_bg_thunder);
                break;
            case 33:
            case 34:
            case 35:
                image.setImageResource(R.drawable.nt_bg_sunny);
                break;
            case 12:
            case 13:
            case 14:
            case 18:
                image.setImageResource(R.drawable.bg_rain);
                break;
            case 39:
            case 40:
                image.setImageResource(R.drawable.nt_bg_rain);
                break;
        }
    }

    /**
     * Inflates through data binding. The binding field is used by every later view update, so
     * those updates must come after this.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weather, container, false);
        return binding.getRoot();
    }

    /**
     * Makes the initial load for tab 0 only. Other pages load when a "reload fragment" broadcast
     * names their index, or on pull-to-refresh.
     */
    private void loadWeatherOnCreate() {
        Logger.log("xxx onCreate Main LoadWeather " + currentTab);
        if (currentTab == 0) {
            refreshWeather();
        }
    }

    /**
     * Reads current_tab from the arguments, so newInstance must have set them. If the index is
     * past the end of the location list, it is moved back by one: with 3 locations, tab 3 becomes
     * 2.
     */
    private void initLocation() {
        List<LocationModel> listLocation = LocationDbHelper.getInstance(getContext()).getAllLocations();
        Bundle bundle = getArguments();
        currentTab = bundle.getInt("current_tab", 0);
        if (currentTab >= listLocation.size()) {
            currentTab -= 1;
        }
        location = LocationDbHelper.getInstance(getContext()).getAllLocations().get(currentTab);
        Logger.log("location model            " + currentTab + " " + location.name);
    }

    /**
     * Does nothing without a controller. When checkPermissions returns true, the load starts at
     * once. Otherwise the callback loads on both onGranted and onDenied, so a denied permission
     * still reaches loadLocationData.
     */
    public final void refreshWeather() {
        if (hasController()) {
            // The home tab needs location permission before loading
            if (currentTab != 0 || PermissionHelper.checkPermissions(123, requireActivity(),
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            loadLocationData();
                        }

                        @Override
                        public void onDenied() {
                            loadLocationData();
                        }
                    }, true, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                loadLocationData();
            }
        }
    }

    /**
     * unregisterReceiver throws when a receiver was never registered, for example if initViews did
     * not reach registration. The try block keeps that from breaking onDestroy.
     */
    @Override
    public void onDestroy() {
        try {
            requireContext().unregisterReceiver(timeTickReceiver);
            requireContext().unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The GPS response action is added only for the home location, so location must already be set
     * when this runs.
     */
    private void registerReceivers() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_home");
        intentFilter.addAction("action_change_value_temperature");
        intentFilter.addAction("action_change_value_temperature_from_main");
        intentFilter.addAction("action_check_respond_setting_network");
        intentFilter.addAction("action_update_ui_warning_coat");
        intentFilter.addAction("action_check_request_permission");
        intentFilter.addAction("action_wifi_connected");
        if (location != null) {
            if (location.nickname.equals("home")) {
                intentFilter.addAction("action_respond_turn_on_gps");
            }
        }
        intentFilter.addAction("reload fragment");
        requireContext().registerReceiver(actionReceiver, intentFilter);
        requireContext().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    /**
     * The cast requires the host to be MainActivity. The icon images are picked from the dark or
     * light set according to ThemeHelper.useDarkIcons().
     */
    private void bindListeners() {
        this.weatherController = ((MainActivity) requireContext()).locationCallbacks;
        if (weatherController != null) {
            weatherController.setDataCallback(this);
        }
        binding.dailyChart.chartListener = this;
        binding.ivMoreHourly.setOnClickListener(this);
        binding.ivMoreDaily.setOnClickListener(this);
        binding.ivRgb.setOnClickListener(this);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.ivHumidity.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_humi : R.drawable.ic_humi_dark);
        binding.ivDew.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_dew: R.drawable.ic_dew_dark);
        binding.ivCloud.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_cloud: R.drawable.ic_cloud_dark);
        binding.ivVisibility.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_visi: R.drawable.ic_visi_dark);
        binding.ivUv.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_uv: R.drawable.ic_uv_dark);
        binding.ivPressure.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.nt_ic_pre: R.drawable.nt_ic_pre_dark);
        binding.swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen._70sdp), getResources().getDimensionPixelSize(R.dimen._100sdp));
    }

    /**
     * The adapter receives the location's timezone, so location must be set before this runs.
     */
    private void setupHourlyList() {
        hourlyAdapter = new HourlyAdapter(hourlyForecasts, getContext(), location.timezone);
        hourlyRecyclerView = (RecyclerView) findViewById(R.id.rv_weather_24h);
        hourlyRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL));
        hourlyRecyclerView.setHasFixedSize(true);
        hourlyRecyclerView.setAdapter(hourlyAdapter);
    }

    /**
     * Like the hourly setup, the adapter shares dailyForecasts, so onDailyLoaded's in-place edits
     * followed by notifyDataSetChanged are enough to redraw the list.
     */
    private void setupDailyList() {
        dailyAdapter = new DailyAdapter(dailyForecasts, getContext(), location.timezone);
        dailyRecyclerView = (RecyclerView) findViewById(R.id.rv_weather_7days);
        dailyRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL));
        dailyRecyclerView.setHasFixedSize(true);
        dailyRecyclerView.setAdapter(dailyAdapter);
    }

    /**
     * Fills every current-condition view, with units formatted by TemperatureHelper. The dew point
     * is cast to int before its suffix is added, so 12.8 shows as 12.
     */
    private void updateWeatherViews(CurrentWeather weather, LocationModel location) {
        binding.tvTemperatureUnit.setText(TemperatureHelper.getTemperatureUnit(getContext()));
        binding.tvTemperature.setText(TemperatureHelper.formatTemperature(weather.temperature, getContext()));
        binding.tvFeelsLike.setText(TemperatureHelper.formatTemperature(weather.feelsLike, getContext()));
        binding.tvSummary.setText(weather.summary);
        binding.ivWeatherIcon.setImageResource(WeatherIcons.getIconResource(getContext(), weather.icon, ThemeHelper.useDarkIcons()));
        binding.tvHumidity.setText((weather.humidity + "%"));
        binding.tvDewPoint.setText(((int) weather.dewPoint + getString(R.string._do)));
        binding.tvCloudCover.setText((weather.cloudCover + "%"));
        binding.tvVisibility.setText(TemperatureHelper.formatVisibility(weather.visibility));
        binding.tvUvIndex.setText("" + weather.uvIndex);
        binding.tvPressure.setText(TemperatureHelper.formatPressure(weather.pressure));
        binding.tvTime.setText(TimeFormatter.format(location.timezone, Instant.now().getMillis() / 1000, TemperatureHelper.getTimeFormat() == 1 ? "HH:mm" : "hh:mm a"));
        binding.tvDate.setText(TimeFormatter.format(location.timezone, Instant.now().getMillis() / 1000, "E- MMMM dd"));
        binding.tvWeatherDetail.setText(TemperatureHelper.describeWeather(weather));
        binding.tvWind.setText(getString(R.string.wind_speed) + " " + TemperatureHelper.formatSpeed(weather.windSpeed) + " " + getString(R.string.msg_at) + " " + TemperatureHelper.formatWindDirection(weather.windDirection));
        RoundedImageView rounderImage = (RoundedImageView) findViewById(R.id.iv_bg);
        rounderImage.setImageResource(R.drawable.bg_cloudy);
        setBackgroundForIcon(rounderImage, weather.icon);
    }

    /**
     * Runs after every detail result, and sends action_start_service to WeatherService each time.
     * Android 8 and later refuse to start it while the app is in the background; the notification
     * is then redrawn by the next start.
     */
    private void startWeatherService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                requireContext().startService(new Intent(requireContext(), WeatherService.class).setAction("action_start_service"));
            } catch (IllegalStateException e) {
                // In the background: left to the next start.
            }
        } else {
            requireContext().startService(new Intent(requireContext(), WeatherService.class).setAction("action_start_service"));
        }
    }

    /**
     * Hidden entirely while warnings are off. When they are on, the panel shows if any of the four
     * checks on the hourly list is true, and each warning row follows its own flag. The rain
     * probability text is always set but only shown with a rain warning.
     */
    private void updateWarningCoat(List<HourlyForecast> forecastList) {
        boolean hasRain = ForecastUtils.hasRainWarning(forecastList);
        boolean hasCold = ForecastUtils.hasColdWarning(forecastList);
        boolean hasHighTemperature = ForecastUtils.hasHighTemperatureWarning(forecastList);
        boolean hasLowTemperature = ForecastUtils.hasLowTemperatureWarning(forecastList);
        if (ForecastUtils.isWarningEnabled()) {
            binding.layoutWarning.setVisibility(ForecastUtils.isWarningEnabled() && ForecastUtils.isRainWarningEnabled() || ForecastUtils.isColdWarningEnabled() || ForecastUtils.isHighTemperatureWarningEnabled() || ForecastUtils.isLowTemperatureWarningEnabled() ? View.VISIBLE : View.GONE);
            binding.layoutWarning.setVisibility((hasCold || hasRain || hasHighTemperature || hasLowTemperature) ? View.VISIBLE : View.GONE);
            binding.tvRainWarning.setVisibility(hasRain ? View.VISIBLE : View.GONE);
            binding.tvColdWarning.setVisibility(hasCold ? View.VISIBLE : View.GONE);
            binding.tvHighTemperatureWarning.setVisibility(hasHighTemperature ? View.VISIBLE : View.GONE);
            binding.tvLowTemperatureWarning.setVisibility(hasLowTemperature ? View.VISIBLE : View.GONE);
            binding.tvRainProbability.setVisibility(hasRain ? View.VISIBLE : View.GONE);
            binding.tvRainProbability.setText(getString(R.string.rain_probability) + " " + ForecastUtils.getRainProbability(forecastList) + "%");
            binding.ivRainWarning.setVisibility(hasRain ? View.VISIBLE : View.GONE);
            binding.ivColdWarning.setVisibility(hasCold ? View.VISIBLE : View.GONE);
        } else {
            Logger.log("WeatherFragment222222222 ");
            binding.layoutWarning.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one chart entry per stored day and hands the list to the daily chart with the screen
     * width. When is_temperature_f is false, the values are converted with value*1.8+32 and
     * truncated: a minimum of 20 becomes (int)36.0+32 = 68; a missing -999 stays -999. The
     * preference defaults to true.
     */
    public final void updateDailyChart() {
        boolean isCelsius = PreferenceHelper.getInstance().get("is_temperature_f", Boolean.class, Boolean.TRUE);
        ArrayList<ChartEntry> chartEntryList = new ArrayList<>();
        chartEntryList.clear();
        for (int i = 0; i < dailyForecasts.size(); i++) {
            DailyForecast daily = dailyForecasts.get(i);
            int low, high;
            if (isCelsius) {
                low = (int) daily.minTemperature;
            } else {
                low = daily.minTemperature == -999 ? -999 : (int) (daily.minTemperature * 1.8) + 32;
            }
            if (isCelsius) {
                high = (int) daily.maxTemperature;
            } else {
                high = daily.maxTemperature == -999 ? -999 : (int) (daily.maxTemperature * 1.8) + 32;
            }
            // -999 marks a missing value
            if (low == -999) {
                if (high == -999) {
                    low = 0;
                    high = 0;
                } else {
                    low = high;
                }
            } else {
                if (high == -999) {
                    high = low;
                }
            }
            chartEntryList.add(new ChartEntry(i, low, high, daily.icon));
        }
        // Screen metrics are read only while attached to an activity. The height is read but only
        // the width goes to the chart.
        if (getActivity() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            int screenWidth = metrics.widthPixels;
            if (binding.dailyChart != null && getContext() != null) {
                binding.dailyChart.setData(chartEntryList, screenWidth);
            }
        }
    }

    private boolean hasController() {
        return weatherController != null;
    }

    /**
     * Re-reads the location by currentTab before each load. Tab 0 loads with the key "home" and
     * passes a LocationTask to the controller. Other tabs record their position and load by
     * key. Without a connection, the spinner stops and a dialog appears, with one button
     * doing nothing and the other finishing the activity.
     */
    private void loadLocationData() {
        location = LocationDbHelper.getInstance(getContext()).getAllLocations().get(currentTab);
        Logger.log("currentTab " + location.name + "___" + location.key);
        if (LocationSettingsHelper.isNetworkAvailable(requireContext())) {
            if (currentTab == 0) {
                binding.swipeRefreshLayout.setRefreshing(true);
                LocationTask locationTask = new LocationTask(getActivity());
                weatherController.loadForecast(weatherCallback, "home");
                weatherController.findHomeLocation(locationTask);
            } else {
                if (weatherController != null) {
                    location.index = currentTab;
                    binding.swipeRefreshLayout.setRefreshing(true);
                    weatherController.loadForecast(weatherCallback, location.key);
                    weatherController.onLocationSelected(location);
                }
            }
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            connectionDialog = LocationSettingsHelper.createConnectionDialog(getActivity(), (dialog, which) -> ignoreDialogClick(dialog, which), (dialog, which) -> finishActivity(dialog, which));
            if (connectionDialog != null) {
                connectionDialog.show();
            }
        }
    }

    /**
     * Click listener that does nothing, used for one button of the connection dialog.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    private void finishActivity(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    /**
     * Stores the location and tab index as arguments. initViews looks the location up again by
     * current_tab instead of reading the stored parcelable.
     */
    public static WeatherFragment newInstance(LocationModel location, int currentTab) {
        Bundle args = new Bundle();
        args.putParcelable("data_location_model", location);
        args.putInt("current_tab", currentTab);
        WeatherFragment fragment = new WeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called through chartListener. It copies the chart's column spacing and icon coordinates into
     * the daily adapter, then redraws the adapter so its items use that geometry.
     */
    @Override
    public void onChartReady() {
        dailyAdapter.distance2Cols = binding.dailyChart.getDistance2Cols();
        ArrayList<PointF> listIconCoords = binding.dailyChart.getListIconCoords();
        dailyAdapter.listIconCoords.clear();
        dailyAdapter.listIconCoords.addAll(listIconCoords);
        dailyAdapter.notifyDataSetChanged();
        dailyAdapter.notifyDataSetChanged();
    }

    /**
     * A pull-to-refresh runs the same path as the broadcasts: refreshWeather, with the permission
     * check on tab 0.
     */
    @Override
    public void onRefresh() {
        Logger.log("xxx onRefresh");
        refreshWeather();
    }

    /**
     * Each icon adds a detail screen over main_container with the back stack, so Back returns
     * here. The home location is passed as "home" instead of its key, matching the
     * key used in loadLocationData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more_daily:
                if (hasController()) {
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left, R.anim.animation_left_to_right, R.anim.animation_right_to_left);
                    Bundle args = new Bundle();
                    args.putString("extra_location_key", location.nickname.equals("home") ? "home" : location.key);
                    args.putString("extra_time_zone", location.timezone);
                    DailyForecastFragment dailyFragment = new DailyForecastFragment();
                    dailyFragment.setArguments(args);
                    transaction.add(R.id.main_container, dailyFragment).addToBackStack(null).commit();
                    MainActivity.onSubScreenOpened();
                }
                break;
            case R.id.iv_more_hourly:
                if (hasController()) {
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left, R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container, HourlyForecastFragment.newInstance(location.nickname.equals("home") ? "home" : location.key, location.timezone))
                            .addToBackStack(null).commit();
                    MainActivity.onSubScreenOpened();
                }
                break;
            // Adds the fragment returned by WeatherFragment2.newInstance() and, unlike the other two
            // cases, does not call onSubScreenOpened.
            case R.id.iv_rgb:
                if (hasController()) {
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left, R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container, WeatherFragment2.newInstance())
                            .addToBackStack(null).commit();
                }
                break;
        }
    }

    /**
     * Runs the whole setup in order. The location comes first, because the adapters need its
     * timezone and the receiver filter needs its nickname. The controller and listeners are wired
     * before the initial load, and that load happens only for tab 0.
     */
    @Override
    public void initViews() {
        List<LocationModel> listLocation = LocationDbHelper.getInstance(getContext()).getAllLocations();
        Bundle bundle = getArguments();
        currentTab = bundle.getInt("current_tab", 0);
        if (currentTab >= listLocation.size()) {
            currentTab -= 1;
        }
        location = LocationDbHelper.getInstance(getContext()).getAllLocations().get(currentTab);
        Logger.log("location model            " + currentTab + " " + location.name);
        weatherController = ((MainActivity) requireContext()).locationCallbacks;
        if (weatherController != null) {
            weatherController.setDataCallback(this);
        }
        binding.dailyChart.chartListener = this;
        binding.ivMoreHourly.setOnClickListener(this);
        binding.ivMoreDaily.setOnClickListener(this);
        binding.ivRgb.setOnClickListener(this);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.ivHumidity.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_humi : R.drawable.ic_humi_dark);
        binding.ivDew.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_dew: R.drawable.ic_dew_dark);
        binding.ivCloud.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_cloud: R.drawable.ic_cloud_dark);
        binding.ivVisibility.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_visi: R.drawable.ic_visi_dark);
        binding.ivUv.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.ic_uv: R.drawable.ic_uv_dark);
        binding.ivPressure.setImageResource(!ThemeHelper.useDarkIcons() ? R.drawable.nt_ic_pre: R.drawable.nt_ic_pre_dark);
        binding.swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen._70sdp), getResources().getDimensionPixelSize(R.dimen._100sdp));
        hourlyAdapter = new HourlyAdapter(hourlyForecasts, getContext(), location.timezone);
        hourlyRecyclerView = (RecyclerView) findViewById(R.id.rv_weather_24h);
        hourlyRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL));
        hourlyRecyclerView.setHasFixedSize(true);
        hourlyRecyclerView.setAdapter(hourlyAdapter);
        dailyAdapter = new DailyAdapter(dailyForecasts, getContext(), location.timezone);
        dailyRecyclerView = (RecyclerView) findViewById(R.id.rv_weather_7days);
        dailyRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL));
        dailyRecyclerView.setHasFixedSize(true);
        dailyRecyclerView.setAdapter(dailyAdapter);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_home");
        intentFilter.addAction("action_change_value_temperature");
        intentFilter.addAction("action_change_value_temperature_from_main");
        intentFilter.addAction("action_check_respond_setting_network");
        intentFilter.addAction("action_update_ui_warning_coat");
        intentFilter.addAction("action_check_request_permission");
        intentFilter.addAction("action_wifi_connected");
        if (location != null) {
            if (location.nickname.equals("home")) {
                intentFilter.addAction("action_respond_turn_on_gps");
            }
        }
        intentFilter.addAction("reload fragment");
        requireContext().registerReceiver(actionReceiver, intentFilter);
        requireContext().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        Logger.log("xxx onCreate Main LoadWeather " + currentTab);
        if (currentTab == 0) {
            refreshWeather();
        }
    }

    /**
     * The daily forecast list passed to this data callback is ignored.
     */
    @Override
    public void onDailyForecastLoaded(List<AirQualityData> daily) {
    }

    /**
     * The hourly forecast list passed to this data callback is ignored.
     */
    @Override
    public void onHourlyForecastLoaded(List<Alert> hourly) {
    }
}

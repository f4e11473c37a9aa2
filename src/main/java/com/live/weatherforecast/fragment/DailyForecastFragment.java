/*
 * Shows the next seven days for one location in a list. newInstance stores the location key and
 * time zone as arguments; initViews, run by LayoutToolbarFragment after the view exists, reads
 * them, builds the adapter over the forecasts list, themes the toolbar and registers this fragment
 * as the dataCallback of the activity's WeatherService. Data then arrives through
 * onDailyForecastLoaded, either at once from the service's dailyForecastMap cache or later from
 * the service, and onDestroyView unregisters. The host must be MainActivity, and its
 * locationCallbacks must be a WeatherService for the cast to pass.
 */
package com.live.weatherforecast.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.center.core.AdBannerLoader;
import com.google.android.gms.ads.AdSize;
import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.adapter.DailyForecastAdapter;
import com.live.weatherforecast.callback.LocationCallbacks.DataCallback;
import com.live.weatherforecast.helper.MyApplication;
import com.live.weatherforecast.helper.ThemeHelper;
import com.live.weatherforecast.service.WeatherService;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.AirQualityData;
import com.neildevapp.weatherlib.models.Alert;

import java.util.ArrayList;
import java.util.List;

public final class DailyForecastFragment extends LayoutToolbarFragment implements DataCallback {

    private DailyForecastAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter in initViews and afterwards only cleared and refilled in place before
     * notifyDataSetChanged.
     */
    private List<AirQualityData> forecasts = new ArrayList<>();
    private WeatherService weatherService;
    /**
     * Key into weatherService.dailyForecastMap, read from the arguments in initViews.
     */
    private String locationKey = null;
    private String timeZone = null;
    private Toolbar toolbar2;


    /**
     * The argument keys must match the ones initViews reads; a fragment made without these
     * arguments gets null from getArguments there and initViews throws.
     */
    private static DailyForecastFragment newInstance(String key, String timeZone) {

        Bundle args = new Bundle();
        args.putString("extra_location_key", key);
        args.putString("extra_time_zone", timeZone);
        DailyForecastFragment fragment = new DailyForecastFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initViews() {

        locationKey = getArguments().getString("extra_location_key");
        timeZone = getArguments().getString("extra_time_zone");

        // The adapter starts over whatever forecasts already holds, which is empty the first time
        // the view is created.
        adapter = new DailyForecastAdapter(forecasts, requireContext(), timeZone);
        recyclerView = findViewById(R.id.rv_hourly_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        toolbar2 = findViewById(R.id.toolbar);
        toolbar2.setNavigationOnClickListener(this::goBack);
        toolbar2.setTitle(getString(R.string.next_7_days));
        toolbar2.setTitleTextColor(ThemeHelper.isLightTheme() ?
                getResources().getColor(R.color.color_black) : getResources().getColor(R.color.color_white));

        toolbar2.setBackgroundColor(ThemeHelper.isLightTheme() ?
                getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));

        weatherService = (WeatherService) ((MainActivity) requireContext()).locationCallbacks;
        if (weatherService != null) {
            // Registering first means that both the cached push below and any later load land in
            // onDailyForecastLoaded of this fragment.
            weatherService.dataCallback = this;
            // Pushes cached data at once; before the page has loaded there is none and the list
            // stays empty.
            if (weatherService.dailyForecastMap.containsKey(locationKey)) {
                weatherService.dataCallback.onDailyForecastLoaded(weatherService.dailyForecastMap.get(locationKey));
            }
        }

        if (!MyApplication.isAdsRemoved) {
            FrameLayout adsContainer = findViewById(R.id.fl_ad_banner);
            AdBannerLoader adLoader = new AdBannerLoader(requireContext(), adsContainer);
            adLoader.setAdSize(AdSize.BANNER).setAdUnitId(
                    getString(R.string.admod_banner_id)).load();

        }
    }

    private void goBack(View view) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Clears the service callback only while it still points at this fragment, so a callback that
     * another screen has registered since stays in place.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The service lets go of this screen once it is closed.
        if (weatherService != null && weatherService.dataCallback == this) {
            weatherService.dataCallback = null;
        }
    }

    private void loadBannerAd() {
        if (!MyApplication.isAdsRemoved) {
            FrameLayout adsContainer = findViewById(R.id.fl_ad_banner);
            AdBannerLoader adLoader = new AdBannerLoader(requireContext(), adsContainer);
            adLoader.setAdSize(AdSize.BANNER).setAdUnitId(
                    getString(R.string.admod_banner_id)).load();
        }
    }

    @Override
    protected int getLayoutId() {
        // Shares the hourly screen's layout, which provides the rv_hourly_list, toolbar and
        // fl_ad_banner views looked up in initViews.
        return R.layout.fragment_hourly_detail;
    }

    @Override
    public void onDailyForecastLoaded(List<AirQualityData> dailyForecasts) {
        this.forecasts.clear();
        // Copies exactly the first seven entries, so a list of ten shows items 0 to 6; the list
        // passed in needs at least seven entries, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < 7; i++) {
            this.forecasts.add(dailyForecasts.get(i));
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * Hourly data is not shown on this screen, so it is ignored.
     */
    @Override
    public void onHourlyForecastLoaded(List<Alert> forecastResults) {

    }
}

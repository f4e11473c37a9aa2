/*
 * Lists hourly data for one location. newInstance stores the location key and UTC offset as
 * arguments; initViews, run by LayoutToolbarFragment once the view exists, reads them, registers
 * this fragment through setDataCallback on the activity's locationCallbacks, builds the list and
 * toolbar, then calls loadHourlyForecast with the key. Results come back in
 * onHourlyForecastLoaded, which replaces the list contents, and onDestroyView unregisters. The
 * host must be MainActivity.
 */
package com.live.weatherforecast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.center.core.AdBannerLoader;
import com.google.android.gms.ads.AdSize;
import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.adapter.HourlyForecastAdapter;
import com.live.weatherforecast.callback.LocationCallbacks;
import com.live.weatherforecast.callback.LocationCallbacks.DataCallback;
import com.live.weatherforecast.helper.MyApplication;
import com.live.weatherforecast.helper.ThemeHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.AirQualityData;
import com.neildevapp.weatherlib.models.Alert;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows 24 hours of data for a location, delivered through onHourlyForecastLoaded.
 */
public class HourlyForecastFragment extends LayoutToolbarFragment implements View.OnClickListener, DataCallback {


    private HourlyForecastAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter in initViews and afterwards only cleared and refilled in place.
     */
    private List<Alert> forecasts = new ArrayList<>();
    private LocationCallbacks forecastLoader;
    private String locationKey = null;
    /**
     * Read from the extra_utc argument and passed unchanged to the adapter.
     */
    private String utcOffset = null;
    private Toolbar toolbar3;


    private static void launch(Activity activity, String locationKey) {
        Intent intent = new Intent(activity, HourlyForecastFragment.class);
        intent.putExtra("extra_location_key", locationKey);
        activity.startActivity(intent);
    }

    /**
     * The argument keys must match those read in initViews; a fragment made without these
     * arguments gets null from getArguments there.
     */
    public static HourlyForecastFragment newInstance(String key, String utc) {

        Bundle args = new Bundle();
        args.putString("extra_location_key", key);
        args.putString("extra_utc", utc);
        HourlyForecastFragment fragment = new HourlyForecastFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initViews() {

        locationKey = getArguments().getString("extra_location_key");
        utcOffset = getArguments().getString("extra_utc");
        forecastLoader = ((MainActivity) requireContext()).locationCallbacks;
        // Registering before the load request below means a result delivered during or after that
        // call reaches this fragment.
        forecastLoader.setDataCallback(this);
        adapter = new HourlyForecastAdapter(forecasts, requireContext(), utcOffset);
        recyclerView = findViewById(R.id.rv_hourly_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        toolbar3 = findViewById(R.id.toolbar);
        toolbar3.setTitle(getString(R.string.next_24_hours));
        toolbar3.setNavigationOnClickListener(this);
        // A toolbar keeps only one navigation listener, so this call replaces the one set just
        // above, and navigation taps go to goBack, not onClick.
        toolbar3.setNavigationOnClickListener(this::goBack);
        toolbar3.setTitleTextColor(ThemeHelper.isLightTheme() ?
                getResources().getColor(R.color.color_black) : getResources().getColor(R.color.color_white));

        toolbar3.setBackgroundColor(ThemeHelper.isLightTheme() ?
                getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));

        if (forecastLoader != null) {
            // Asks for data for this key; results arrive in onHourlyForecastLoaded.
            forecastLoader.loadHourlyForecast(locationKey);
        }



        if (!MyApplication.isAdsRemoved) {
            FrameLayout adsContainer = findViewById(R.id.fl_ad_banner);
            AdBannerLoader adLoader = new AdBannerLoader(requireContext(), adsContainer);
            adLoader.setAdSize(AdSize.BANNER).setAdUnitId(
                    getString(R.string.admod_banner_id)).load();

        }
    }

    /**
     * Pops the top back-stack entry, which removes this fragment when it was added with
     * addToBackStack, as addFragment does.
     */
    private void goBack(View view) {
        ((MainActivity) requireContext()).getSupportFragmentManager().popBackStack();
    }

    /**
     * Unlike the daily screen, this clears the callback without checking that it still points
     * here, so it also drops a callback another screen registered in the meantime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader lets go of this screen once it is closed.
        forecastLoader.setDataCallback(null);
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
        return R.layout.fragment_hourly_detail;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onHourlyForecastLoaded(List<Alert> forecastResults) {

        // Unlike the daily screen, every result is kept with no cap on the count; an empty list
        // clears the screen.
        forecasts.clear();
        forecasts.addAll(forecastResults);
        adapter.notifyDataSetChanged();
    }

    /**
     * Daily data is not shown on this screen, so it is ignored.
     */
    @Override
    public void onDailyForecastLoaded(List<AirQualityData> dailyForecasts) {

    }


}

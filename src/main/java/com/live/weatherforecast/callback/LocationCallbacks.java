/*
 * Declares the contract the weather controller offers the screens: forecast loads by location
 * key, finding the home place through a LocationTask, and plain notifications for loading,
 * refresh, clearing, location access and index, location and key changes. Three nested listener
 * types carry results back to the caller. The caller hands them in through setDataCallback,
 * setItemActionListener and loadForecast, the last one together with the location key it
 * belongs to.
 */
package com.live.weatherforecast.callback;

import com.live.weatherforecast.helper.LocationTask;
import com.neildevapp.weatherlib.models.AirQualityData;
import com.neildevapp.weatherlib.models.Alert;
import com.neildevapp.weatherlib.models.CurrentWeather;
import com.neildevapp.weatherlib.models.DailyForecast;
import com.neildevapp.weatherlib.models.HourlyForecast;
import com.neildevapp.weatherlib.models.LocationModel;

import java.util.List;

public interface LocationCallbacks {

    void onLoadStarted();

    void onIndexSelected(int position);

    void setDataCallback(DataCallback callback);

    void setItemActionListener(ItemActionListener listener);

    void loadForecast(SearchResultCallback callback, String key);

    void findHomeLocation(LocationTask task);

    void onLocationSelected(LocationModel location);

    void loadHourlyForecast(String key);

    void onRefresh();

    void onKeyChanged(String newKey);

    void onClear();

    void onLocationAccessChanged();


    interface DataCallback {

        void onHourlyForecastLoaded(List<Alert> hourlyForecasts);

        void onDailyForecastLoaded(List<AirQualityData> data);
    }

    interface ItemActionListener {

        void onTitleLoaded(String name, int position);
    }

    /**
     * Each part of a forecast has its own method, so the daily list, the hourly list, the hours
     * for the warnings and a detail that pairs a CurrentWeather with its LocationModel can arrive
     * separately.
     */
    interface SearchResultCallback {

        void onDailyLoaded(List<DailyForecast> dailyForecasts);

        void onHourlyLoaded(List<HourlyForecast> hourlyForecasts);

        void onWarningHoursLoaded(List<HourlyForecast> hourlyForecasts);

        void onDetailLoaded(CurrentWeather weather, LocationModel selectedLocation);
    }

}

/*
 * Declares the contract a location screen offers its callers: plain notifications for loading,
 * refresh, clearing and finishing, for index, location, query and key changes, and for a
 * LocationTask event. Three nested listener types carry results back to the caller. The caller
 * hands them in through onDataReady, onItemAction and onSearchResult, the last one together with
 * the location key it belongs to.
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

    void onDataReady(DataCallback callback);

    void onItemAction(ItemActionListener listener);

    void onSearchResult(SearchResultCallback callback, String key);

    void onHelperEvent(LocationTask task);

    void onLocationSelected(LocationModel location);

    void onQueryChanged(String key);

    void onRefresh();

    void onKeyChanged(String newKey);

    void onClear();

    void onFinish();


    interface DataCallback {

        void onLocationsLoaded(List<Alert> hourlyForecasts);

        void onWeatherLoaded(List<AirQualityData> data);
    }

    interface ItemActionListener {

        void onDeleteRequested(String name, int position);
    }

    /**
     * Each kind of search result has its own method, so places, favorites, history and a detail
     * that pairs a CurrentWeather with its LocationModel can arrive separately.
     */
    interface SearchResultCallback {

        void onPlacesFound(List<DailyForecast> dailyForecasts);

        void onFavoritesLoaded(List<HourlyForecast> hourlyForecasts);

        void onHistoryLoaded(List<HourlyForecast> hourlyForecasts);

        void onDetailLoaded(CurrentWeather weather, LocationModel selectedLocation);
    }

}

/*
 * Replacement for the weather library's place search (the library cannot be had). The lookups
 * themselves are the runnables LocationSearchTask (by name start) and WideLocationSearchTask (wider: name or
 * country containing the text); both answer ListenerRegistry's searchListener.
 */
package com.neildevapp.weatherlib.service;

import android.content.Context;

import com.neildevapp.weatherlib.data.CityDirectory;
import com.neildevapp.weatherlib.listener.ListenerRegistry;
import com.neildevapp.weatherlib.models.LocationModel;

import java.util.List;

public final class LocationSearchService {

    private LocationSearchService() {
    }

    /**
     * Sends the places found for request (spaces sent as %20) to the search listener, if one is
     * still registered, with the raw query; wide is true for the second lookup.
     */
    static void answer(Context context, String request, String query, boolean wide) {
        SearchListener listener = ListenerRegistry.getInstance().searchListener;
        if (listener != null) {
            listener.onSearchResult(CityDirectory.getInstance(context).search(request.replace("%20", " "), wide), query, wide);
        }
    }

    /**
     * Gets the places found for query; wide is false for the first lookup and true for the
     * second.
     */
    public interface SearchListener {
        void onSearchResult(List<LocationModel> locations, String query, boolean wide);
    }
}

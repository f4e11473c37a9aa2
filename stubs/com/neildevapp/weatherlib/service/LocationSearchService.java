/*
 * Replacement for the weather library's place search (the library cannot be had). The lookups
 * themselves are the runnables LocationSearchService$1 (by name start) and $2 (wider: name or
 * country containing the text); both answer ListenerRegistry's searchListener.
 */
package com.neildevapp.weatherlib.service;

import com.neildevapp.weatherlib.models.LocationModel;

import java.util.List;

public final class LocationSearchService {

    private LocationSearchService() {
    }

    /**
     * Gets the places found for query; path is false for the first lookup and true for the
     * second.
     */
    public interface SearchListener {
        void onSearchResult(List<LocationModel> locations, String query, boolean path);
    }
}

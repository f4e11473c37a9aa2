/*
 * Replacement for the weather library's listener registry (the library cannot be had): holds the
 * screens that the place lookups answer.
 */
package com.neildevapp.weatherlib.listener;

import com.neildevapp.weatherlib.service.LocationDetailService;
import com.neildevapp.weatherlib.service.LocationSearchService;

public final class ListenerRegistry {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    /**
     * Receives the results of LocationSearchTask and WideLocationSearchTask.
     */
    public LocationSearchService.SearchListener searchListener;
    /**
     * Receives the place found by LocationDetailTask.
     */
    public LocationDetailService.DetailListener manageListener;

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }
}

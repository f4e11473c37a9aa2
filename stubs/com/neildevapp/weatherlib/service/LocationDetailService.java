/*
 * Replacement for the weather library's place detail lookup (the library cannot be had). The
 * lookup itself is the runnable LocationDetailTask, which answers ListenerRegistry's
 * manageListener.
 */
package com.neildevapp.weatherlib.service;

import com.neildevapp.weatherlib.models.LocationModel;

public final class LocationDetailService {

    private LocationDetailService() {
    }

    /**
     * Gets the place found for a key, with its coordinates and time zone.
     */
    public interface DetailListener {
        void onLocationSaved(LocationModel locationModel);
    }
}

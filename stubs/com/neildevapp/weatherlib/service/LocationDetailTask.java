/*
 * Replacement for the weather library's place detail lookup (the library cannot be had): finds
 * the place for a key and sends it, with coordinates and time zone, to ListenerRegistry's
 * manageListener. An unknown key, or no listener left, sends nothing.
 */
package com.neildevapp.weatherlib.service;

import android.content.Context;

import com.neildevapp.weatherlib.data.CityDirectory;
import com.neildevapp.weatherlib.listener.ListenerRegistry;
import com.neildevapp.weatherlib.models.LocationModel;

public final class LocationDetailTask implements Runnable {

    private final Context context;
    private final String key;

    public LocationDetailTask(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public void run() {
        LocationModel location = CityDirectory.getInstance(context).find(key);
        LocationDetailService.DetailListener listener = ListenerRegistry.getInstance().manageListener;
        if (location != null && listener != null) {
            listener.onLocationSaved(location);
        }
    }
}

/*
 * Replacement for the weather library's place provider (the library cannot be had): the places
 * of the bundled cities.csv (name, country, latitude, longitude, time zone), looked up by key, by
 * name and by distance.
 */
package com.neildevapp.weatherlib.data;

import android.content.Context;

import com.neildevapp.weatherlib.models.LocationModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CityDirectory {

    private static CityDirectory instance;

    /**
     * Every place of the data file, in file order.
     */
    private final List<LocationModel> cities = new ArrayList<>();

    private CityDirectory() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                CityDirectory.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cols = line.split(",");
                if (line.startsWith("#") || cols.length != 5) {
                    continue;
                }
                LocationModel city = new LocationModel();
                city.name = cols[0];
                city.displayName = cols[0] + ", " + cols[1];
                city.key = (cols[0] + "-" + cols[1]).toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-");
                city.latitude = Double.parseDouble(cols[2]);
                city.longitude = Double.parseDouble(cols[3]);
                city.timezone = cols[4];
                cities.add(city);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cities.csv unreadable", e);
        }
    }

    /**
     * The one directory, read from the data file on first use.
     */
    public static synchronized CityDirectory getInstance(Context context) {
        if (instance == null) {
            instance = new CityDirectory();
        }
        return instance;
    }

    /**
     * The place with this key, or null when no place has it.
     */
    public LocationModel find(String key) {
        for (LocationModel city : cities) {
            if (city.key.equals(key)) {
                return copy(city);
            }
        }
        return null;
    }

    /**
     * The place closest to the given point (great-circle distance).
     */
    public LocationModel nearest(double latitude, double longitude) {
        LocationModel best = null;
        double bestDistance = Double.MAX_VALUE;
        for (LocationModel city : cities) {
            double distance = distance(latitude, longitude, city.latitude, city.longitude);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return copy(best);
    }

    /**
     * Places matching the query, ignoring case: with wide false those whose name starts with it,
     * with wide true those whose name or country contains it anywhere.
     */
    public List<LocationModel> search(String query, boolean wide) {
        String q = query.trim().toLowerCase(Locale.US);
        List<LocationModel> result = new ArrayList<>();
        for (LocationModel city : cities) {
            String name = city.name.toLowerCase(Locale.US);
            boolean match = wide ? city.displayName.toLowerCase(Locale.US).contains(q) : name.startsWith(q);
            if (!q.isEmpty() && match) {
                result.add(copy(city));
            }
        }
        return result;
    }

    /**
     * Distance in kilometres between two points on the earth.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * A fresh model, so callers may change what they get without changing the directory.
     */
    private static LocationModel copy(LocationModel city) {
        LocationModel model = new LocationModel();
        model.key = city.key;
        model.name = city.name;
        model.displayName = city.displayName;
        model.latitude = city.latitude;
        model.longitude = city.longitude;
        model.timezone = city.timezone;
        return model;
    }
}

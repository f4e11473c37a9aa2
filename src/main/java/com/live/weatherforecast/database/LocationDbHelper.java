package com.live.weatherforecast.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.neildevapp.weatherlib.models.LocationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's location database: table tl_location holds one row per stored place, the first
 * one being the "home" row. A closed database is reopened by the next getWritableDatabase call.
 */
public final class LocationDbHelper extends SQLiteOpenHelper {

    private static LocationDbHelper instance;
    private final Context appContext;

    private LocationDbHelper(Context appContext) {
        super(appContext, "weather_location.db", null, 1);
        this.appContext = appContext;
    }

    /**
     * The one helper of the running application (a new application, as in each test, gets its own).
     */
    public static synchronized LocationDbHelper getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LocationDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tl_location (id INTEGER PRIMARY KEY AUTOINCREMENT, location_tab_index INTEGER,"
                + " set_home INTEGER, location_name TEXT, location_latitude REAL, location_longitude REAL,"
                + " location_key TEXT, location_time_zone TEXT, listener_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every stored place in insertion order; index is the row's position, which is its page.
     */
    public synchronized List<LocationModel> getAllLocations() {
        List<LocationModel> locations = new ArrayList<>();
        try (Cursor cursor = getWritableDatabase().query("tl_location", null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                LocationModel model = new LocationModel();
                model.key = cursor.getString(cursor.getColumnIndex("location_key"));
                model.nickname = cursor.getString(cursor.getColumnIndex("listener_key"));
                model.name = cursor.getString(cursor.getColumnIndex("location_name"));
                model.displayName = model.name;
                model.timezone = cursor.getString(cursor.getColumnIndex("location_time_zone"));
                model.latitude = cursor.getDouble(cursor.getColumnIndex("location_latitude"));
                model.longitude = cursor.getDouble(cursor.getColumnIndex("location_longitude"));
                model.index = locations.size();
                locations.add(model);
            }
        }
        return locations;
    }
}

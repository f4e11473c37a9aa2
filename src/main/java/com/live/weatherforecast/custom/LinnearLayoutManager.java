package com.live.weatherforecast.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list layout for the location lists.
 */
public final class LinnearLayoutManager extends LinearLayoutManager {

    public LinnearLayoutManager(Context context) {
        super(context);
    }
}

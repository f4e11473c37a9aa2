package com.live.weatherforecast.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A list layout for the weather page's strips; the list takes the size of its items.
 */
public final class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * orientation 0 lays the items out in a row, 1 in a column.
     */
    public WrapContentLinearLayoutManager(Context context, byte orientation) {
        super(context, orientation, false);
    }
}

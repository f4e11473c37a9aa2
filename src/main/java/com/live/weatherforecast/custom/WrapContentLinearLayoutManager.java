package com.live.weatherforecast.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A list layout for the weather page's strips; the list takes the size of its items.
 */
public final class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * orientation HORIZONTAL lays the items out in a row, VERTICAL in a column.
     */
    public WrapContentLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}

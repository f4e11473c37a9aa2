package com.live.weatherforecast.custom.chart;

/**
 * One day of the daily chart: its column, lowest and highest temperature in the shown unit, and
 * its weather icon code.
 */
public final class ChartEntry {

    public final int index;
    public final int low;
    public final int high;
    public final int icon;

    public ChartEntry(int index, int low, int high, int icon) {
        this.index = index;
        this.low = low;
        this.high = high;
        this.icon = icon;
    }
}

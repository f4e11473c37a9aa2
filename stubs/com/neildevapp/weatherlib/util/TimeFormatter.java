/*
 * Replacement for the weather library's time formatter (the library itself cannot be had).
 */
package com.neildevapp.weatherlib.util;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class TimeFormatter {

    /**
     * Formats epoch seconds with a joda pattern in the given time zone id; a null or unknown zone
     * uses the device's zone.
     */
    public static String format(String zone, long epochSeconds, String pattern) {
        DateTimeZone tz = DateTimeZone.getDefault();
        if (zone != null) {
            try {
                tz = DateTimeZone.forID(zone);
            } catch (IllegalArgumentException e) {
                tz = DateTimeZone.getDefault();
            }
        }
        return DateTimeFormat.forPattern(pattern).withZone(tz).print(epochSeconds * 1000L);
    }
}

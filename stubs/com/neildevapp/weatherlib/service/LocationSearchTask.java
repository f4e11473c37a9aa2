/*
 * Replacement for the weather library's first place lookup (the library cannot be had): places
 * whose name starts with the request text, sent to ListenerRegistry's searchListener with wide
 * false.
 */
package com.neildevapp.weatherlib.service;

import android.content.Context;

public final class LocationSearchTask implements Runnable {

    private final Context context;
    private final String request;
    private final String query;

    /**
     * request is the query with spaces sent as %20; query is the raw text handed back.
     */
    public LocationSearchTask(Context context, String request, String query) {
        this.context = context;
        this.request = request;
        this.query = query;
    }

    @Override
    public void run() {
        LocationSearchService.answer(context, request, query, false);
    }
}

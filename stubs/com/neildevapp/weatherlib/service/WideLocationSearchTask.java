/*
 * Replacement for the weather library's second, wider place lookup (the library cannot be had):
 * places whose name or country contains the request text, sent to ListenerRegistry's
 * searchListener with wide true.
 */
package com.neildevapp.weatherlib.service;

import android.content.Context;

public final class WideLocationSearchTask implements Runnable {

    private final Context context;
    private final String request;
    private final String query;

    /**
     * request is the query with spaces sent as %20; query is the raw text handed back.
     */
    public WideLocationSearchTask(Context context, String request, String query) {
        this.context = context;
        this.request = request;
        this.query = query;
    }

    @Override
    public void run() {
        LocationSearchService.answer(context, request, query, true);
    }
}

/*
 * Replacement for the weather library's executor holder (the library itself cannot be had): one
 * shared background pool that callers submit their work to.
 */
package com.neildevapp.weatherlib.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static AppExecutors instance;

    public final ExecutorService executorService = Executors.newFixedThreadPool(3);

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}

/*
 * An activity (it extends BaseActivity, is started by Intent and closes with finish) in which the
 * user types a place name, searches for it in the background and sends the chosen place back to
 * the screen that opened it. Typing is debounced: each edit cancels the pending searchRunnable and
 * posts it again, so a search runs once the text has been still for about a second, while Enter
 * searches at once. onSearchResult may retry once with a second lookup, then fills locations and
 * wakes resultHandler to redraw. A picked place goes to message 20, which closes the activity and
 * sends the place out as a local broadcast.
 */
package com.live.weatherforecast.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.github.ybq.android.spinkit.c.n;
import com.live.weatherforecast.activity.BaseActivity;
import com.live.weatherforecast.adapter.SearchLocationAdapter;
import com.live.weatherforecast.custom.LinnearLayoutManager;
import com.live.weatherforecast.helper.LocationSettingsHelper;
import com.live.weatherforecast.helper.Logger;
import com.live.weatherforecast.helper.StatusBarUtils;
import com.live.weatherforecast.helper.ThemeHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.executor.AppExecutors;
import com.neildevapp.weatherlib.listener.ListenerRegistry;
import com.neildevapp.weatherlib.models.LocationModel;
import com.neildevapp.weatherlib.service.LocationDetailService;
import com.neildevapp.weatherlib.service.LocationSearchService;
import com.neildevapp.weatherlib.service.LocationSearchTask;
import com.neildevapp.weatherlib.service.WideLocationSearchTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles three roles: clicks from SearchLocationAdapter, the DetailListener callback
 * onLocationSaved and the SearchListener callback onSearchResult.
 */
public class SearchLocationFragment extends BaseActivity implements SearchLocationAdapter.OnLocationClickListener,
        LocationDetailService.DetailListener, LocationSearchService.SearchListener {
    private static final String TAG = "SearchLocationFragment";

    /**
     * Handed to the adapter. Every change to it is followed by notifyDataSetChanged, either
     * directly or through message 2.
     */
    private List<LocationModel> locations = new ArrayList<>();
    /**
     * The place sent as the broadcast extra in message 20, so it must be set before that message
     * is sent.
     */
    private LocationModel selectedLocation;

    /**
     * Copied onto the incoming model's key, nickname and name in onLocationSaved, once set.
     */
    private String locationKey = null;
    private String locationName = null;
    private SearchLocationAdapter adapter;
    private ProgressBar progressBar;
    private SearchView searchView;
    private SearchLocationListener listener;

    private EditText searchEditText;

    private RecyclerView recyclerView;
    /**
     * A Handler built with no Looper argument binds to the thread that constructs it, which here
     * is the activity's thread. Message 2 redraws the results and message 20 finishes with the
     * chosen place, so callbacks reach the views only through these messages.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 2) {
                // Waits 200 ms before hiding the spinner and redrawing, e.g. a result that arrives
                // at t=0 is shown at t=200.
                new Handler().postDelayed(() -> refreshResults(), 200L);
            } else if (msg.what == 20) {
                if (searchView != null) {
                    searchView.onActionViewCollapsed();
                }
                StatusBarUtils.hideKeyboard(SearchLocationFragment.this);
                finish();
                // ManageLocationFragment listens for "action_location_added" through
                // LocalBroadcastManager, so the pick must be sent through the same manager. It
                // carries selectedLocation under "extra_location_model_added".
                LocalBroadcastManager.getInstance(SearchLocationFragment.this)
                        .sendBroadcast(new Intent("action_location_added")
                        .putExtra("extra_location_model_added", selectedLocation));
            }
            super.handleMessage(msg);
        }

        private void refreshResults() {
            progressBar.setVisibility(View.GONE);
            // Clearing the recycled view pool drops cached row views, so rows are rebound from the
            // refilled list instead of being reused.
            recyclerView.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
        }
    };
    
    //  checking search delayed, if user stop inputing text after 1s, search event will be fired
    long searchDelayMillis = 1000;
    /**
     * Time of the last non-empty edit, compared against the clock in performSearch.
     */
    long lastInputTime = 0;
    /**
     * One shared instance, so removeCallbacks can cancel the copy that was posted earlier; a new
     * lambda on each edit would not match the queued one.
     */
    Runnable searchRunnable;
    Handler searchHandler = new Handler();
    /**
     * Latest non-empty text. performSearch reads it when the timer fires, so the search always
     * uses the newest input.
     */
    String pendingQuery = "";

    public SearchLocationFragment() {
        // Built here so that searchRunnable exists before onCreate attaches the text watcher that
        // posts and cancels it.
        searchRunnable = () -> performSearch();
    }

    private static void start(Context context) {
        Intent starter = new Intent(context, SearchLocationFragment.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log("xxx onCreate");
        // The translucent status bar is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        ImageView icBack = findViewById(R.id.ic_back);
        icBack.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.ic_back : R.drawable.ic_back_dark);
        // Back hides the soft keyboard before finishing, so it does not stay open over the
        // previous screen.
        icBack.setOnClickListener(this::onBackClicked);

        // Registers this activity as the global searchListener. The search services submitted
        // later are also constructed with this.
        ListenerRegistry.getInstance().searchListener = this;
        // The adapter receives the locations list itself; search and onSearchResult later clear
        // and refill that list.
        adapter = new SearchLocationAdapter(locations, this);
        recyclerView = findViewById(R.id.rv_location);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinnearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchEditText = findViewById(R.id.edt_search);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.requestFocus();
        searchEditText.setOnKeyListener(this::onSearchKey);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit cancels the search that the previous keystroke scheduled.
                searchHandler.removeCallbacks(searchRunnable);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text restarts the 1000 ms countdown. Emptied text goes straight to
                // search, which clears the list and hides the spinner without waiting.
                if (editable.length() > 0) {
                    pendingQuery = editable.toString();
                    lastInputTime = System.currentTimeMillis();
                    searchHandler.postDelayed(searchRunnable, searchDelayMillis);
                } else {
                    search(editable.toString());
                }
            }
        });
        // Opens the soft keyboard with the screen, matching the focus requested on the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        progressBar = findViewById(R.id.spin_kit);
        n drawable = new n();
        progressBar.setIndeterminateDrawable(drawable);

        // Kept hidden until search() starts a lookup.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_search_location;
    }

    @Override
    protected void onDestroy() {
        // The registry lets go of this screen once it is closed.
        if (ListenerRegistry.getInstance().searchListener == this) {
            ListenerRegistry.getInstance().searchListener = null;
        }
        super.onDestroy();
    }

    private void setResultListener(SearchLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLocationSaved(LocationModel locationModel) {
        // Replaces the incoming model's key, nickname and name with locationKey and
        // locationName, when they are set, before message 20 broadcasts it.
        this.selectedLocation = locationModel;
        if (locationKey != null) {
            selectedLocation.key = locationKey;
            selectedLocation.nickname = locationKey;
            selectedLocation.name = locationName;
        }
        resultHandler.sendEmptyMessage(20);
    }

    /**
     * Runs when the runnable fires. It searches only if more than 500 ms (searchDelayMillis minus
     * 500) have passed since the last edit. Example: last keystroke at t=10000, runnable fires at
     * about t=11000, and 11000 > 10500, so pendingQuery is searched.
     */
    private void performSearch() {
        long currentTime = System.currentTimeMillis();
        if (currentTime > (lastInputTime + searchDelayMillis - 500)) {
            String query = pendingQuery;
            Logger.log("xxx search location: " + query);
            search(query);
        }
    }

    private void bindBackButton() {
        ImageView imageView = findViewById(R.id.ic_back);
        imageView.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.ic_back : R.drawable.ic_back_dark);
        imageView.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        StatusBarUtils.hideKeyboard(this);
        finish();
    }

    private void search(String query) {
        // Blank or whitespace-only input such as "   " clears the results and hides the spinner
        // instead of searching.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            locations.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // With no network only a toast appears: the spinner stays hidden and the current list is
        // left unchanged.
        if (!LocationSettingsHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.network_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Spaces become %20 for the request, so "New York" is sent as "New%20York". The raw query
        // goes along too, and onSearchResult encodes a raw query the same way when it retries.
        String encodedQuery = query.replaceAll(" ", "%20");
        // The lookup runs on the shared executor, off the UI thread.
        AppExecutors.getInstance().executorService.submit(new LocationSearchTask(this, encodedQuery, query));
    }

    private void initViews() {
        ListenerRegistry.getInstance().searchListener = this;
        adapter = new SearchLocationAdapter(locations, this);
        recyclerView = findViewById(R.id.rv_location);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinnearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchEditText = findViewById(R.id.edt_search);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.requestFocus();
        searchEditText.setOnKeyListener(this::onSearchKey);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                searchHandler.removeCallbacks(searchRunnable);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    pendingQuery = editable.toString();
                    lastInputTime = System.currentTimeMillis();
                    searchHandler.postDelayed(searchRunnable, searchDelayMillis);
                } else {
                    search(editable.toString());
                }
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Enter on key-down cancels the debounced search, searches the current text at once and hides
     * the keyboard. It returns false in every case, so the event is never marked as consumed and
     * default key handling still runs.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            searchHandler.removeCallbacks(searchRunnable);
            search(searchEditText.getText().toString());
            StatusBarUtils.hideKeyboard(this);

            return false;
        }

        return false;
    }

    @Override
    public final void onSearchResult(List<LocationModel> locationModels, String query, boolean wide) {
        // When wide is false and nothing was found, the query is encoded again and handed to
        // WideLocationSearchTask instead of showing an empty list. Any other case, including an
        // empty list with wide true, replaces the list contents.
        if (!wide && locationModels.isEmpty()) {
            // nothing found on the first lookup, retry with the second search
            String encodedQuery = query.replaceAll(" ", "%20");
            AppExecutors.getInstance().executorService.submit(new WideLocationSearchTask(this, encodedQuery, query));
        } else {
            // This runs on the executor's thread, so the list the adapter reads is changed, and
            // the adapter told, on resultHandler's thread; message 2 then redraws the views.
            Handler handler = resultHandler;
            if (handler != null) {
                handler.post(() -> {
                    locations.clear();
                    locations.addAll(locationModels);
                    adapter.notifyDataSetChanged();
                });
                handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public final void onLocationPicked(LocationModel locationModel) {
        // Adapter click path: the tapped model is sent as is, without the key and name rewrite
        // that onLocationSaved does.
        this.selectedLocation = locationModel;
        resultHandler.sendEmptyMessage(20);
    }

    private void searchRemote(String query) {
        String encodedQuery = query.replaceAll(" ", "%20");
        AppExecutors.getInstance().executorService.submit(new LocationSearchTask(this, encodedQuery, query));
    }

    public interface SearchLocationListener {
        void onDone();
    }
}

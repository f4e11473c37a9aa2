/*
 * A toolbar fragment that lists saved locations from LocationDbHelper, adds new ones and deletes
 * or selects existing ones, reporting each change to resultListener. Adding spans two screens: the
 * add menu item opens SearchLocationFragment, and its pick arrives as a local
 * "action_location_added" broadcast. addedReceiver then submits a detail lookup for the key, and
 * onLocationSaved, the DetailListener callback, passes a model to message 20, which inserts it
 * into "tl_location" unless its key is already stored. progressDialog covers loading, adding and
 * deleting, while locked and isPopping keep selection and deletion from overlapping.
 */
package com.live.weatherforecast.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.center.core.AdBannerLoader;
import com.google.android.gms.ads.AdSize;
import com.live.weatherforecast.adapter.ManageLocationAdapter;
import com.live.weatherforecast.callback.LocationCallbacks;
import com.live.weatherforecast.custom.LinnearLayoutManager;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.helper.Logger;
import com.live.weatherforecast.helper.MyApplication;
import com.live.weatherforecast.helper.ThemeHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.executor.AppExecutors;
import com.neildevapp.weatherlib.listener.ListenerRegistry;
import com.neildevapp.weatherlib.models.LocationModel;
import com.neildevapp.weatherlib.service.LocationDetailService;
import com.neildevapp.weatherlib.service.LocationDetailTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles row selection and delete requests through onIndexSelected and onDeleteRequested, and
 * receives detail results through onLocationSaved.
 */
public final class ManageLocationFragment extends LayoutToolbarFragment
        implements ManageLocationAdapter.OnLocationActionListener, LocationDetailService.DetailListener {

    /**
     * Shared with the adapter, so list positions match adapter positions. LoadLocationsTask fills
     * it, an add appends to it and a delete removes one entry.
     */
    private List<LocationModel> locations = new ArrayList();
    private LocationModel selectedLocation;
    
    /**
     * Key and display name from the broadcast model, kept because onLocationSaved receives a
     * different model and copies them onto it.
     */
    private String currentKey = null;
    private String currentName = null;
    private ManageLocationAdapter adapter;
    private LocationCallbacks parentCallback;
    private ProgressDialog progressDialog;
    ManageLocationListener resultListener;
    private RecyclerView recyclerView;
    /**
     * Read from the "current_tab_choosen" argument and passed to the adapter.
     */
    private int tabIndex;
    /**
     * Bound to the looper of the thread that constructs the fragment. Message 20 is the last step
     * of adding a location.
     */
    private Handler resultHandler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 20) {
                Logger.log("xxx listener key " + selectedLocation.nickname);
                boolean alreadyExists = false;
                // The duplicate check compares keys only: any stored row whose key equals
                // selectedLocation.key counts as a duplicate, even if its name or coordinates
                // differ. The whole table is read on every add.
                List<LocationModel> existingLocations = LocationDbHelper.getInstance(getContext()).getAllLocations();
                for (LocationModel model : existingLocations) {
                    if (model.key.equals(selectedLocation.key)) {
                        alreadyExists = true;
                    }
                }
                
                if (!alreadyExists) {
                    SQLiteDatabase writableDatabase = LocationDbHelper.getInstance(getContext()).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // New rows always get tab index 1 and set_home 1. listener_key stores the key,
                    // which onLocationSaved also copied into nickname.
                    values.put("location_tab_index", Integer.valueOf(1));
                    values.put("set_home", Integer.valueOf(1));
                    values.put("location_name", selectedLocation.name);
                    values.put("location_latitude", Double.valueOf(selectedLocation.latitude));
                    values.put("location_longitude", Double.valueOf(selectedLocation.longitude));
                    values.put("location_key", selectedLocation.key);
                    values.put("location_time_zone", selectedLocation.timezone);
                    values.put("listener_key", selectedLocation.key);
                    writableDatabase.insert("tl_location", null, values);
                    writableDatabase.close();
                }
                // Only a new location reaches resultListener and the list. A duplicate only shows
                // the location_exist toast. Both paths dismiss the progressDialog that
                // addedReceiver showed.
                if (!alreadyExists) {
                    if (resultListener != null) {
                        resultListener.onLocationAdded(selectedLocation);
                    }
                    locations.add(selectedLocation);
                    adapter.notifyDataSetChanged();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        return;
                    }
                    return;
                } else {
                    Toast.makeText(ManageLocationFragment.this.requireContext(), ManageLocationFragment.this.getString(R.string.location_exist), Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    };
    
    /**
     * Receives the place picked in SearchLocationFragment. It shows progressDialog, keeps key and
     * displayName (displayName later ends up in the location_name column) and starts the detail
     * lookup on the executor. The dialog stays up until message 20 dismisses it.
     */
    private BroadcastReceiver addedReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (progressDialog != null) {
                progressDialog.show();
            }
            selectedLocation = intent.getParcelableExtra("extra_location_model_added");
            ManageLocationFragment.this.currentKey = ManageLocationFragment.this.selectedLocation.key;
            ManageLocationFragment.this.currentName = ManageLocationFragment.this.selectedLocation.displayName;
            AppExecutors.getInstance().executorService.submit(
                    new LocationDetailTask(ManageLocationFragment.this.requireContext(), selectedLocation.key));
        }
    };
    /**
     * Set when a selection starts, so a second posted selectLocation does nothing.
     */
    private boolean isPopping = false;
    /**
     * Set by onIndexSelected. From then on onDeleteRequested ignores every request, so no row can
     * be deleted while the fragment is being popped.
     */
    private boolean locked = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_manage_location;
    }

    @Override
    public final void onLocationSaved(LocationModel locationModel) {
        // Puts the key, nickname and name saved by addedReceiver onto the incoming model before
        // message 20 stores it; e.g. with currentKey "k1", both key and nickname become "k1".
        this.selectedLocation = locationModel;
        selectedLocation.key = currentKey;
        selectedLocation.nickname = currentKey;
        selectedLocation.name = currentName;
        resultHandler.sendEmptyMessage(20);
    }

    private void setResultListener(ManageLocationFragment.ManageLocationListener listener) {
        this.resultListener = listener;
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this.requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
    }

    private static ManageLocationFragment newInstance(ManageLocationFragment.ManageLocationListener listener) {
        Bundle args = new Bundle();
        ManageLocationFragment fragment = new ManageLocationFragment();
        fragment.setArguments(args);
        fragment.resultListener = listener;
        return fragment;
    }

    @Override
    public final void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.add_location));
        toolbar.inflateMenu(R.menu.menu_add_location);
        // The add item opens SearchLocationFragment with request code 239.
        toolbar.getMenu().findItem(R.id.item_add_location).setOnMenuItemClickListener(this::onAddClicked);
        // Back navigation pops this fragment and sends "action_reload_page" through
        // Context.sendBroadcast, a system-wide broadcast, unlike the local one used for added
        // locations.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ManageLocationFragment.this.requireActivity().getSupportFragmentManager().popBackStack();
                ManageLocationFragment.this.requireContext().sendBroadcast(new Intent("action_reload_page"));
            }
        });
    }

    private boolean onAddClicked(MenuItem item) {
        startActivityForResult(new Intent(this.requireActivity(), SearchLocationFragment.class), 239);
        return true;
    }

    private void loadLocations() {
        new ManageLocationFragment.LoadLocationsTask().execute(new Void[0]);
    }

    /**
     * Reloads locations from the database off the UI thread. After a 500 ms delay it dismisses
     * progressDialog, puts them into the list the adapter shares and redraws the adapter.
     */
    final class LoadLocationsTask extends AsyncTask<Void, Integer, Void> {

        /**
         * The rows read off the UI thread; only refreshAdapter, on the UI thread, hands them to
         * the adapter's list.
         */
        private List<LocationModel> loaded;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        private Void loadLocationsInBackground() {
            loaded = LocationDbHelper.getInstance(ManageLocationFragment.this.getContext()).getAllLocations();
            // This second read is used only to log each key and name.
            List<LocationModel> updatedLocations = LocationDbHelper.getInstance(ManageLocationFragment.this.requireContext()).getAllLocations();
            Iterator<LocationModel> it = updatedLocations.iterator();
            while (it.hasNext()) {
                LocationModel model = it.next();
                Logger.log("locationModel add " + model.key + "___" + model.name);
            }
            // Marks only the first location as selected; e.g. three rows end up as true, false,
            // false. An empty table leaves the list empty with nothing selected.
            if (loaded.size() > 0) {
                Iterator<LocationModel> it2 = loaded.iterator();
                while (it2.hasNext()) {
                    LocationModel model = it2.next();
                    model.selected = false;
                }
                loaded.get(0).selected = true;
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The redraw waits 500 ms after loading completes.
            new Handler().postDelayed(() -> LoadLocationsTask.this.refreshAdapter(), 500);
        }

        private void refreshAdapter() {
            if (ManageLocationFragment.this.progressDialog != null) {
                ManageLocationFragment.this.progressDialog.dismiss();
            }
            // The list is cleared and refilled in place, so the adapter keeps working with the
            // same list object.
            ManageLocationFragment.this.locations.clear();
            ManageLocationFragment.this.locations.addAll(loaded);
            ManageLocationFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        protected final Void doInBackground(Void[] voids) {
            loadLocationsInBackground();
            return null;
        }
    }

    @Override
    public final void initViews() {
        // getArguments must not be null here. A missing "current_tab_choosen" key gives tab 0.
        tabIndex = ManageLocationFragment.this.getArguments().getInt("current_tab_choosen", 0);
        adapter = new ManageLocationAdapter(getContext(), this, tabIndex, locations);
        recyclerView = findViewById(R.id.rv_location);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinnearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Registers this fragment for detail callbacks, which onLocationSaved handles.
        ListenerRegistry.getInstance().manageListener = this;

        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        // Registered here and unregistered in onDestroy, both through LocalBroadcastManager, the
        // same manager SearchLocationFragment sends with.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(addedReceiver, new IntentFilter("action_location_added"));
        // Shown before loading starts and dismissed by LoadLocationsTask.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        new LoadLocationsTask().execute();
        // A banner ad loads only when MyApplication.isAdsRemoved is false, into the fl_ad_banner
        // container, with the ad unit id taken from resources.
        if (!MyApplication.isAdsRemoved) {
            FrameLayout adBannerContainer = findViewById(R.id.fl_ad_banner);
            AdBannerLoader banner = new AdBannerLoader(requireContext(), adBannerContainer);
            banner.setAdSize(AdSize.BANNER).setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

    private void loadAd() {
        if (!MyApplication.isAdsRemoved) {
            FrameLayout adBannerContainer = findViewById(R.id.fl_ad_banner);
            AdBannerLoader banner = new AdBannerLoader(requireContext(), adBannerContainer);
            banner.setAdSize(AdSize.BANNER).setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

    private void registerAddReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(addedReceiver, new IntentFilter("action_location_added"));
    }

    @Override
    public final void onIndexSelected(int position) {
        // NO_POSITION means there is no valid position, so it is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Locking before the 100 ms delay stops delete dialogs from opening in the meantime.
        locked = true;
        new Handler().postDelayed(() -> selectLocation(position), 100L);
    }

    /**
     * Passes the index to resultListener.onLocationSelected and pops the back stack. resultListener
     * is used without a null check here, so it must be set.
     */
    private void selectLocation(int index) {
        if (isPopping) {
            return;
        }
        isPopping = true;
        resultListener.onLocationSelected(index);
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Ignores position -1 and any request made after a selection has locked the list. Otherwise it
     * asks for confirmation in a dialog that cannot be cancelled, so the user must pick yes or no.
     */
    @Override
    public final void onDeleteRequested(String key, int index) {
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        if (locked) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(),
                ThemeHelper.getDialogTheme());
        builder.setTitle(getResources().getString(R.string.delete_this_location));
        builder.setNegativeButton(android.R.string.no, (di, which) -> dismissDialog(di, which));
        builder.setPositiveButton(android.R.string.yes, (di, which) -> confirmDelete(key, index, di, which));
        builder.setCancelable(false);
        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Shows progressDialog. The deletion itself runs 500 ms later.
     */
    private void confirmDelete(String key, int index, DialogInterface dialogInterface, int which) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        new Handler().postDelayed(() -> deleteLocation(key, index), 500L);
    }

    /**
     * Deletes every row whose location_key equals key and reports the index to resultListener
     * through onLocationDeleted. It then removes that position from the list and animates the removal.
     * index must be a valid list position, or locations.get and remove throw. progressDialog is
     * hidden 2000 ms later.
     */
    private void deleteLocation(String key, int index) {
        SQLiteDatabase writableDatabase = LocationDbHelper.getInstance(getContext()).getWritableDatabase();
        writableDatabase.delete("tl_location", "location_key = ?", new String[]{String.valueOf(key)});
        if (resultListener != null) {
            Logger.log("index deleted: " + index);
            locations.get(index);
            resultListener.onLocationDeleted(index);
        }
        locations.remove(index);
        adapter.notifyItemRemoved(index);
        new Handler().postDelayed(() -> hideProgress(), 2000L);
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering is wrapped in a try block, so a failure, such as requireContext throwing
        // on a detached fragment, is only printed and super.onDestroy still runs.
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(addedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The registry lets go of this screen, so a lookup that ends later reaches no dead one.
        if (ListenerRegistry.getInstance().manageListener == this) {
            ListenerRegistry.getInstance().manageListener = null;
        }
        super.onDestroy();
    }

    /**
     * Callbacks to the host: onLocationDeleted gets the deleted index, onLocationAdded the newly stored
     * model and onLocationSelected the index chosen in selectLocation.
     */
    public interface ManageLocationListener {
        void onLocationDeleted(int position);
        void onLocationAdded(LocationModel model);
        void onLocationSelected(int position);
    }
}

/*
 * Shows LocationModel search results in item_search_location rows, with name in one view and
 * displayName in the other. A tap passes the tapped model itself to OnLocationClickListener. The
 * list is kept by reference, so a new set of results shows only after the adapter is notified.
 */
package com.live.weatherforecast.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.LocationModel;

import java.util.List;

/**
 * Lists the places a search found, each row with the place and its country; a tap hands the
 * place to the listener.
 */
public final class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.ViewHolder> {

    private final List<LocationModel> locations;
    private final OnLocationClickListener listener;

    public SearchLocationAdapter(List<LocationModel> locations, OnLocationClickListener listener) {
        this.locations = locations;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocationModel location = locations.get(position);
        holder.place.setText(location.name);
        // displayName fills the country view exactly as it comes.
        holder.country.setText(location.displayName);
        // The lambda captures the model bound at this position, so the listener gets the place the
        // row showed at bind time rather than a lookup by position at tap time.
        holder.itemView.setOnClickListener(v -> listener.onLocationPicked(location));
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView place;
        final TextView country;

        ViewHolder(View itemView) {
            super(itemView);
            place = itemView.findViewById(R.id.tv_place);
            country = itemView.findViewById(R.id.tv_country);
        }
    }

    /**
     * Gets the place the user tapped.
     */
    public interface OnLocationClickListener {
        /**
         * Called from the row's click listener, which RecyclerView runs on the main thread.
         */
        void onLocationPicked(LocationModel locationModel);
    }
}

package com.live.weatherforecast.adapter;

import android.content.Context;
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
 * Lists the stored locations by name. The selected row (the first, the home location) is marked
 * and has no delete control; a tap on a row reports its position, the delete control its key and
 * position.
 */
public final class ManageLocationAdapter extends RecyclerView.Adapter<ManageLocationAdapter.ViewHolder> {

    private final Context context;
    private final OnLocationActionListener listener;
    private final List<LocationModel> locations;

    /**
     * tab is the page the home screen shows; the rows follow the stored order whatever it is.
     */
    public ManageLocationAdapter(Context context, OnLocationActionListener listener, int tab, List<LocationModel> locations) {
        this.context = context;
        this.listener = listener;
        this.locations = locations;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manage_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocationModel location = locations.get(position);
        holder.name.setText(location.name != null ? location.name : context.getString(R.string.location_current));
        holder.selected.setVisibility(location.selected ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(location.selected ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> listener.onIndexSelected(holder.getAdapterPosition()));
        holder.delete.setOnClickListener(v -> listener.onDeleteRequested(location.key, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView selected;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_location_name);
            selected = itemView.findViewById(R.id.tv_location_selected);
            delete = itemView.findViewById(R.id.tv_location_delete);
        }
    }

    /**
     * Gets a tapped row's position, or the key and position of a row to delete.
     */
    public interface OnLocationActionListener {
        void onIndexSelected(int position);

        void onDeleteRequested(String key, int position);
    }
}

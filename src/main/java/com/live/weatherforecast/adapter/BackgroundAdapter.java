/*
 * Fills a RecyclerView with item_background rows, one per entry of a fixed table of drawable ids.
 * Each row is bound through ItemBackgroundBinding and reports taps to the Callback given at
 * construction. The item count is the table's length, so the table alone decides how many rows
 * show.
 */
package com.live.weatherforecast.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.live.weatherforecast.databinding.ItemBackgroundBinding;
import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Lists the weather background images, day ones then night ones, one item_background row each.
 * A tap on a row is reported to the Callback.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.Holder> {

    /**
     * Told when a background row is tapped.
     */
    public interface Callback {
        void onItemClick();
    }

    /**
     * The adapter position indexes this table. The first five entries are day images and the last
     * four are night images, with no night snow image, giving nine rows.
     */
    private static final int[] BACKGROUNDS = {
            R.drawable.bg_sunny, R.drawable.bg_cloudy, R.drawable.bg_rain, R.drawable.bg_snow,
            R.drawable.bg_thunder, R.drawable.nt_bg_sunny, R.drawable.nt_bg_cloudy,
            R.drawable.nt_bg_rain, R.drawable.nt_bg_thunder};

    private final Callback callback;

    public BackgroundAdapter(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        ItemBackgroundBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_background, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.ivBackground.setImageResource(BACKGROUNDS[position]);
        // The listener is set again on every bind and replaces the one a recycled row carried. The
        // callback gets no position or image id.
        holder.itemView.setOnClickListener(v -> callback.onItemClick());
    }

    @Override
    public int getItemCount() {
        return BACKGROUNDS.length;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemBackgroundBinding binding;

        Holder(ItemBackgroundBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

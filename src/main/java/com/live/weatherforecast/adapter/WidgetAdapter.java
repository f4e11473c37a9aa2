/*
 * One adapter serves two lists, chosen by type at construction: TYPE_WIDGET picks the seven widget
 * previews and names, and any other type picks the two notification styles. The row count is the
 * image table's length, so each image table and its name table must stay the same length and in
 * the same order. selectedItem is public, and a change to it shows as a highlight only after the
 * rows are bound again.
 */
package com.live.weatherforecast.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.weatherforecast.fragment.WidgetFragment;
import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Lists the widgets (in WidgetFragment's widgetClasses order) or the notification styles, with the
 * stored item highlighted. A click reports (index, list type, flag); flag is 1 when the index
 * differs from the highlighted one.
 */
public final class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.ViewHolder> {

    /**
     * Image i here matches name i in WIDGET_NAMES.
     */
    private static final int[] WIDGET_IMAGES = {R.drawable.img_widget_4x1, R.drawable.img_widget_4x2,
            R.drawable.img_widget_daily_4x1, R.drawable.img_widget_hourly_4x1, R.drawable.img_widget_4x4,
            R.drawable.widget_bg_1, R.drawable.widget_bg};
    private static final int[] WIDGET_NAMES = {R.string.widget_4x1, R.string.widget_4x2,
            R.string.widget_daily_4x1, R.string.widget_hourly_4x1, R.string.widget_4x4,
            R.string.widget_bg1_4x2, R.string.widget_bg_4x2};
    private static final int[] NOTIFICATION_IMAGES = {R.drawable.img_notification_0, R.drawable.img_notification_1};
    private static final int[] NOTIFICATION_NAMES = {R.string.notification_light, R.string.notification_dark};

    private final Context context;
    private final WidgetAdapterListener listener;
    private final int type;
    private final int[] images;
    private final int[] names;
    public int selectedItem;

    public WidgetAdapter(Context context, WidgetAdapterListener listener, int type, int selectedItem) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.selectedItem = selectedItem;
        // Any type other than TYPE_WIDGET falls through to the notification tables.
        images = type == WidgetFragment.TYPE_WIDGET ? WIDGET_IMAGES : NOTIFICATION_IMAGES;
        names = type == WidgetFragment.TYPE_WIDGET ? WIDGET_NAMES : NOTIFICATION_NAMES;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.image.setImageResource(images[position]);
        holder.name.setText(names[position]);
        // Passing 0 clears the background of a recycled row that was highlighted before.
        holder.itemView.setBackgroundResource(position == selectedItem ? R.color.color_widget_selected : 0);
        // The position and the flag are both fixed at bind time. For example, with selectedItem 2,
        // a tap on row 2 gives flag 0 and a tap on row 4 gives flag 1.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, type, position == selectedItem ? 0 : 1));
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_widget);
            name = itemView.findViewById(R.id.tv_widget_name);
        }
    }

    public interface WidgetAdapterListener {

        /**
         * position is the row index, and type is the list type given at construction.
         */
        void onItemClick(int position, int type, int flag);
    }
}

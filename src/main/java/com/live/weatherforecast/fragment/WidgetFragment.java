/*
 * Shows a two-column grid of widget or notification styles; the type argument picks which list.
 * The adapter starts with the selection saved in preferences for that type. Tapping a widget
 * either asks the launcher to pin it or stores the choice and opens a guide screen. Tapping a
 * notification style passes the change to MainActivity; once that reports back, the selection is
 * saved and WeatherService is told to rebuild the notification.
 */
package com.live.weatherforecast.fragment;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.live.weatherforecast.adapter.WidgetAdapter;
import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.custom.ItemSpacingDecoration;
import com.live.weatherforecast.helper.Logger;
import com.live.weatherforecast.helper.MyApplication;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.live.weatherforecast.service.WeatherService;
import com.live.weatherforecast.widget.WeatherWidget4x1;
import com.live.weatherforecast.widget.WeatherWidget4x2;
import com.live.weatherforecast.widget.WeatherWidget4x4;
import com.live.weatherforecast.widget.WeatherWidgetDaily4x1;
import com.live.weatherforecast.widget.WeatherWidgetHourly4x1;
import com.live.weatherforecast.widget.WidgetBg14x2;
import com.live.weatherforecast.widget.WidgetBg4x2;
import com.neildevapp.live.weatherforecast.widgetapp.R;

public final class WidgetFragment extends LayoutToolbarFragment implements WidgetAdapter.WidgetAdapterListener {

    public static final int TYPE_WIDGET = 0;
    public static final int TYPE_NOTIFICATION = 1;

    /**
     * The type comes from the fragment arguments, and both saved selections are read in initViews;
     * only the one matching the type is handed to the adapter.
     */
    private int type = TYPE_WIDGET;
    private int widgetType = 0;
    private int notificationType = 0;

    private RecyclerView recyclerView;
    private WidgetAdapter adapter;

    /**
     * Indexed by the widget's position from the adapter; the order must match the item order shown in
     * the widget list.
     */
    private Class<?>[] widgetClasses = {
            WeatherWidget4x1.class,
            WeatherWidget4x2.class,
            WeatherWidgetDaily4x1.class,
            WeatherWidgetHourly4x1.class,
            WeatherWidget4x4.class,
            WidgetBg14x2.class,
            WidgetBg4x2.class,
    };

    public static WidgetFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type_create_widget_notification", type);
        WidgetFragment fragment = new WidgetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // getArguments is not null-checked, so the fragment must be created through newInstance; a
        // bundle without the key falls back to the widget list.
        type = getArguments().getInt("type_create_widget_notification", TYPE_WIDGET);
        widgetType = PreferenceHelper.getInstance().get("type_widget", Integer.class, 0);
        notificationType = PreferenceHelper.getInstance().get("current_notification", Integer.class, 0);
        // The adapter is given the list type and the preselected index, and it reports clicks back
        // through onItemClick.
        adapter = new WidgetAdapter(getContext(), this, type, type == TYPE_WIDGET ? widgetType : notificationType);
        recyclerView = findViewById(R.id.rv_widget);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void pinWidget(int widgetIndex) {
        // The index must be within widgetClasses, or the array lookup throws. requestPinAppWidget
        // is called with no extras and no success callback; its boolean only says whether the
        // launcher accepted the request, and here it is only logged.
        AppWidgetManager appWidgetManager = requireContext().getSystemService(AppWidgetManager.class);
        ComponentName widgetComponent = new ComponentName(requireContext(), widgetClasses[widgetIndex]);
        if (appWidgetManager.isRequestPinAppWidgetSupported()) {
            boolean result = appWidgetManager.requestPinAppWidget(widgetComponent, null, null);
            Logger.log("xxx wwidgetettttttttttttttttttttttt " + result);

        }
    }

    /**
     * In the notification path, MainActivity applies the change and the callback then records the
     * new selection through updateNotificationType. The flag from the adapter is passed along
     * unchanged.
     */
    @Override
    public void onItemClick(int position, int listType, int flag) {
        // listType picks the widget path versus the notification path; the widget or
        // notification index is in position.
        if (listType == TYPE_WIDGET) {
            // Click into widget
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(MyApplication.getAppContext());
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    Logger.log("xxx name device " + Build.MANUFACTURER + "___" + Build.MODEL);
                    String manufacturer = Build.MANUFACTURER;
                    if (manufacturer != null) {
                        // Check device
                        if (manufacturer.contains("Xiaomi") || manufacturer.toLowerCase().contains("xiaomi")) {
                            PreferenceHelper.getInstance().put("type_widget", position);
                            // Show widget guide
                            addFragment(WidgetGuideFragment.newInstance(), 0);
                        } else {
                            pinWidget(position);
                        }
                    } else {
                        pinWidget(position);
                    }
                } else {
                    // When pinning is unsupported, or the platform is below API 26, the chosen
                    // index is saved under type_widget and the guide screen is shown instead.
                    PreferenceHelper.getInstance().put("type_widget", position);
                    // Show widget guide
                    addFragment(WidgetGuideFragment.newInstance(), 0);
                }
            } else {
                PreferenceHelper.getInstance().put("type_widget", position);
                // Show widget guide
                addFragment(WidgetGuideFragment.newInstance(), 0);
            }

        } else {
            // Click into menu
            ((MainActivity) requireActivity()).changeNotification(position, flag, result -> updateNotificationType(position, result));
        }
    }

    private void updateNotificationType(int notificationIndex, int result) {
        // The adapter's selected item is updated and the list redrawn before the choice is saved,
        // so the highlighted cell matches the stored notification index.
        adapter.selectedItem = notificationIndex;
        adapter.notifyDataSetChanged();
        PreferenceHelper.getInstance().put("current_notification", notificationIndex);
        adapter.notifyDataSetChanged();
        // The service receives an explicit action telling it the notification style changed; it is
        // started even if it is already running.
        Intent intent = new Intent(getContext(), WeatherService.class);
        intent.setAction("action_change_notification");
        requireContext().startService(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_widget;
    }

    public interface OnChangeListener {
        void onChange(int result);
    }

}

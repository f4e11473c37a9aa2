/*
 * Renders the home-screen widgets from the home place's forecast. Each subclass passes its layout
 * and which forecast rows it has to the constructor. onUpdate reads the home place through a
 * WeatherService built on the context, computes the forecast for the current second, fills the
 * current-weather part with fillCurrent, and appends item views to each row. It then sends one
 * RemoteViews to every id of that kind. fillCurrent is shared with the service's ongoing
 * notification, and updateAll drives onUpdate for all seven widget kinds.
 */
package com.live.weatherforecast.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.helper.WeatherIcons;
import com.live.weatherforecast.service.WeatherService;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.AirQualityData;
import com.neildevapp.weatherlib.models.Alert;
import com.neildevapp.weatherlib.models.CurrentWeather;
import com.neildevapp.weatherlib.models.LocationModel;
import com.neildevapp.weatherlib.util.TimeFormatter;
import com.neildevapp.weatherlib.weather.ForecastProvider;

/**
 * Base of the home-screen widgets: draws the home place's current weather into the widget's
 * layout, plus the coming hours and days where the widget has those rows. The weather is the
 * forecast WeatherService computes for the home place.
 */
public abstract class WeatherWidgetProvider extends AppWidgetProvider {

    /**
     * How many hours or days a forecast row shows.
     */
    private static final int ROW_ITEMS = 5;

    /**
     * Set once by the subclass: the layout inflated on each update, and whether the
     * ll_widget_hourly and ll_widget_daily rows are filled. A true flag needs a layout that holds
     * that row.
     */
    private final int layoutId;
    private final boolean hourly;
    private final boolean daily;

    protected WeatherWidgetProvider(int layoutId, boolean hourly, boolean daily) {
        this.layoutId = layoutId;
        this.hourly = hourly;
        this.daily = daily;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Null until findHomeLocation has written a name into the home row; until then the widgets
        // are left as they were.
        LocationModel home = new WeatherService(context).homePlace();
        if (home == null || appWidgetIds.length == 0) {
            return;
        }
        // Seconds since the epoch, the unit ForecastProvider.forecast takes here as in
        // WeatherService.
        ForecastProvider.Forecast forecast = ForecastProvider.forecast(home, System.currentTimeMillis() / 1000);
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        // Widgets always use the icons drawn for a dark background.
        fillCurrent(context, views, home, forecast.current, true);
        if (hourly) {
            // Cleared first because addView appends; without it, items would pile up across
            // updates.
            views.removeAllViews(R.id.ll_widget_hourly);
            // subList needs at least ROW_ITEMS entries in the hourly list; the daily loop below
            // has the same need.
            for (Alert hour : forecast.hourly.subList(0, ROW_ITEMS)) {
                // Time format 1 gives 24-hour labels such as "14:00"; any other value gives "2
                // PM", in the place's own time zone.
                String time = TimeFormatter.format(home.timezone, hour.time, TemperatureHelper.getTimeFormat() == 1 ? "HH:mm" : "h a");
                views.addView(R.id.ll_widget_hourly, item(context, time, hour.icon, TemperatureHelper.formatTemperature(hour.temperature, context)));
            }
        }
        if (daily) {
            views.removeAllViews(R.id.ll_widget_daily);
            for (AirQualityData day : forecast.daily.subList(0, ROW_ITEMS)) {
                // "EEE" gives the short weekday, such as "Mon", and the text reads max/min.
                views.addView(R.id.ll_widget_daily, item(context, TimeFormatter.format(home.timezone, day.time, "EEE"), day.icon,
                        TemperatureHelper.formatTemperature(day.maxTemperature, context) + "/" + TemperatureHelper.formatTemperature(day.minTemperature, context)));
            }
        }
        // One RemoteViews serves every placed widget of this kind.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /**
     * One forecast cell: a label above a dark-background icon and a temperature text.
     */
    private static RemoteViews item(Context context, String label, int icon, String temperature) {
        RemoteViews item = new RemoteViews(context.getPackageName(), R.layout.widget_item_forecast);
        item.setTextViewText(R.id.tv_item_label, label);
        item.setImageViewResource(R.id.iv_item_icon, WeatherIcons.getIconResource(context, icon, true));
        item.setTextViewText(R.id.tv_item_temp, temperature);
        return item;
    }

    /**
     * Puts place, temperature, summary and icon into a widget or notification layout; darkIcons
     * picks the icons drawn for a dark background.
     */
    public static void fillCurrent(Context context, RemoteViews views, LocationModel place, CurrentWeather weather, boolean darkIcons) {
        views.setTextViewText(R.id.tv_widget_place, place.name);
        views.setTextViewText(R.id.tv_widget_temp, TemperatureHelper.formatTemperature(weather.temperature, context));
        views.setTextViewText(R.id.tv_widget_summary, weather.summary);
        views.setImageViewResource(R.id.iv_widget_icon, WeatherIcons.getIconResource(context, weather.icon, darkIcons));
    }

    /**
     * Redraws every placed widget of every kind.
     */
    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        WeatherWidgetProvider[] providers = {new WeatherWidget4x1(), new WeatherWidget4x2(), new WeatherWidgetDaily4x1(),
                new WeatherWidgetHourly4x1(), new WeatherWidget4x4(), new WidgetBg14x2(), new WidgetBg4x2()};
        for (WeatherWidgetProvider provider : providers) {
            // Ids are looked up per subclass. A kind with no placed widgets gets an empty array,
            // and onUpdate returns early for it.
            provider.onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, provider.getClass())));
        }
    }
}

/*
 * Binds each AirQualityData entry to an item_forecast_row through the shared ForecastRowHolder.
 * Time comes from TimeFormatter in the given zone, temperatures from TemperatureHelper and the
 * icon from WeatherIcons, and bindDetail fills the rain and wind line. The list is kept by
 * reference, so changes to it show only after the adapter is notified.
 */
package com.live.weatherforecast.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.helper.ThemeHelper;
import com.live.weatherforecast.helper.WeatherIcons;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.AirQualityData;
import com.neildevapp.weatherlib.util.TimeFormatter;

import java.util.List;

/**
 * Rows of the Next 7 days screen: date in the place's zone, icon, summary, highest / lowest
 * temperature, and the chance of rain with the wind, all in the chosen units.
 */
public final class DailyForecastAdapter extends RecyclerView.Adapter<ForecastRowHolder> {

    private final List<AirQualityData> forecasts;
    private final Context context;
    private final String timeZone;

    public DailyForecastAdapter(List<AirQualityData> forecasts, Context context, String timeZone) {
        this.forecasts = forecasts;
        this.context = context;
        this.timeZone = timeZone;
    }

    @NonNull
    @Override
    public ForecastRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ForecastRowHolder(LayoutInflater.from(context).inflate(R.layout.item_forecast_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ForecastRowHolder holder, int position) {
        AirQualityData day = forecasts.get(position);
        // The zone string and the "EEE dd/MM" pattern go straight to TimeFormatter together with
        // the entry's time.
        holder.time.setText(TimeFormatter.format(timeZone, day.time, "EEE dd/MM"));
        holder.icon.setImageResource(WeatherIcons.getIconResource(context, day.icon, ThemeHelper.useDarkIcons()));
        holder.summary.setText(day.summary);
        // The highest temperature comes first and the lowest second, each formatted in the unit
        // TemperatureHelper holds and joined by " / ".
        holder.temperature.setText(TemperatureHelper.formatTemperature(day.maxTemperature, context)
                + " / " + TemperatureHelper.formatTemperature(day.minTemperature, context));
        // Passes the rain chance as a whole percent, together with the wind speed and direction,
        // for the shared detail line.
        holder.bindDetail(day.rainProbability, day.windSpeed, day.windDirection);
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }
}

/*
 * Binds each Alert entry to an item_forecast_row through ForecastRowHolder, the same row
 * DailyForecastAdapter uses. These rows differ from the daily ones only in the time text and in
 * showing a single temperature. Units and the icon theme are read at bind time, and the list is
 * kept by reference.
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
import com.neildevapp.weatherlib.models.Alert;
import com.neildevapp.weatherlib.util.TimeFormatter;

import java.util.List;

/**
 * Rows of the Next 24 hours screen: time in the place's zone, icon, summary, temperature, and the
 * chance of rain with the wind, all in the chosen units.
 */
public final class HourlyForecastAdapter extends RecyclerView.Adapter<ForecastRowHolder> {

    private final List<Alert> forecasts;
    private final Context context;
    private final String timeZone;

    public HourlyForecastAdapter(List<Alert> forecasts, Context context, String timeZone) {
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
        Alert hour = forecasts.get(position);
        // The E prefix adds the day name so hours on different days can be told apart.
        // getTimeFormat 1 gives 24-hour time, as in "E HH:mm"; any other value gives 12-hour time,
        // as in "E h a".
        holder.time.setText(TimeFormatter.format(timeZone, hour.time, TemperatureHelper.getTimeFormat() == 1 ? "E HH:mm" : "E h a"));
        holder.icon.setImageResource(WeatherIcons.getIconResource(context, hour.icon, ThemeHelper.useDarkIcons()));
        holder.summary.setText(hour.summary);
        // Each hour shows one temperature, where the daily rows show the highest and the lowest.
        holder.temperature.setText(TemperatureHelper.formatTemperature(hour.temperature, context));
        holder.bindDetail(hour.rainProbability, hour.windSpeed, hour.windDirection);
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }
}

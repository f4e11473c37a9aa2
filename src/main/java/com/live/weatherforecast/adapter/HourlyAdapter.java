/*
 * Binds each HourlyForecast to an item_hourly_weather row whose four views are found once per
 * ViewHolder. Settings are read from TemperatureHelper and ThemeHelper at bind time, so a changed
 * time format, unit or icon theme shows only on rows bound after the change. The list is kept by
 * reference, and the caller decides its size and contents.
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

import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.helper.ThemeHelper;
import com.live.weatherforecast.helper.WeatherIcons;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.HourlyForecast;
import com.neildevapp.weatherlib.util.TimeFormatter;

import java.util.List;

/**
 * The weather page's 24-hour strip: per hour its time in the place's zone, icon, temperature in
 * the chosen unit and chance of rain.
 */
public final class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.ViewHolder> {

    private final List<HourlyForecast> forecasts;
    private final Context context;
    private final String timeZone;

    public HourlyAdapter(List<HourlyForecast> forecasts, Context context, String timeZone) {
        this.forecasts = forecasts;
        this.context = context;
        this.timeZone = timeZone;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hourly_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HourlyForecast forecast = forecasts.get(position);
        // getTimeFormat 1 picks the 24-hour "HH:mm" pattern, as in 15:00. Any other value picks
        // the 12-hour "h a" pattern, as in 3 PM.
        holder.time.setText(TimeFormatter.format(timeZone, forecast.time, TemperatureHelper.getTimeFormat() == 1 ? "HH:mm" : "h a"));
        // The icon set follows ThemeHelper.useDarkIcons, which is checked on every bind.
        holder.icon.setImageResource(WeatherIcons.getIconResource(context, forecast.icon, ThemeHelper.useDarkIcons()));
        holder.temperature.setText(TemperatureHelper.formatTemperature(forecast.temperature, context));
        // Shows the raw integer with a percent sign, so 30 gives "30%".
        holder.rain.setText(forecast.rainProbability + "%");
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    /**
     * Caching the views here keeps findViewById out of onBindViewHolder.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final ImageView icon;
        final TextView temperature;
        final TextView rain;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_hour_time);
            icon = itemView.findViewById(R.id.iv_hour_weather);
            temperature = itemView.findViewById(R.id.tv_hour_temperature);
            rain = itemView.findViewById(R.id.tv_hour_rain);
        }
    }
}

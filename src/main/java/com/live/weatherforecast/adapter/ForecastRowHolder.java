/*
 * Holds the five views of an item_forecast_row, looked up once per inflated row, so that
 * DailyForecastAdapter and HourlyForecastAdapter can both bind into it without repeating the
 * lookups. bindDetail builds the rain and wind line that both share.
 */
package com.live.weatherforecast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.weatherforecast.helper.TemperatureHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Views of one item_forecast_row, the row of the 24-hour and 7-day screens.
 */
final class ForecastRowHolder extends RecyclerView.ViewHolder {
    final TextView time;
    final ImageView icon;
    final TextView summary;
    final TextView temperature;
    final TextView detail;

    ForecastRowHolder(View itemView) {
        super(itemView);
        time = itemView.findViewById(R.id.tv_row_time);
        icon = itemView.findViewById(R.id.iv_row_weather);
        summary = itemView.findViewById(R.id.tv_row_summary);
        temperature = itemView.findViewById(R.id.tv_row_temperature);
        detail = itemView.findViewById(R.id.tv_row_detail);
    }

    /**
     * The chance of rain and the wind, in the chosen speed unit.
     */
    void bindDetail(int rainProbability, double windSpeed, int windDirection) {
        Context context = itemView.getContext();
        // Joins string resources and values. For example, rain 40 gives "<rain_probability> 40%,
        // <wind_speed> <speed> <msg_at> <direction>", where TemperatureHelper formats the speed
        // and the direction.
        detail.setText(context.getString(R.string.rain_probability) + " " + rainProbability + "%, "
                + context.getString(R.string.wind_speed) + " " + TemperatureHelper.formatSpeed(windSpeed)
                + " " + context.getString(R.string.msg_at) + " " + TemperatureHelper.formatWindDirection(windDirection));
    }
}

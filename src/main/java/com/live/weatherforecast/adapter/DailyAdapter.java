/*
 * Binds each DailyForecast to an item_daily_weather row by wrapping it in a DailyWeatherItem,
 * which formats the day name and the rain chance for the given time zone. Column sizing comes from
 * outside: the owner writes distance2Cols and listIconCoords once the chart has computed them.
 * Rows bound before those fields are set keep their layout sizes until they are bound again.
 */
package com.live.weatherforecast.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.live.weatherforecast.data.weather.DailyWeatherItem;
import com.live.weatherforecast.databinding.ItemDailyWeatherBinding;
import com.live.weatherforecast.helper.ThemeHelper;
import com.live.weatherforecast.helper.WeatherIcons;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.DailyForecast;

import java.util.ArrayList;
import java.util.List;

/**
 * The day columns laid over the weather page's daily chart: day name, icon and chance of rain.
 * Each column takes the chart's column width and puts its icon where the chart left room for it.
 */
public final class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.ViewHolder> {

    /**
     * Column width in px and icon centres, copied from the chart once it has its data.
     */
    public float distance2Cols;
    /**
     * Entry i holds the icon centre for row i, and its y is used as the icon's centre line inside
     * the row.
     */
    public ArrayList<PointF> listIconCoords = new ArrayList<>();
    private final List<DailyForecast> forecasts;
    private final Context context;
    private final String timeZone;

    public DailyAdapter(List<DailyForecast> forecasts, Context context, String timeZone) {
        this.forecasts = forecasts;
        this.context = context;
        this.timeZone = timeZone;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_daily_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new DailyWeatherItem is built on each bind and is also set as the binding's
        // weatherItem variable.
        DailyWeatherItem item = new DailyWeatherItem(forecasts.get(position), timeZone);
        ItemDailyWeatherBinding binding = holder.binding;
        binding.setWeatherItem(item);
        binding.tvDays.setText(item.getDay());
        binding.tvRainProbability.setText(item.getRainProbability());
        binding.ivWeather.setImageResource(WeatherIcons.getIconResource(context, item.forecast.icon, ThemeHelper.useDarkIcons()));
        // Zero, the starting value, keeps the layout's own width. The cast drops the fraction, so
        // 87.6 px becomes 87.
        if (distance2Cols > 0) {
            binding.getRoot().getLayoutParams().width = (int) distance2Cols;
        }
        // Rows beyond the known coordinates keep their layout margin. For example, an icon 48 px
        // high with centre y 100 gets topMargin 100 - 24 = 76.
        if (position < listIconCoords.size()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivWeather.getLayoutParams();
            params.topMargin = (int) (listIconCoords.get(position).y - params.height / 2f);
            binding.ivWeather.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDailyWeatherBinding binding;

        ViewHolder(ItemDailyWeatherBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

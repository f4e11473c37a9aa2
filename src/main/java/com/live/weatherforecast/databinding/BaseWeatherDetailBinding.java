/*
 * Keeps one final reference per view of the weather page, each set once by the constructor from
 * its arguments and never reassigned. Its only behaviour is handing the bindings component, the
 * root view and an observed-field count of 0 to ViewDataBinding; formatting, listeners and data
 * loading happen in the code that reads these fields. The chart, the rounded background and the
 * outer sideways scroll view are typed as the custom package's classes, so the views passed in
 * must be instances of those classes.
 */
package com.live.weatherforecast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of R.layout.fragment_weather, the weather page. WeatherDetailBinding passes them in this
 * constructor's order; the fields carry the names the page reads them by.
 */
public abstract class BaseWeatherDetailBinding extends ViewDataBinding {

    /**
     * Until setData runs, getDistance2Cols returns 0 and getListIconCoords is empty. Code that
     * places the day list over the chart should therefore wait for chartListener.onChartReady,
     * which setData calls once both are computed. onMeasure asks for days × screenWidth/6: 10 days
     * at 720 px give 120 px columns and a 1200 px chart, wider than the screen.
     */
    @NonNull
    public final com.live.weatherforecast.custom.chart.DailyChart dailyChart;
    /** Background picture chosen by the weather icon. */
    @NonNull
    public final com.live.weatherforecast.custom.rounerimage.RoundedImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivCloud;
    /** Icon of the cold (coat) warning. */
    @NonNull
    public final android.widget.ImageView ivColdWarning;
    /** Icon of the rain (umbrella) warning. */
    @NonNull
    public final android.widget.ImageView ivRainWarning;
    @NonNull
    public final android.widget.ImageView ivDew;
    @NonNull
    public final android.widget.ImageView ivHumidity;
    /** Opens the 7-day screen. */
    @NonNull
    public final android.widget.ImageView ivMoreDaily;
    /** Opens the 24-hour screen. */
    @NonNull
    public final android.widget.ImageView ivMoreHourly;
    @NonNull
    public final android.widget.ImageView ivMoreWinds;
    @NonNull
    public final android.widget.ImageView ivPressure;
    /** Opens the widget and notification styles. */
    @NonNull
    public final android.widget.ImageView ivRgb;
    @NonNull
    public final android.widget.ImageView ivUv;
    @NonNull
    public final android.widget.ImageView ivVisibility;
    /** Icon of the current weather. */
    @NonNull
    public final android.widget.ImageView ivWeatherIcon;
    /** Scrolls the daily chart and the day list together. */
    @NonNull
    public final android.widget.HorizontalScrollView layoutDaily;
    @NonNull
    public final android.support.constraint.ConstraintLayout lnMain;
    /**
     * The binding stores only the RecyclerView; no adapter or layout manager is attached here, and
     * without them the list shows no rows.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvWeather24h;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvWeather7days;
    /**
     * After a pull the refresh spinner keeps showing until setRefreshing(false) is called; nothing
     * in this binding clears it.
     */
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView textNext24h;
    @NonNull
    public final android.widget.TextView textNext7days;
    /** Title of the warnings panel. */
    @NonNull
    public final android.widget.TextView tv1;
    /** Labels of the detail cells, each beside its tv_current_* value. */
    @NonNull
    public final android.widget.TextView tvCloudCoverLabel;
    /** Values of the detail cells. */
    @NonNull
    public final android.widget.TextView tvCloudCover;
    @NonNull
    public final android.widget.TextView tvDewPoint;
    @NonNull
    public final android.widget.TextView tvHumidity;
    @NonNull
    public final android.widget.TextView tvPressure;
    /** The current temperature. */
    @NonNull
    public final android.widget.TextView tvTemperature;
    @NonNull
    public final android.widget.TextView tvUvIndex;
    @NonNull
    public final android.widget.TextView tvVisibility;
    @NonNull
    public final android.widget.TextView tvDewPointLabel;
    @NonNull
    public final android.widget.TextView tvHumidityLabel;
    /** Label of tvFeelsLike. */
    @NonNull
    public final android.widget.TextView tvMax;
    /** The felt temperature. */
    @NonNull
    public final android.widget.TextView tvFeelsLike;
    /** Label of tvWeatherDetail. */
    @NonNull
    public final android.widget.TextView tvMin;
    /** Today's highest and lowest temperature. */
    @NonNull
    public final android.widget.TextView tvWeatherDetail;
    /** Warning rows: rain, cold, high and low temperature. */
    @NonNull
    public final android.widget.TextView tvColdWarning;
    @NonNull
    public final android.widget.TextView tvHighTemperatureWarning;
    @NonNull
    public final android.widget.TextView tvLowTemperatureWarning;
    @NonNull
    public final android.widget.TextView tvRainWarning;
    @NonNull
    public final android.widget.TextView tvPressureLabel;
    @NonNull
    public final android.widget.TextView tvRainProbability;
    @NonNull
    public final android.widget.TextView tvSpace;
    /** Unit letter beside the current temperature. */
    @NonNull
    public final android.widget.TextView tvTemperatureUnit;
    /** Clock and date in the place's time zone. */
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvUvIndexLabel;
    @NonNull
    public final android.widget.TextView tvVisibilityLabel;
    /** Words for the current weather. */
    @NonNull
    public final android.widget.TextView tvSummary;
    /** Wind speed and direction. */
    @NonNull
    public final android.widget.TextView tvWind;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewCloudCover;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewCoat;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewCurrentCondition;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewCurrentCondition1;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewCurrentCondition2;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewDewPoint;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewHumidity;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewMaxMinTemperature;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewNotifyHighTemperature;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewNotifyLowTemperature;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewPressure;
    /** The warnings panel. */
    @NonNull
    public final android.support.constraint.ConstraintLayout layoutWarning;
    /**
     * Adds nothing over HorizontalScrollView and declares only the (Context, AttributeSet)
     * constructor, so it is built by layout inflation. It has no scroll callback of its own, so
     * scroll changes must be observed through HorizontalScrollView's own API.
     */
    @NonNull
    public final com.live.weatherforecast.custom.ObservableHorizontalScrollView viewScroll;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewTemerature1;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewUmbrella;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewUvIndex;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewVisibility;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewWeather24h;
    @NonNull
    public final android.support.constraint.ConstraintLayout viewWeather7days;

    /**
     * Arguments are matched by position, not by name. Many share a type, such as the long runs of
     * TextViews and ConstraintLayouts, so a swap still compiles and binds the wrong view. The
     * order is not purely alphabetical either: tvCloudCoverLabel precedes tvCloudCover, tvMax
     * precedes tvFeelsLike, and layoutWarning falls between viewPressure and viewScroll. Any
     * caller has to copy this exact order.
     */
    protected BaseWeatherDetailBinding(DataBindingComponent bindingComponent, View root
            , com.live.weatherforecast.custom.chart.DailyChart dailyChart
            , com.live.weatherforecast.custom.rounerimage.RoundedImageView ivBg
            , android.widget.ImageView ivCloud
            , android.widget.ImageView ivColdWarning
            , android.widget.ImageView ivRainWarning
            , android.widget.ImageView ivDew
            , android.widget.ImageView ivHumidity
            , android.widget.ImageView ivMoreDaily
            , android.widget.ImageView ivMoreHourly
            , android.widget.ImageView ivMoreWinds
            , android.widget.ImageView ivPressure
            , android.widget.ImageView ivRgb
            , android.widget.ImageView ivUv
            , android.widget.ImageView ivVisibility
            , android.widget.ImageView ivWeatherIcon
            , android.widget.HorizontalScrollView layoutDaily
            , android.support.constraint.ConstraintLayout lnMain
            , android.support.v7.widget.RecyclerView rvWeather24h
            , android.support.v7.widget.RecyclerView rvWeather7days
            , android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout
            , android.widget.TextView textNext24h
            , android.widget.TextView textNext7days
            , android.widget.TextView tv1
            , android.widget.TextView tvCloudCoverLabel
            , android.widget.TextView tvCloudCover
            , android.widget.TextView tvDewPoint
            , android.widget.TextView tvHumidity
            , android.widget.TextView tvPressure
            , android.widget.TextView tvTemperature
            , android.widget.TextView tvUvIndex
            , android.widget.TextView tvVisibility
            , android.widget.TextView tvDewPointLabel
            , android.widget.TextView tvHumidityLabel
            , android.widget.TextView tvMax
            , android.widget.TextView tvFeelsLike
            , android.widget.TextView tvMin
            , android.widget.TextView tvWeatherDetail
            , android.widget.TextView tvColdWarning
            , android.widget.TextView tvHighTemperatureWarning
            , android.widget.TextView tvLowTemperatureWarning
            , android.widget.TextView tvRainWarning
            , android.widget.TextView tvPressureLabel
            , android.widget.TextView tvRainProbability
            , android.widget.TextView tvSpace
            , android.widget.TextView tvTemperatureUnit
            , android.widget.TextView tvTime
            , android.widget.TextView tvDate
            , android.widget.TextView tvUvIndexLabel
            , android.widget.TextView tvVisibilityLabel
            , android.widget.TextView tvSummary
            , android.widget.TextView tvWind
            , android.support.constraint.ConstraintLayout viewCloudCover
            , android.support.constraint.ConstraintLayout viewCoat
            , android.support.constraint.ConstraintLayout viewCurrentCondition
            , android.support.constraint.ConstraintLayout viewCurrentCondition1
            , android.support.constraint.ConstraintLayout viewCurrentCondition2
            , android.support.constraint.ConstraintLayout viewDewPoint
            , android.support.constraint.ConstraintLayout viewHumidity
            , android.support.constraint.ConstraintLayout viewMaxMinTemperature
            , android.support.constraint.ConstraintLayout viewNotifyHighTemperature
            , android.support.constraint.ConstraintLayout viewNotifyLowTemperature
            , android.support.constraint.ConstraintLayout viewPressure
            , android.support.constraint.ConstraintLayout layoutWarning
            , com.live.weatherforecast.custom.ObservableHorizontalScrollView viewScroll
            , android.support.constraint.ConstraintLayout viewTemerature1
            , android.support.constraint.ConstraintLayout viewUmbrella
            , android.support.constraint.ConstraintLayout viewUvIndex
            , android.support.constraint.ConstraintLayout viewVisibility
            , android.support.constraint.ConstraintLayout viewWeather24h
            , android.support.constraint.ConstraintLayout viewWeather7days
    ) {
        // 0: the layout has no observable variables.
        super(bindingComponent, root, 0);
        // Arguments are stored as passed, with no check; @NonNull is only a lint annotation, so a
        // null argument would reach the field and fail later at its first use.
        this.dailyChart = dailyChart;
        this.ivBg = ivBg;
        this.ivCloud = ivCloud;
        this.ivColdWarning = ivColdWarning;
        this.ivRainWarning = ivRainWarning;
        this.ivDew = ivDew;
        this.ivHumidity = ivHumidity;
        this.ivMoreDaily = ivMoreDaily;
        this.ivMoreHourly = ivMoreHourly;
        this.ivMoreWinds = ivMoreWinds;
        this.ivPressure = ivPressure;
        this.ivRgb = ivRgb;
        this.ivUv = ivUv;
        this.ivVisibility = ivVisibility;
        this.ivWeatherIcon = ivWeatherIcon;
        this.layoutDaily = layoutDaily;
        this.lnMain = lnMain;
        this.rvWeather24h = rvWeather24h;
        this.rvWeather7days = rvWeather7days;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textNext24h = textNext24h;
        this.textNext7days = textNext7days;
        this.tv1 = tv1;
        this.tvCloudCoverLabel = tvCloudCoverLabel;
        this.tvCloudCover = tvCloudCover;
        this.tvDewPoint = tvDewPoint;
        this.tvHumidity = tvHumidity;
        this.tvPressure = tvPressure;
        this.tvTemperature = tvTemperature;
        this.tvUvIndex = tvUvIndex;
        this.tvVisibility = tvVisibility;
        this.tvDewPointLabel = tvDewPointLabel;
        this.tvHumidityLabel = tvHumidityLabel;
        this.tvMax = tvMax;
        this.tvFeelsLike = tvFeelsLike;
        this.tvMin = tvMin;
        this.tvWeatherDetail = tvWeatherDetail;
        this.tvColdWarning = tvColdWarning;
        this.tvHighTemperatureWarning = tvHighTemperatureWarning;
        this.tvLowTemperatureWarning = tvLowTemperatureWarning;
        this.tvRainWarning = tvRainWarning;
        this.tvPressureLabel = tvPressureLabel;
        this.tvRainProbability = tvRainProbability;
        this.tvSpace = tvSpace;
        this.tvTemperatureUnit = tvTemperatureUnit;
        this.tvTime = tvTime;
        this.tvDate = tvDate;
        this.tvUvIndexLabel = tvUvIndexLabel;
        this.tvVisibilityLabel = tvVisibilityLabel;
        this.tvSummary = tvSummary;
        this.tvWind = tvWind;
        this.viewCloudCover = viewCloudCover;
        this.viewCoat = viewCoat;
        this.viewCurrentCondition = viewCurrentCondition;
        this.viewCurrentCondition1 = viewCurrentCondition1;
        this.viewCurrentCondition2 = viewCurrentCondition2;
        this.viewDewPoint = viewDewPoint;
        this.viewHumidity = viewHumidity;
        this.viewMaxMinTemperature = viewMaxMinTemperature;
        this.viewNotifyHighTemperature = viewNotifyHighTemperature;
        this.viewNotifyLowTemperature = viewNotifyLowTemperature;
        this.viewPressure = viewPressure;
        this.layoutWarning = layoutWarning;
        this.viewScroll = viewScroll;
        this.viewTemerature1 = viewTemerature1;
        this.viewUmbrella = viewUmbrella;
        this.viewUvIndex = viewUvIndex;
        this.viewVisibility = viewVisibility;
        this.viewWeather24h = viewWeather24h;
        this.viewWeather7days = viewWeather7days;
    }
}

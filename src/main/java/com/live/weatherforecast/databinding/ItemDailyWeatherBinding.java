/*
 * Gives one daily forecast row typed access to its item container, weather icon and two text
 * views. It also carries a bindable DailyWeatherItem. The views arrive from a subclass through the
 * constructor. The item is stored by the subclass's setWeatherItem and read back by
 * getWeatherItem. The static inflate and bind helpers pass item_daily_weather to DataBindingUtil
 * and cast the result, using the default component when none is given.
 */
package com.live.weatherforecast.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.weatherforecast.data.weather.DailyWeatherItem;
import com.neildevapp.live.weatherforecast.widgetapp.R;

public abstract class ItemDailyWeatherBinding extends android.databinding.ViewDataBinding {
  @Nullable
  @Bindable
  protected DailyWeatherItem mWeatherItem;
  /**
   * A ConstraintLayout inside the row, not the row root. The implementation keeps the root, a
   * RelativeLayout, to itself.
   */
  @NonNull
  public final android.support.constraint.ConstraintLayout itemView;
  @NonNull
  public final android.widget.ImageView ivWeather;
  @NonNull
  public final android.widget.TextView tvDays;
  @NonNull
  public final android.widget.TextView tvRainProbability;
  protected ItemDailyWeatherBinding(android.databinding.DataBindingComponent bindingComponent, View root_
      , android.support.constraint.ConstraintLayout itemView
      , android.widget.ImageView ivWeather
      , android.widget.TextView tvDays
      , android.widget.TextView tvRainProbability
      ) {
    // The 0 means no observable fields are tracked, so changes inside a DailyWeatherItem are not
    // observed through this binding.
    super(bindingComponent, root_, 0);
    this.itemView = itemView;
    this.ivWeather = ivWeather;
    this.tvDays = tvDays;
    this.tvRainProbability = tvRainProbability;
  }
  /**
   * The implementation stores the item here, and its setVariable routes variable id 1 to this
   * method.
   */
  public abstract void setWeatherItem(@Nullable DailyWeatherItem WeatherItem);
  @Nullable
  private DailyWeatherItem getWeatherItem() {
    return mWeatherItem;
  }
  /**
   * Uses the default component; with attachToRoot false, root only supplies layout params.
   */
  @NonNull
  private static ItemDailyWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  private static ItemDailyWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast succeeds only if item_daily_weather is registered to a subclass of this type.
    return (ItemDailyWeatherBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_daily_weather, root, attachToRoot, bindingComponent);
  }
  @NonNull
  private static ItemDailyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  private static ItemDailyWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ItemDailyWeatherBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_daily_weather, null, false, bindingComponent);
  }
  /**
   * Wraps an existing item_daily_weather root instead of inflating a new one.
   */
  private static ItemDailyWeatherBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  private static ItemDailyWeatherBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ItemDailyWeatherBinding)bind(bindingComponent, view, R.layout.item_daily_weather);
  }
}

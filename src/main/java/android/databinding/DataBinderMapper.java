/*
 * Maps layout resource ids to the binding classes that wrap them, and maps back from the tags the
 * data binding library finds on inflated root views. DataBindingUtil reads a root's tag, turns it
 * into a layout id through getLayoutId, and then asks getDataBinder for the matching binding.
 * convertBrIdToString names the bindable property ids. Eight layouts are known, and each appears
 * in both the tag switch and the if chain, so a new binding layout has to be added to both.
 */
package android.databinding;

import android.view.View;

import com.live.weatherforecast.databinding.FragmentBackgroundBinding;
import com.live.weatherforecast.databinding.FragmentMainBindingImpl;
import com.live.weatherforecast.databinding.FragmentNotificationBinding;
import com.live.weatherforecast.databinding.FunctionFragmentBinding;
import com.live.weatherforecast.databinding.ItemBackgroundBindingImpl;
import com.live.weatherforecast.databinding.ItemDailyWeatherBindingImpl;
import com.live.weatherforecast.databinding.NotificationSettingsBinding;
import com.live.weatherforecast.databinding.WeatherDetailBinding;
import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * The mapper an app build generates for the data binding library: it names the binding class of
 * each layout that DataBindingUtil inflates or binds.
 */
class DataBinderMapper {

    /**
     * The app's minSdkVersion; ViewDataBinding reads it when it is first loaded.
     */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Compares the id with each known layout in turn and builds that layout's binding on the given
     * root view. For example, R.layout.item_background yields an ItemBackgroundBindingImpl. Any
     * other id, including the 0 that getLayoutId gives for unknown tags, returns null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.framgent_main) {
            return new FragmentMainBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_weather) {
            return new WeatherDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_prepare_your_day) {
            return new NotificationSettingsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_notification) {
            return new FragmentNotificationBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_function) {
            return new FunctionFragmentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_background) {
            return new FragmentBackgroundBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_daily_weather) {
            return new ItemDailyWeatherBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_background) {
            return new ItemBackgroundBindingImpl(bindingComponent, view);
        }
        return null;
    }

    /**
     * Returns null for every id, so none of these layouts can be bound from an array of root
     * views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags take the form "layout/<name>_0", so "layout/item_daily_weather_0" gives
     * R.layout.item_daily_weather. A null tag or an unknown tag gives 0, which getDataBinder turns
     * into null.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/framgent_main_0":
                return R.layout.framgent_main;
            case "layout/fragment_weather_0":
                return R.layout.fragment_weather;
            case "layout/fragment_prepare_your_day_0":
                return R.layout.fragment_prepare_your_day;
            case "layout/fragment_notification_0":
                return R.layout.fragment_notification;
            case "layout/fragment_function_0":
                return R.layout.fragment_function;
            case "layout/fragment_background_0":
                return R.layout.fragment_background;
            case "layout/item_daily_weather_0":
                return R.layout.item_daily_weather;
            case "layout/item_background_0":
                return R.layout.item_background;
            default:
                return 0;
        }
    }

    /**
     * Id 1 names weatherItem, the variable that ItemDailyWeatherBinding exposes through
     * setWeatherItem, and id 0 names "_all". Any other id gives null.
     */
    String convertBrIdToString(int id) {
        return id == 1 ? "weatherItem" : id == 0 ? "_all" : null;
    }
}

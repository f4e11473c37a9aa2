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

    private static final String[] LAYOUT_NAMES = {"framgent_main", "fragment_weather",
            "fragment_prepare_your_day", "fragment_notification", "fragment_function",
            "fragment_background", "item_daily_weather", "item_background"};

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

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        for (String name : LAYOUT_NAMES) {
            if (tag.equals("layout/" + name + "_0")) {
                try {
                    return R.layout.class.getField(name).getInt(null);
                } catch (ReflectiveOperationException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == 1 ? "weatherItem" : id == 0 ? "_all" : null;
    }
}

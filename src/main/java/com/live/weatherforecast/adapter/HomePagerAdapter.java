package com.live.weatherforecast.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.live.weatherforecast.fragment.WeatherFragment;
import com.neildevapp.weatherlib.models.LocationModel;

import java.util.List;

/**
 * One WeatherFragment page per location of the shared list. Pages are rebuilt whenever the list
 * changes, so a removed location's page goes and the pages after it move up.
 */
public final class HomePagerAdapter extends FragmentStatePagerAdapter {

    private final List<LocationModel> locations;
    private WeatherFragment currentFragment;

    public HomePagerAdapter(FragmentManager fm, List<LocationModel> locations) {
        super(fm);
        this.locations = locations;
    }

    @Override
    public Fragment getItem(int position) {
        return WeatherFragment.newInstance(locations.get(position), position);
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (WeatherFragment) object;
    }

    /**
     * The page on screen, or null before the pager has shown one.
     */
    public WeatherFragment getCurrentFragment() {
        return currentFragment;
    }
}

/*
 * Gives LayoutToolbarFragment the home layout to inflate and theme; initViews adds no further
 * setup.
 */
package com.live.weatherforecast.fragment;

import com.neildevapp.live.weatherforecast.widgetapp.R;

public final class HomeFragment extends LayoutToolbarFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.framgent_home;
    }


    @Override
    public void initViews() {

    }

}

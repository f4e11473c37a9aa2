/*
 * Hosts a two-tab pager under a toolbar whose back button pops the back stack. The first tab lists
 * widget styles and the second lists notification styles; both pages are WidgetFragment instances
 * told apart by their type argument. A banner ad loads below the pager unless ads were removed.
 */
package com.live.weatherforecast.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.center.core.AdBannerLoader;
import com.google.android.gms.ads.AdSize;
import com.live.weatherforecast.helper.MyApplication;
import com.neildevapp.live.weatherforecast.widgetapp.R;

public final class WeatherFragment2 extends LayoutToolbarFragment {

    private ViewPager viewPager;
    private WeatherPagerAdapter pagerAdapter;

    public static WeatherFragment2 newInstance() {
        Bundle args = new Bundle();
        WeatherFragment2 fragment = new WeatherFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadAd() {
        if (!MyApplication.isAdsRemoved) {
            FrameLayout frAds = findViewById(R.id.fl_ad_banner);
            new AdBannerLoader(requireContext(), frAds).setAdSize(AdSize.BANNER)
                    .setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

    private void setupTabs() {
        // Pages are nested fragments, so they go through the child fragment manager; the state
        // pager adapter may destroy and recreate pages as the user swipes.
        pagerAdapter = new WeatherPagerAdapter(getChildFragmentManager());

        // Get ViewPager from layout
        viewPager = findViewById(R.id.viewPager);
        // Set up the ViewPager with the sections adapter.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Tab titles
        tabLayout.getTabAt(0).setText(getString(R.string.widget));
        tabLayout.getTabAt(1).setText(getString(R.string.notification));
    }

    private void onBackClicked(View view) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    @Override
    public void initViews() {
        setupTabs();
        if (!MyApplication.isAdsRemoved) {
            loadAd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather_fragment;
    }


    final class WeatherPagerAdapter extends FragmentStatePagerAdapter {

        public WeatherPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page index is passed as the list type: 0 matches WidgetFragment.TYPE_WIDGET and
            // 1 matches TYPE_NOTIFICATION, so the tab order must follow those constants.
            return WidgetFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}

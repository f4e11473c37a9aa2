/*
 * Shows the unit settings screen: six toggle switches, one each for temperature, time format,
 * distance, speed, pressure and precipitation. Each switch starts at the value read from
 * TemperatureHelper. When the user changes a switch, the new value is written to PreferenceHelper
 * and the same change broadcast is sent. During first setup the screen shows a Next button and
 * header and hides the toolbar. Next records the update time, schedules the alarm, clears the
 * first-run flags and replaces this screen with the home fragment.
 */
package com.live.weatherforecast.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.center.core.AdBannerLoader;
import com.google.android.gms.ads.AdSize;
import com.live.weatherforecast.custom.ToggleSwitch;
import com.live.weatherforecast.helper.AlarmScheduler;
import com.live.weatherforecast.helper.MyApplication;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.helper.ThemeHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class UnitSettingFragment extends LayoutToolbarFragment implements View.OnClickListener {

    private TextView nextText;

    private TextView unitSettingText;

    private ToggleSwitch temperatureSwitch;

    private ToggleSwitch timeFormatSwitch;

    private ToggleSwitch distanceSwitch;

    private ToggleSwitch speedSwitch;

    private ToggleSwitch pressureSwitch;

    private ToggleSwitch precipitationSwitch;

    private Toolbar toolbar;

    private boolean isLoaded = false;

    @Override
    public void initViews() {
        // The default of TRUE means a missing key counts as a first open, so no banner loads until
        // the Next handler has stored false. Users who removed ads never get a banner either.
        if (!PreferenceHelper.getInstance().get("is_first_open_app", Boolean.class, Boolean.TRUE) &&
                !MyApplication.isAdsRemoved) {
            loadAd();
        }
        temperatureSwitch = findViewById(R.id.switch_temperature);
        timeFormatSwitch = findViewById(R.id.switch_time_format);
        distanceSwitch = findViewById(R.id.switch_distance);
        speedSwitch = findViewById(R.id.switch_speed);
        pressureSwitch = findViewById(R.id.switch_pressure);
        precipitationSwitch = findViewById(R.id.switch_precipitation);
        nextText = findViewById(R.id.tv_next);
        nextText.setOnClickListener(this);
        // The Next button and the header are shown only during first setup; setupToolbar hides the
        // toolbar in the same case, so exactly one way forward is visible.
        nextText.setVisibility(TemperatureHelper.isFirstSetup() ? View.VISIBLE : View.GONE);
        unitSettingText = findViewById(R.id.tv_unit_setting);
        unitSettingText.setVisibility(TemperatureHelper.isFirstSetup() ? View.VISIBLE : View.GONE);
        // Init label
        ArrayList<String> speedLabels = new ArrayList<>();
        // The switch position is saved as an index into this list. Reordering these labels would
        // show a different label for an already saved value.
        speedLabels.add("kph");
        speedLabels.add("mph");
        speedLabels.add("km/h");
        speedLabels.add("m/s");
        speedLabels.add("knots");
        speedLabels.add("ft/s");

        ArrayList<String> pressureLabels = new ArrayList<>();
        pressureLabels.add("mBar");
        pressureLabels.add("inHg");
        pressureLabels.add("psi");
        pressureLabels.add("bar");
        pressureLabels.add("mmHg");

        speedSwitch.setLabels(speedLabels);
        pressureSwitch.setLabels(pressureLabels);

        // Init checkPosition
        temperatureSwitch.setCheckedTogglePosition(TemperatureHelper.isCelsius() ? 0 : 1);
        // Saved positions are restored before any listener is attached. Setting them therefore
        // cannot write preferences or send the change broadcast.
        timeFormatSwitch.setCheckedTogglePosition(TemperatureHelper.getTimeFormat());
        distanceSwitch.setCheckedTogglePosition(TemperatureHelper.getDistanceUnit());
        speedSwitch.setCheckedTogglePosition(TemperatureHelper.getSpeedUnit());
        pressureSwitch.setCheckedTogglePosition(TemperatureHelper.getPressureUnit());
        precipitationSwitch.setCheckedTogglePosition(TemperatureHelper.getPrecipitationUnit());

        // Handler event click
        temperatureSwitch.setOnToggleSwitchChangeListener(this::onTemperatureToggled);
        timeFormatSwitch.setOnToggleSwitchChangeListener(this::onTimeFormatToggled);
        distanceSwitch.setOnToggleSwitchChangeListener(this::onDistanceToggled);
        speedSwitch.setOnToggleSwitchChangeListener(this::onSpeedToggled);
        pressureSwitch.setOnToggleSwitchChangeListener(this::onPressureToggled);
        precipitationSwitch.setOnToggleSwitchChangeListener(this::onPrecipitationToggled);
        // The drawer lives in the host activity, not in this fragment's layout. A host without it
        // just keeps its current background; this is the last step, so the early return skips
        // nothing else.
        View drawerLayout = requireActivity().findViewById(R.id.drawer_layout);
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.setBackgroundResource(ThemeHelper.isLightTheme() ? R.drawable.bg_white : R.drawable.bg_black);
    }

    private void onTemperatureToggled(int position, boolean isChecked) {
        // Unlike the other handlers, which store the raw index, this key stores a boolean that is
        // true exactly when position 0 is picked.
        PreferenceHelper.getInstance().put("is_temperature_f", position == 0);
        getContext().sendBroadcast(new Intent("action_change_value_temperature"));
    }

    private void onTimeFormatToggled(int position, boolean isChecked) {
        // Every handler sends the same action whatever unit changed, so receivers must re-read all
        // unit preferences rather than rely on which switch fired.
        PreferenceHelper.getInstance().put("unit_time_format", position);
        getContext().sendBroadcast(new Intent("action_change_value_temperature"));
    }

    private void onDistanceToggled(int position, boolean isChecked) {
        PreferenceHelper.getInstance().put("unit_distance", position);
        getContext().sendBroadcast(new Intent("action_change_value_temperature"));
    }

    private void onSpeedToggled(int position, boolean isChecked) {
        PreferenceHelper.getInstance().put("unit_speed", position);
        getContext().sendBroadcast(new Intent("action_change_value_temperature"));
    }

    private void onPressureToggled(int position, boolean isChecked) {
        PreferenceHelper.getInstance().put("value_pressure", position);
        getContext().sendBroadcast(new Intent("action_change_value_temperature"));
    }

    private void onPrecipitationToggled(int position, boolean isChecked) {
        PreferenceHelper.getInstance().put("unit_precipitation", position);
        getContext().sendBroadcast(new Intent("action_change_value_temperature"));
    }

    /**
     * Loads a standard banner into the fl_ad_banner container, using the ad unit id from string
     * resources.
     */
    private void loadAd() {
        if (!MyApplication.isAdsRemoved) {
            FrameLayout frAds = findViewById(R.id.fl_ad_banner);
            new AdBannerLoader(requireContext(), frAds).setAdSize(AdSize.BANNER)
                    .setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unit_setting;
    }


    /**
     * The arguments bundle is empty; the screen takes all its state from preferences.
     */
    public static UnitSettingFragment newInstance() {
        Bundle args = new Bundle();
        UnitSettingFragment fragment = new UnitSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The icon and colours follow the light or dark theme, matching the drawer background
        // chosen in initViews.
        toolbar.setNavigationIcon(ThemeHelper.isLightTheme() ? R.drawable.ic_back : R.drawable.ic_back_dark);
        toolbar.setVisibility(TemperatureHelper.isFirstSetup() ? View.GONE : View.VISIBLE);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        toolbar.setTitleTextColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_black) : getResources().getColor(R.color.color_white));
        toolbar.setBackgroundColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));
    }

    private void onBackClicked(View view) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            Calendar calendar = Calendar.getInstance();
            // Stores the current time as whole minutes since the epoch. Integer division drops the
            // remainder: for example, 90,000 ms gives 90 s, which gives 1 minute.
            int epochMinutes = (int) (calendar.getTimeInMillis() / 1000 / 60);
            PreferenceHelper.getInstance().put("last_time_update", epochMinutes);
            // The first-run flags are cleared only after the alarm is scheduled. Once
            // is_first_open_app is false, later visits to this screen load the banner.
            AlarmScheduler.schedule(requireContext());
            PreferenceHelper.getInstance().put("is_unit_setting_first_added", true);
            PreferenceHelper.getInstance().put("is_first_open_app", false);
            // Home screen
            Fragment fragment = HomeFragment2.newInstance();
            // commit throws IllegalStateException once the activity has saved its state. The
            // fallback repeats the same transaction with commitAllowingStateLoss, so the user
            // still reaches home, though the change may be lost if the activity is recreated.
            try {
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_container, fragment)
                        .addToBackStack(null)
                        .commit();
            } catch (Exception e) {
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();

            }
        }
    }
}

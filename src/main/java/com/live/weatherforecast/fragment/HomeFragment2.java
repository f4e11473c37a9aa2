/*
 * Runs the home screen: a ViewPager with one page per stored location, a navigation drawer of
 * settings entries, and a toolbar title that follows the selected page. initViews binds the views,
 * hooks into the host activity's LocationCallbacks, registers a broadcast receiver and starts
 * HomeDataLoader. The loader reads every location from LocationDbHelper on a worker thread, then
 * on the main thread seeds a default "home" entry if none exist and calls setupViewPager. Later
 * location changes arrive through the listener methods, which edit the shared locations list and
 * then rebind the adapter and both page indicators. Settings chosen in the drawer are written
 * through PreferenceHelper, and the receiver is unregistered in onDestroy.
 */
package com.live.weatherforecast.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.center.core.AdBannerLoader;
import com.center.core.MoreAppDialog;
import com.google.android.gms.ads.AdSize;
import com.live.weatherforecast.adapter.HomePagerAdapter;
import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.activity.SplashActivity;
import com.live.weatherforecast.database.LocationDbHelper;
import com.live.weatherforecast.custom.DepthPageTransformer;
import com.live.weatherforecast.custom.ToggleSwitch;
import com.live.weatherforecast.callback.LocationCallbacks;
import com.live.weatherforecast.helper.ChoiceDialogs;
import com.live.weatherforecast.helper.Logger;
import com.live.weatherforecast.helper.MyApplication;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.live.weatherforecast.helper.StatusBarUtils;
import com.live.weatherforecast.helper.TemperatureHelper;
import com.live.weatherforecast.helper.ThemeHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;
import com.neildevapp.weatherlib.models.AirQualityData;
import com.neildevapp.weatherlib.models.Alert;
import com.neildevapp.weatherlib.models.LocationModel;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements several listener roles so that one instance can be registered with the activity's
 * LocationCallbacks and also set as ManageLocationFragment's resultListener.
 */
public final class HomeFragment2 extends LayoutToolbarFragment
        implements View.OnClickListener,
        LocationCallbacks.DataCallback,
        LocationCallbacks.ItemActionListener,
        ManageLocationFragment.ManageLocationListener {

    /**
     * Backing list for the pager: HomeDataLoader fills it, onLocationAdded and onLocationDeleted
     * edit it, and the same instance is passed to HomePagerAdapter, so each edit is followed by
     * notifyDataSetChanged.
     */
    private List<LocationModel> locations = new ArrayList<>();
    private List<LocationModel> pendingLocations = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    /**
     * Assigned only in setupViewPager, which runs from HomeDataLoader.onPostExecute, so it is null
     * until the first load finishes.
     */
    private ViewPager viewPager;
    private CircleIndicator circleIndicator;
    private WormDotsIndicator wormDotsIndicator;
    private ImageView manageLocationIcon;
    private ImageView prepareDayIcon;
    private ImageView temperatureIcon;
    private ImageView notificationIcon;
    private ImageView unitsIcon;
    private ImageView widgetIcon;
    private ImageView timeToUpdateIcon;
    private ImageView yourNameIcon;
    private ImageView themeIcon;
    private ImageView moreAppIcon;
    private ImageView shareIcon;
    private ImageView functionIcon;
    private TextView nameText;
    private TextView titleText;
    private ToggleSwitch temperatureSwitch;
    /**
     * Taken from MainActivity.locationCallbacks in initViews; it may be null, in which case this
     * fragment receives no data or item callbacks.
     */
    private LocationCallbacks callbacks;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    /**
     * Created in initViews as a non-cancelable loading dialog; the receiver dismisses it when the
     * first weather load completes.
     */
    ProgressDialog progressDialog;
    /**
     * Listens for the actions added to the IntentFilter in initViews; it is registered there and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A broadcast without an action cannot match any case, so it is ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // Actions in the filter that have no case here, such as "action_add_location" and
            // "action_open_tab_weather", reach the receiver and are dropped by the switch.
            switch (intent.getAction()) {
                case "update_title_location_name": {
                    String locationName = intent.getStringExtra("extra_location_name");
                    // The sending page passes its own tab index, and 0 is used when the extra is
                    // missing.
                    int currentTabWeather = intent.getIntExtra("extra_current_tab_weather", 0);
                    if (locationName == null) return;

                    // Only the page currently on screen may set the title. For example, a title
                    // from tab 2 while tab 0 is shown is discarded, so pages that load in the
                    // background do not overwrite it.
                    if (titleText != null && currentTabWeather == viewPager.getCurrentItem()) {
                        titleText.setText(locationName);
                    }
                    break;
                }
                case "action_change_value_temperature": {
                    if (temperatureSwitch != null) {
                        // Syncs the switch with the stored unit without changing the preference:
                        // position 0 when Celsius, 1 otherwise.
                        temperatureSwitch.setCheckedTogglePosition(TemperatureHelper.isCelsius() ? 0 : 1);
                    }
                    break;
                }
                // Received but not acted on.
                case "action_update_ui_main":
                    break;
                case "complete_first_loading_weather": {
                    // The isShowing check avoids dismissing a dialog that was never shown or is
                    // already closed.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
                // Received but not acted on.
                case "action_reload_page":
                    break;
            }
        }
    };

    /**
     * Builds the same non-cancelable loading dialog that initViews creates. It does not show it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
    }

    /**
     * Returns a new instance with an empty arguments bundle.
     */
    public static HomeFragment2 newInstance() {
        Bundle args = new Bundle();
        HomeFragment2 fragment = new HomeFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true only when the start drawer was open and this call closed it, so a caller can
     * tell whether the tap was used up by the drawer.
     */
    private boolean closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    @Override
    public final @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation is left entirely to LayoutToolbarFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void setupToolbar(Toolbar toolbar) {
        // The menu comes from R.menu.menu_find_location, and only its manage-location item gets a
        // listener here.
        toolbar.inflateMenu(R.menu.menu_find_location);
        toolbar.getMenu().findItem(R.id.item_manage_location)
                .setOnMenuItemClickListener(this::onManageLocationClicked);
    }

    private boolean onManageLocationClicked(MenuItem item) {
        // Jumps back to the first page and broadcasts "action_refresh_home". Returning true marks
        // the menu click as handled.
        viewPager.setCurrentItem(0);
        requireContext().sendBroadcast(new Intent("action_refresh_home"));
        return true;
    }

    private void closeDrawer() {
        // Looks up the drawer on every call instead of using the drawerLayout field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Builds the drawer toggle in the same way initViews does: the default hamburger indicator is
     * turned off, and a drawable that depends on the theme is used as the home-as-up icon.
     */
    private void setupDrawerToggle() {
        drawerLayout = findViewById(R.id.drawer_layout);
        final int drawableToggle = ThemeHelper.isLightTheme() ? R.drawable.ic_noti : R.drawable.nt_ic_noti;
        final Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableToggle, requireActivity().getTheme());
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the drawer indicator disabled, the toggle shows the custom home-as-up drawable, and
        // taps go to the toolbar navigation listener instead of opening the drawer by default.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.syncState();
        drawerToggle.setHomeAsUpIndicator(drawable);
        drawerToggle.setToolbarNavigationClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        // While the current page still waits for its first load, a navigation tap does nothing.
        if (pagerAdapter.getCurrentFragment() != null && pagerAdapter.getCurrentFragment().firstLoad) {
            return;
        }
        // isDrawerVisible is also true while the drawer is still sliding, so a tap during the
        // animation closes it instead of reopening it.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    private void applyStatusBarStyle() {
        // Lollipop and newer get a fully transparent status bar; KitKat gets a translucent one,
        // and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBarTransparent(requireActivity().getWindow());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setStatusBarTranslucent(requireActivity().getWindow());
        }
    }

    @Override
    public final void initViews() {
        // Order matters here: the views and receiver are wired first, and the data loader started
        // near the end creates the pager once locations are read.
        Logger.log("xxx init home page");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the status bar translucent on Lollipop and newer by setting the flag directly
            // on the host window.
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // This cast means the fragment must be hosted by MainActivity; any other host throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) requireContext();
        callbacks = mainActivity.locationCallbacks;
        // If the activity has no LocationCallbacks yet, registration is skipped, and title, add
        // and delete callbacks will not reach this fragment.
        if (callbacks != null) {
            this.callbacks.setDataCallback(this);
            this.callbacks.setItemActionListener(this);
        }
        titleText = findViewById(R.id.toolbar_title);
        nameText = findViewById(R.id.tv_your_name);
        // Falls back to the localized "you" string when no name has been saved, so the greeting
        // always reads as "hi" followed by a name.
        final String name = PreferenceHelper.getInstance().get("save_your_name", String.class, getString(R.string.you));
        nameText.setText(getString(R.string.hi) + " " + name);
        temperatureSwitch = findViewById(R.id.switch_temperature);
        // Position 0 stands for Celsius, and any other unit selects position 1.
        temperatureSwitch.setCheckedTogglePosition(TemperatureHelper.isCelsius() ? 0 : 1);
        // The listener is attached after the initial position is set, which keeps the set call
        // above from counting as a user toggle.
        temperatureSwitch.setOnToggleSwitchChangeListener(this::onTemperatureToggled);

        manageLocationIcon = findViewById(R.id.iv_manage_location);
        temperatureIcon = findViewById(R.id.iv_temperature);
        notificationIcon = findViewById(R.id.iv_notification);
        prepareDayIcon = findViewById(R.id.iv_prepare_yourday);
        unitsIcon = findViewById(R.id.iv_units_settings);
        widgetIcon = findViewById(R.id.iv_weather_widget);
        timeToUpdateIcon = findViewById(R.id.iv_time_to_update);
        yourNameIcon = findViewById(R.id.iv_your_name);
        themeIcon = findViewById(R.id.iv_theme);
        moreAppIcon = findViewById(R.id.iv_more_app);
        shareIcon = findViewById(R.id.iv_share);
        functionIcon = findViewById(R.id.iv_function);

        // Each drawer icon picks a light or dark drawable from ThemeHelper.isLightTheme(), checked
        // again for every icon.
        manageLocationIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_manager_local : R.drawable.ic_manager_local_dark));
        prepareDayIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_yourday : R.drawable.ic_yourday_dark));
        temperatureIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_temper : R.drawable.nt_ic_temper));
        notificationIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_notifi : R.drawable.nt_ic_notifi));
        unitsIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_unit : R.drawable.nt_ic_unit));
        widgetIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_widget : R.drawable.nt_ic_widget));
        timeToUpdateIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_time : R.drawable.nt_ic_time));
        yourNameIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_yourname : R.drawable.nt_ic_yourname));
        themeIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_themes : R.drawable.nt_ic_themes));
        moreAppIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_more_app : R.drawable.ic_more_app_dark));
        shareIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_share : R.drawable.nt_ic_share));
        functionIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_funcition : R.drawable.ic_funcition_dark));

        // The filter lists seven actions, and the receiver only acts on three of them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_add_location");
        intentFilter.addAction("action_open_tab_weather");
        intentFilter.addAction("update_title_location_name");
        intentFilter.addAction("action_change_value_temperature");
        intentFilter.addAction("action_update_ui_main");
        intentFilter.addAction("action_reload_page");
        intentFilter.addAction("complete_first_loading_weather");
        // Registered on the context, so it must be unregistered in onDestroy; otherwise the
        // receiver outlives the fragment.
        requireContext().registerReceiver(updateReceiver, intentFilter);

        // Creates the drawer toggle inline with the same steps as setupDrawerToggle.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        this.drawerLayout = drawer;
        final int drawableToggle = ThemeHelper.isLightTheme() ? R.drawable.ic_noti : R.drawable.nt_ic_noti;
        final Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableToggle, requireActivity().getTheme());
        drawerToggle = new ActionBarDrawerToggle(
                getActivity(),
                drawer,
                this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.syncState();
        drawerToggle.setHomeAsUpIndicator(drawable);
        drawerToggle.setToolbarNavigationClickListener(this::onNavigationClick);

        // Every drawer entry shares this fragment as its click listener, and onClick tells them
        // apart by view id.
        findViewById(R.id.view_manage_location).setOnClickListener(this);
        findViewById(R.id.view_notification).setOnClickListener(this);
        findViewById(R.id.view_prepare_your_day).setOnClickListener(this);
        findViewById(R.id.view_function).setOnClickListener(this);
        findViewById(R.id.view_temperature).setOnClickListener(this);
        findViewById(R.id.view_theme).setOnClickListener(this);
        findViewById(R.id.view_units_settings).setOnClickListener(this);
        findViewById(R.id.view_your_name).setOnClickListener(this);
        findViewById(R.id.view_share).setOnClickListener(this);
        findViewById(R.id.view_more_app).setOnClickListener(this);
        findViewById(R.id.time_to_update).setOnClickListener(this);
        findViewById(R.id.view_background).setOnClickListener(this);
        findViewById(R.id.view_weather_widget).setOnClickListener(this);

        // Reads locations off the main thread; the pager and indicators exist only after the
        // task's onPostExecute calls setupViewPager.
        new HomeDataLoader().execute();
        // The banner is loaded only when ads have not been removed; otherwise the container stays
        // empty.
        if (!MyApplication.isAdsRemoved) {
            FrameLayout flAdBanner = findViewById(R.id.fl_ad_banner);
            new AdBannerLoader(requireContext(), flAdBanner)
                    .setAdSize(AdSize.BANNER)
                    .setAdUnitId(getString(R.string.admod_banner_id))
                    .load();
        }
    }

    /**
     * Loads the same banner as the end of initViews, under the same check for removed ads.
     */
    private void loadBannerAd() {
        if (!MyApplication.isAdsRemoved) {
            FrameLayout flAdBanner = findViewById(R.id.fl_ad_banner);
            new AdBannerLoader(requireContext(), flAdBanner)
                    .setAdSize(AdSize.BANNER)
                    .setAdUnitId(getString(R.string.admod_banner_id))
                    .load();
        }
    }

    /**
     * Repeats the view-binding half of initViews: it hooks up the callbacks, greeting, temperature
     * switch and themed icons, but does not register a receiver, set click listeners or load data.
     */
    private void bindViews() {
        MainActivity mainActivity = (MainActivity) requireContext();
        callbacks = mainActivity.locationCallbacks;
        if (callbacks != null) {
            this.callbacks.setDataCallback(this);
            this.callbacks.setItemActionListener(this);
        }
        titleText = findViewById(R.id.toolbar_title);
        nameText = findViewById(R.id.tv_your_name);
        final String name = PreferenceHelper.getInstance().get("save_your_name", String.class, getString(R.string.you));
        nameText.setText(getString(R.string.hi) + " " + name);
        temperatureSwitch = findViewById(R.id.switch_temperature);
        temperatureSwitch.setCheckedTogglePosition(TemperatureHelper.isCelsius() ? 0 : 1);
        temperatureSwitch.setOnToggleSwitchChangeListener(this::onTemperatureToggled);

        manageLocationIcon = findViewById(R.id.iv_manage_location);
        temperatureIcon = findViewById(R.id.iv_temperature);
        notificationIcon = findViewById(R.id.iv_notification);
        prepareDayIcon = findViewById(R.id.iv_prepare_yourday);
        unitsIcon = findViewById(R.id.iv_units_settings);
        widgetIcon = findViewById(R.id.iv_weather_widget);
        timeToUpdateIcon = findViewById(R.id.iv_time_to_update);
        yourNameIcon = findViewById(R.id.iv_your_name);
        themeIcon = findViewById(R.id.iv_theme);
        moreAppIcon = findViewById(R.id.iv_more_app);
        shareIcon = findViewById(R.id.iv_share);
        functionIcon = findViewById(R.id.iv_function);

        manageLocationIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_manager_local : R.drawable.ic_manager_local_dark));
        prepareDayIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_yourday : R.drawable.ic_yourday_dark));
        temperatureIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_temper : R.drawable.nt_ic_temper));
        notificationIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_notifi : R.drawable.nt_ic_notifi));
        unitsIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_unit : R.drawable.nt_ic_unit));
        widgetIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_widget : R.drawable.nt_ic_widget));
        timeToUpdateIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_time : R.drawable.nt_ic_time));
        yourNameIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_yourname : R.drawable.nt_ic_yourname));
        themeIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_themes : R.drawable.nt_ic_themes));
        moreAppIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_more_app : R.drawable.ic_more_app_dark));
        shareIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_share : R.drawable.nt_ic_share));
        functionIcon.setImageResource((ThemeHelper.isLightTheme() ? R.drawable.ic_funcition : R.drawable.ic_funcition_dark));
    }

    /**
     * Writes true under "is_temperature_f" when position 0 is picked and false otherwise, then
     * announces the change with the "action_change_value_temperature_from_main" broadcast.
     */
    private void onTemperatureToggled(int position, boolean isChecked) {
        PreferenceHelper.getInstance().put("is_temperature_f", position == 0);
        requireContext().sendBroadcast(new Intent("action_change_value_temperature_from_main"));
    }

    /**
     * Registers the receiver for the same seven actions as initViews. Each registration needs its
     * own matching unregister.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_add_location");
        intentFilter.addAction("action_open_tab_weather");
        intentFilter.addAction("update_title_location_name");
        intentFilter.addAction("action_change_value_temperature");
        intentFilter.addAction("action_update_ui_main");
        intentFilter.addAction("action_reload_page");
        intentFilter.addAction("complete_first_loading_weather");
        requireContext().registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Routes the same thirteen drawer entries to onClick as initViews does.
     */
    private void setClickListeners() {
        findViewById(R.id.view_manage_location).setOnClickListener(this);
        findViewById(R.id.view_notification).setOnClickListener(this);
        findViewById(R.id.view_prepare_your_day).setOnClickListener(this);
        findViewById(R.id.view_function).setOnClickListener(this);
        findViewById(R.id.view_temperature).setOnClickListener(this);
        findViewById(R.id.view_theme).setOnClickListener(this);
        findViewById(R.id.view_units_settings).setOnClickListener(this);
        findViewById(R.id.view_your_name).setOnClickListener(this);
        findViewById(R.id.view_share).setOnClickListener(this);
        findViewById(R.id.view_more_app).setOnClickListener(this);
        findViewById(R.id.time_to_update).setOnClickListener(this);
        findViewById(R.id.view_background).setOnClickListener(this);
        findViewById(R.id.view_weather_widget).setOnClickListener(this);
    }

    /**
     * Builds the pager from the current contents of locations, so it must run after the list has
     * been loaded or seeded.
     */
    private void setupViewPager() {
        wormDotsIndicator = findViewById(R.id.worm_dots_indicator);
        viewPager = findViewById(R.id.viewPager);
        circleIndicator = findViewById(R.id.indicator);
        // A new adapter is created on every call, built from the child fragment manager and the
        // shared locations list.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), locations);
        viewPager.setPageTransformer(false, new DepthPageTransformer());

        // Lollipop and newer show the worm-dots indicator, and older versions show the circle
        // indicator; exactly one is visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wormDotsIndicator.setVisibility(View.VISIBLE);
            circleIndicator.setVisibility(View.GONE);

        } else {
            wormDotsIndicator.setVisibility(View.GONE);
            circleIndicator.setVisibility(View.VISIBLE);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Each selection is saved as "current_tab_weather" and broadcast as "reload
                // fragment" with the index under "current_tab".
                Logger.log("onPageSelected " + position);
                PreferenceHelper.getInstance().put("current_tab_weather", position);
                requireContext().sendBroadcast(new Intent("reload fragment").putExtra("current_tab", position));
            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });
        // The page listener is added before the adapter is set.
        viewPager.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(viewPager);
        // Keeps every location page alive off screen. For example, with 4 locations the limit is
        // 4, so swiping back never rebuilds a page.
        viewPager.setOffscreenPageLimit(locations.size());
        viewPager.setCurrentItem(0);
        wormDotsIndicator.setViewPager(viewPager);
        // Written directly so that the stored tab matches the page shown after a rebuild, without
        // relying on a selection event.
        PreferenceHelper.getInstance().put("current_tab_weather", 0);

        // The drawer root is looked up on the activity and may be missing, so the color is applied
        // only when it is found: white for the light theme, black otherwise.
        View view = requireActivity().findViewById(R.id.drawer_layout);
        if (view != null) {
            view.setBackgroundColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));
        }
    }

    /**
     * Applies the same theme background to the drawer root as the end of setupViewPager, and
     * returns early if the view is missing.
     */
    private void updateBackgroundColor() {
        View view = requireActivity().findViewById(R.id.drawer_layout);
        if (view == null) {
            return;
        }
        view.setBackgroundColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));
    }

    /**
     * Starts a fresh loader. An AsyncTask instance can run only once, so each reload needs a new
     * one.
     */
    private void reloadLocations() {
        new HomeDataLoader().execute();
    }

    /**
     * Adds the widget screen on top of the main container and puts it on the back stack, so Back
     * returns to this screen.
     */
    private void showWeatherWidget() {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left)
                .add(R.id.main_container, WeatherFragment2.newInstance())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Adds BackgroundFragment with an empty arguments bundle, using the same slide animations and
     * back-stack entry as the other drawer screens.
     */
    private void showBackgroundFragment() {
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left);
        Bundle args = new Bundle();
        BackgroundFragment fragment = new BackgroundFragment();
        fragment.setArguments(args);
        transaction.add(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void showUpdateIntervalDialog() {
        // The preference stores a list index, not minutes. The default 1 selects "1 hour", and
        // picking "2 hours" stores 2.
        final int timeToUpdate = PreferenceHelper.getInstance().get("time_to_update", Integer.class, 1);
        // Five options with indexes 0 to 4: 30 minutes, then 1, 2, 3 and 4 hours.
        String[] options = new String[]{"30 " + getString(R.string.minute), "1 " + getString(R.string.hour), "2 " + getString(R.string.hours), "3 " + getString(R.string.hours), "4 " + getString(R.string.hours)};
        ChoiceDialogs.showSingleChoice(
                getContext(),
                getString(R.string.time_to_update),
                options,
                timeToUpdate,
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // Only the index is saved. The dialog itself is not dismissed here.
                        PreferenceHelper.getInstance().put("time_to_update", which);
                    }
                });
    }

    /**
     * Sends plain text through ACTION_SEND: a store listing address that ends with this app's
     * package name.
     */
    private void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Shows the name dialog, prefilled with the saved name and with the cursor at the end. OK
     * saves through saveNameFromInput, and Cancel only dismisses.
     */
    private void showYourNameDialog() {
        closeDrawer();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), ThemeHelper.getDialogTheme());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_input_your_name, null);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        final EditText edtNameFile = v.findViewById(R.id.edt_name_file);
        edtNameFile.setText(PreferenceHelper.getInstance().get("save_your_name", String.class, getString(R.string.you)));
        edtNameFile.setSelection(edtNameFile.getText().toString().length());
        v.findViewById(R.id.btn_ok).setOnClickListener((View view) -> saveNameFromInput(edtNameFile, dialog, view));
        v.findViewById(R.id.btn_cancel).setOnClickListener((View view) -> dismissDialog(dialog, view));
        dialog.show();
    }

    @Override
    public final void onClick(View view) {
        // Ids that match no case fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.time_to_update:
                closeDrawer();
                // Same index scheme as showUpdateIntervalDialog: default 1 selects the one-hour
                // entry.
                final int timeToUpdate = PreferenceHelper.getInstance().get("time_to_update", Integer.class, 1);
                String[] options = new String[]{"30 " + getString(R.string.minute), "1 " + getString(R.string.hour), "2 " + getString(R.string.hours), "3 " + getString(R.string.hours), "4 " + getString(R.string.hours)};
                ChoiceDialogs.showSingleChoice(
                        getContext(),
                        getString(R.string.time_to_update),
                        options,
                        timeToUpdate,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                PreferenceHelper.getInstance().put("time_to_update", which);
                            }
                        });
                break;
            case R.id.view_background:
                closeDrawer();
                // Uses add instead of replace, so the home fragment stays underneath the new
                // screen.
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.animation_left_to_right,
                                R.anim.animation_right_to_left,
                                R.anim.animation_left_to_right,
                                R.anim.animation_right_to_left);
                Bundle args = new Bundle();
                BackgroundFragment fragment = new BackgroundFragment();
                fragment.setArguments(args);
                transaction.add(R.id.main_container, fragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.view_function:
                Bundle functionArgs = new Bundle();
                FunctionFragment functionFragment = new FunctionFragment();
                functionFragment.setArguments(functionArgs);
                showFragment(functionFragment);
                closeDrawer();
                break;

            case R.id.view_manage_location:
                Bundle manageLocationArgs = new Bundle();
                ManageLocationFragment manageLocationFragment = new ManageLocationFragment();
                manageLocationFragment.setArguments(manageLocationArgs);
                // Registering as resultListener lets the location screen report back to this
                // fragment.
                manageLocationFragment.resultListener = this;
                addFragment(manageLocationFragment, 1);
                requireActivity();
                MainActivity.refreshActionBar();
                closeDrawer();
                break;

            case R.id.view_more_app:
                closeDrawer();
                // Shows the dialog through this fragment's FragmentManager under the tag
                // "CrsDialogFragment".
                FragmentManager fm = getFragmentManager();
                MoreAppDialog dialog = new MoreAppDialog();
                dialog.show(fm, "CrsDialogFragment");
                break;

            case R.id.view_notification:
                showFragment(NotificationSettingsFragment.newInstance());
                requireActivity();
                MainActivity.refreshActionBar();
                closeDrawer();
                break;

            case R.id.view_prepare_your_day:
                showFragment(PrepareYourDayFragment.newInstance());
                requireActivity();
                MainActivity.refreshActionBar();
                closeDrawer();
                break;

            case R.id.view_share:
                closeDrawer();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The package name is read from getContext(), which is non-null only while the
                // fragment is attached.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;

            case R.id.view_theme:
                closeDrawer();
                // The default index is 1, which is "dark" in the list below. Picking "light"
                // stores 0.
                final int themeIndex = PreferenceHelper.getInstance().get("theme", Integer.class, 1);
                ChoiceDialogs.showSingleChoice(
                        getContext(),
                        getString(R.string.themes),
                        new String[]{getContext().getString(R.string.light), getString(R.string.dark)},
                        themeIndex,
                        this::onThemeSelected);
                break;

            case R.id.view_units_settings:
                requireActivity();
                MainActivity.refreshActionBar();
                addFragment(UnitSettingFragment.newInstance(), 1);
                closeDrawer();
                break;

            case R.id.view_your_name:
                closeDrawer();
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), ThemeHelper.getDialogTheme());
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View v = inflater.inflate(R.layout.dialog_input_your_name, null);
                builder.setView(v);
                // The dialog is created before the buttons are wired so that both lambdas can
                // dismiss this same instance.
                final AlertDialog nameDialog = builder.create();
                final EditText edtNameFile = v.findViewById(R.id.edt_name_file);
                edtNameFile.setText(PreferenceHelper.getInstance().get("save_your_name", String.class, getString(R.string.you)));
                // Places the cursor after the last character of the prefilled name.
                edtNameFile.setSelection(edtNameFile.getText().toString().length());
                v.findViewById(R.id.btn_ok).setOnClickListener(okButton -> saveNameFromInput(edtNameFile, nameDialog, okButton));
                v.findViewById(R.id.btn_cancel).setOnClickListener((View cancelButton) -> dismissDialog(nameDialog, cancelButton));
                nameDialog.show();
                break;
            case R.id.view_weather_widget:
                closeDrawer();
                // Opens WeatherFragment2 on top of the main container with the shared animations,
                // and Back returns here.
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.animation_left_to_right,
                                R.anim.animation_right_to_left,
                                R.anim.animation_left_to_right,
                                R.anim.animation_right_to_left)
                        .add(R.id.main_container, WeatherFragment2.newInstance())
                        .addToBackStack(null)
                        .commit();
                requireActivity();
                MainActivity.refreshActionBar();
                break;

            default:
                break;
        }

    }

    private void onThemeSelected(DialogInterface dialogInterface, int which) {
        // The index is stored as given: 0 for light and 1 for dark, following the option order in
        // onClick.
        dialogInterface.dismiss();
        PreferenceHelper.getInstance().put("theme", which);
        // Restart from the splash screen so the new theme is applied everywhere
        Intent intent = new Intent(requireContext(), SplashActivity.class);
        // NEW_TASK together with CLEAR_TOP starts the splash screen as the new entry point, and
        // finish() then closes the current activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * Shared path for drawer screens: it adds the fragment to R.id.main_container with enter,
     * exit, pop-enter and pop-exit animations and a back-stack entry, so Back removes it.
     */
    private void showFragment(ToolbarFragment fragment) {
        final FragmentTransaction transaction = requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right,
                        R.anim.animation_right_to_left);
        transaction.add(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void saveNameFromInput(EditText edtNameFile, AlertDialog dialog, View v) {
        // Whitespace is trimmed first, so an input of only spaces counts as empty.
        String name = edtNameFile.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            // On empty input a toast is shown and the dialog stays open for another try; nothing
            // is saved.
            Toast.makeText(requireContext(), getString(R.string.please_input_your_name), Toast.LENGTH_SHORT).show();
            return;
        }
        // The greeting is updated right away and the name is also saved, so the next initViews
        // shows the same text.
        nameText.setText(getString(R.string.hi) + " " + name);
        PreferenceHelper.getInstance().put("save_your_name", name);
        dialog.dismiss();
    }

    /**
     * The tapped view is ignored; it exists only to fit the click-listener lambda.
     */
    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }


    /**
     * Same save path as saveNameFromInput but it takes the text as given, so surrounding spaces
     * are not trimmed.
     */
    private void saveName(String name, AlertDialog dialog) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(requireContext(), getString(R.string.please_input_your_name), Toast.LENGTH_SHORT).show();
            return;
        }
        nameText.setText(getString(R.string.hi) + " " + name);
        PreferenceHelper.getInstance().put("save_your_name", name);
        dialog.dismiss();
    }


    @Override
    public final void onDestroy() {
        // The try block catches the IllegalArgumentException thrown when the receiver is not
        // registered, and the IllegalStateException from requireContext when the fragment is
        // detached.
        try {
            requireContext().unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onDestroy runs after the unregister attempt, whether or not that attempt threw.
        super.onDestroy();
    }

    /**
     * Stores the theme index and restarts from SplashActivity with the same flags as
     * onThemeSelected, but has no dialog to dismiss.
     */
    private void applyTheme(int themeIndex) {
        PreferenceHelper.getInstance().put("theme", themeIndex);
        Intent intent = new Intent(requireContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.framgent_main;
    }

    @Override
    public final void onTitleLoaded(String locationName, int position) {
        // requireActivity throws when the fragment is detached, so callbacks that arrive after
        // detach are dropped here.
        if (!isAdded()) return;
        // Moves the title update onto the UI thread, since the callback may arrive on another
        // thread.
        requireActivity().runOnUiThread(() -> updateTitleText(locationName, position));
    }

    private void updateTitleText(String locationName, int position) {
        Logger.log("current item: " + titleText);
        // Sets the title only when the reporting position is the page on screen, the same rule the
        // receiver uses.
        if (titleText != null && position == viewPager.getCurrentItem()) {
            titleText.setText(locationName);
        }
    }

    @Override
    public final void onLocationAdded(LocationModel location) {
        // The selection is read before the list changes so that it can be restored afterwards.
        int currentSelectedTab = viewPager.getCurrentItem();
        locations.add(location);
        // notifyDataSetChanged is followed by a new offscreen limit and rebinding both indicators,
        // so the dots count the new page.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(locations.size());
        circleIndicator.setViewPager(viewPager);
        wormDotsIndicator.setViewPager(viewPager);
        // If the pager shows page 0 after the refresh, it stays on page 0.
        if (viewPager.getCurrentItem() == 0) {
            return;
        }
        // Clamps the saved tab to the last valid index. For example, with 3 locations and tab 2
        // selected, after the add the size is 4, and tab 2 is restored.
        if (currentSelectedTab >= locations.size()) {
            viewPager.setCurrentItem(locations.size() - 1);
        } else {
            viewPager.setCurrentItem(currentSelectedTab);
        }
    }

    /**
     * Does nothing with the list it receives.
     */
    @Override
    public final void onHourlyForecastLoaded(List<Alert> list) {
    }

    /**
     * Does nothing with the list it receives.
     */
    @Override
    public final void onDailyForecastLoaded(List<AirQualityData> list) {
    }

    @Override
    public final void onLocationDeleted(int position) {
        // The selection is read first: the adapter is then detached before the remove so the
        // pager does not query a list that just shrank, and that resets the pager to 0.
        int currentSelectedTab = viewPager.getCurrentItem();
        viewPager.setAdapter(null);
        // position must be a valid index; List.remove throws IndexOutOfBoundsException otherwise.
        locations.remove(position);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(locations.size());
        circleIndicator.setViewPager(viewPager);
        wormDotsIndicator.setViewPager(viewPager);
        Logger.log("xxx reload adapter after deleted " + viewPager.getCurrentItem());
        // If page 0 was shown, it stays on page 0, where re-setting the adapter leaves the pager.
        if (currentSelectedTab == 0) {
            return;
        }
        // Clamps the saved tab after the removal. For example, with 4 locations on tab 3, deleting
        // position 1 leaves size 3, so 3 >= 3 and the pager moves to tab 2. On tab 1, deleting
        // position 3 keeps tab 1.
        if (currentSelectedTab >= locations.size()) {
            viewPager.setCurrentItem(locations.size() - 1);
        } else {
            viewPager.setCurrentItem(currentSelectedTab);
        }
    }

    @Override
    public final void onLocationSelected(int position) {
        // Only moves the pager; the title then follows through onPageSelected and the title
        // callbacks.
        viewPager.setCurrentItem(position);
    }

    /**
     * Raw AsyncTask: doInBackground refills locations on a worker thread, and onPostExecute runs
     * on the main thread to seed a default entry if needed and then build the pager.
     */
    final class HomeDataLoader extends AsyncTask {
        private HomeDataLoader() {
        }

        /**
         * Does the same refill as doInBackground: it clears the shared list and then adds every
         * stored location.
         */
        private Void loadLocations() {
            locations.clear();
            locations.addAll(LocationDbHelper.getInstance(getContext()).getAllLocations());
            return null;
        }

        /**
         * Follows the same seed-then-build steps as onPostExecute.
         */
        private void onLoadComplete(Void v) {
            super.onPostExecute(v);
            if (locations.size() == 0) {
                SQLiteDatabase db = LocationDbHelper.getInstance(getContext()).getWritableDatabase();
                ContentValues newValues = new ContentValues();
                newValues.put("set_home", 1);
                newValues.put("listener_key", "home");
                newValues.put("location_key", "home");
                db.insert("tl_location", null, newValues);
                db.close();
                LocationModel location = new LocationModel();
                location.nickname = "home";
                location.key = "home";
                location.index = 0;
                locations.add(location);
            }
            setupViewPager();
        }

        @Override
        protected final Object doInBackground(Object[] objects) {
            // The list is cleared first, so a reload replaces the contents instead of appending
            // duplicates.
            locations.clear();
            locations.addAll(LocationDbHelper.getInstance(getContext()).getAllLocations());
            return null;
        }

        @Override
        protected final void onPostExecute(Object object) {
            super.onPostExecute(object);
            // With no stored locations, seed a default "home" entry so the pager has a page
            if (locations.size() == 0) {
                // Writes a row to "tl_location" with set_home 1 and both keys set to "home", then
                // closes the database right after the insert.
                SQLiteDatabase db = LocationDbHelper.getInstance(getContext()).getWritableDatabase();
                ContentValues newValues = new ContentValues();
                newValues.put("set_home", 1);
                newValues.put("listener_key", "home");
                newValues.put("location_key", "home");
                db.insert("tl_location", null, newValues);
                db.close();
                // The in-memory model mirrors the row just written, with index 0, so the pager
                // gets exactly one page without reading the database again.
                LocationModel location = new LocationModel();
                location.nickname = "home";
                location.key = "home";
                location.index = 0;
                locations.add(location);
            }
            // Runs on every load, so each reload builds a new adapter and resets the pager to tab
            // 0.
            setupViewPager();
        }
    }
}

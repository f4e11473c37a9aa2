/*
 * Holds typed references to 42 views of the framgent_main layout, its DrawerLayout root included,
 * so callers reach them without findViewById. A concrete subclass finds the views in the inflated
 * tree and passes them to the constructor, which stores each one in a public final field. There
 * are no binding variables and no observed fields, so these fields are everything the class
 * exposes. The static inflate and bind helpers give the layout id to DataBindingUtil, which
 * creates the registered implementation; the helper then casts it to this type. Each overload
 * without a DataBindingComponent argument passes the library's default component to its sibling
 * overload.
 */
package com.live.weatherforecast.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Abstract because ViewDataBinding leaves the rebinding methods (invalidateAll,
 * hasPendingBindings, setVariable, executeBindings, onFieldChange) abstract, and the
 * implementation class supplies them. Callers can hold this type.
 */
public abstract class FragmentMainBinding extends android.databinding.ViewDataBinding {
  /**
   * Root of the layout. The implementation takes it from slot 0 of the mapped view array, not by
   * an id entry, and clears its tag after mapping.
   */
  @NonNull
  public final android.support.v4.widget.DrawerLayout drawerLayout;
  @NonNull
  public final android.widget.FrameLayout flAdBanner;
  /**
   * This CircleIndicator comes from the view with id indicator. The class also holds a
   * WormDotsIndicator at the end of the field list, so the row of fields carries both indicators.
   */
  @NonNull
  public final me.relex.circleindicator.CircleIndicator circleIndicator;
  @NonNull
  public final android.widget.ImageView ivBackground;
  @NonNull
  public final android.widget.ImageView ivFunction;
  @NonNull
  public final android.widget.ImageView ivManageLocation;
  @NonNull
  public final android.widget.ImageView ivMoreApp;
  @NonNull
  public final android.widget.ImageView ivNotification;
  @NonNull
  public final android.widget.ImageView ivPrepareYourDay;
  @NonNull
  public final android.widget.ImageView ivProVersion;
  @NonNull
  public final android.widget.ImageView ivShare;
  @NonNull
  public final android.widget.ImageView ivTemperature;
  @NonNull
  public final android.widget.ImageView ivTheme;
  @NonNull
  public final android.widget.ImageView ivTimeToUpdate;
  @NonNull
  public final android.widget.ImageView ivUnitsSettings;
  @NonNull
  public final android.widget.ImageView ivWeatherWidget;
  @NonNull
  public final android.widget.ImageView ivYourName;
  @NonNull
  public final android.support.design.widget.NavigationView navView;
  /**
   * An app-specific view type. If the layout declares a different class for switch_temperature,
   * the cast in the implementation fails at construction.
   */
  @NonNull
  public final com.live.weatherforecast.custom.ToggleSwitch switchTemperature;
  @NonNull
  public final android.support.constraint.ConstraintLayout timeToUpdate;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  @NonNull
  public final android.widget.TextView toolbarTitle;
  @NonNull
  public final android.widget.TextView tvManageLocation;
  @NonNull
  public final android.widget.TextView tvYourName;
  @NonNull
  public final android.support.constraint.ConstraintLayout view9;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewBackground;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewFunction;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewManageLocation;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewMoreApp;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewNotification;
  /**
   * Holds the ConstraintLayout whose id is view_pager. The ViewPager itself, id viewPager, is the
   * next field, and the two names are easy to swap.
   */
  @NonNull
  public final android.support.constraint.ConstraintLayout viewPagerContainer;
  @NonNull
  public final android.support.v4.view.ViewPager viewPager;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewPrepareYourDay;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewProVersion;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewShare;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewTemperature;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewTheme;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewToolbar;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewUnitsSettings;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewWeatherWidget;
  @NonNull
  public final android.support.constraint.ConstraintLayout viewYourName;
  @NonNull
  public final com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator wormDotsIndicator;
  /**
   * Parameter order must match the order in which the implementation passes its cast array slots.
   * Adding a view therefore means adding a field, a parameter and an assignment here, plus an id
   * entry, a slot and a cast in the implementation.
   */
  protected FragmentMainBinding(android.databinding.DataBindingComponent bindingComponent, View root_
      , android.support.v4.widget.DrawerLayout drawerLayout
      , android.widget.FrameLayout flAdBanner
      , me.relex.circleindicator.CircleIndicator circleIndicator
      , android.widget.ImageView ivBackground
      , android.widget.ImageView ivFunction
      , android.widget.ImageView ivManageLocation
      , android.widget.ImageView ivMoreApp
      , android.widget.ImageView ivNotification
      , android.widget.ImageView ivPrepareYourDay
      , android.widget.ImageView ivProVersion
      , android.widget.ImageView ivShare
      , android.widget.ImageView ivTemperature
      , android.widget.ImageView ivTheme
      , android.widget.ImageView ivTimeToUpdate
      , android.widget.ImageView ivUnitsSettings
      , android.widget.ImageView ivWeatherWidget
      , android.widget.ImageView ivYourName
      , android.support.design.widget.NavigationView navView
      , com.live.weatherforecast.custom.ToggleSwitch switchTemperature
      , android.support.constraint.ConstraintLayout timeToUpdate
      , android.support.v7.widget.Toolbar toolbar
      , android.widget.TextView toolbarTitle
      , android.widget.TextView tvManageLocation
      , android.widget.TextView tvYourName
      , android.support.constraint.ConstraintLayout view9
      , android.support.constraint.ConstraintLayout viewBackground
      , android.support.constraint.ConstraintLayout viewFunction
      , android.support.constraint.ConstraintLayout viewManageLocation
      , android.support.constraint.ConstraintLayout viewMoreApp
      , android.support.constraint.ConstraintLayout viewNotification
      , android.support.constraint.ConstraintLayout viewPagerContainer
      , android.support.v4.view.ViewPager viewPager
      , android.support.constraint.ConstraintLayout viewPrepareYourDay
      , android.support.constraint.ConstraintLayout viewProVersion
      , android.support.constraint.ConstraintLayout viewShare
      , android.support.constraint.ConstraintLayout viewTemperature
      , android.support.constraint.ConstraintLayout viewTheme
      , android.support.constraint.ConstraintLayout viewToolbar
      , android.support.constraint.ConstraintLayout viewUnitsSettings
      , android.support.constraint.ConstraintLayout viewWeatherWidget
      , android.support.constraint.ConstraintLayout viewYourName
      , com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator wormDotsIndicator
      ) {
    // The 0 is the number of observable local fields the base class tracks. No change listeners
    // are registered, which is why the implementation's onFieldChange has nothing to report.
    super(bindingComponent, root_, 0);
    this.drawerLayout = drawerLayout;
    this.flAdBanner = flAdBanner;
    this.circleIndicator = circleIndicator;
    this.ivBackground = ivBackground;
    this.ivFunction = ivFunction;
    this.ivManageLocation = ivManageLocation;
    this.ivMoreApp = ivMoreApp;
    this.ivNotification = ivNotification;
    this.ivPrepareYourDay = ivPrepareYourDay;
    this.ivProVersion = ivProVersion;
    this.ivShare = ivShare;
    this.ivTemperature = ivTemperature;
    this.ivTheme = ivTheme;
    this.ivTimeToUpdate = ivTimeToUpdate;
    this.ivUnitsSettings = ivUnitsSettings;
    this.ivWeatherWidget = ivWeatherWidget;
    this.ivYourName = ivYourName;
    this.navView = navView;
    this.switchTemperature = switchTemperature;
    this.timeToUpdate = timeToUpdate;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvManageLocation = tvManageLocation;
    this.tvYourName = tvYourName;
    this.view9 = view9;
    this.viewBackground = viewBackground;
    this.viewFunction = viewFunction;
    this.viewManageLocation = viewManageLocation;
    this.viewMoreApp = viewMoreApp;
    this.viewNotification = viewNotification;
    this.viewPagerContainer = viewPagerContainer;
    this.viewPager = viewPager;
    this.viewPrepareYourDay = viewPrepareYourDay;
    this.viewProVersion = viewProVersion;
    this.viewShare = viewShare;
    this.viewTemperature = viewTemperature;
    this.viewTheme = viewTheme;
    this.viewToolbar = viewToolbar;
    this.viewUnitsSettings = viewUnitsSettings;
    this.viewWeatherWidget = viewWeatherWidget;
    this.viewYourName = viewYourName;
    this.wormDotsIndicator = wormDotsIndicator;
  }
  /**
   * Inflates with the default component. When attachToRoot is true the new tree is added to root,
   * as with LayoutInflater. When it is false, root only supplies layout params.
   */
  @NonNull
  private static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  private static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil looks up the binding class registered for the layout id. The cast succeeds
    // only if that class is a FragmentMainBinding.
    return (FragmentMainBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.framgent_main, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent, so no container layout params are applied to the root.
   */
  @NonNull
  private static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  private static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passing a null parent and false for attach gives the detached form of the four-argument
    // inflate above.
    return (FragmentMainBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.framgent_main, null, false, bindingComponent);
  }
  /**
   * Wraps an already inflated framgent_main root instead of inflating a new tree.
   */
  private static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  private static FragmentMainBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The base class bind hands the component, view and layout id to the data binding library. The
    // view must be a root of this same layout, or the result is not this binding.
    return (FragmentMainBinding)bind(bindingComponent, view, R.layout.framgent_main);
  }
}

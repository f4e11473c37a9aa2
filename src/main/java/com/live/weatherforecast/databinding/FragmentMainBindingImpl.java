/*
 * Concrete binding for framgent_main. It locates the layout's views once, by id, and passes them
 * with their types to the parent constructor. It then keeps a dirty-flag word that only records
 * whether a rebind is pending. During construction, mapBindings walks the tree using the
 * id-to-slot table built in the static block. The constructor casts each slot in the parent's
 * parameter order, tags the root, and requests a first rebind. With no variables or observed
 * fields, executeBindings only clears the flag and writes nothing to the views.
 */
package com.live.weatherforecast.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.neildevapp.live.weatherforecast.widgetapp.R;

public final class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, starting at 1 because slot 0 is the
        // root. For example, view_pager maps to slot 1 and reaches the parent as
        // viewPagerContainer, while viewPager maps to slot 2 and becomes viewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.view_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.view_9, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.worm_dots_indicator, 8);
        sViewsWithIds.put(R.id.fl_ad_banner, 9);
        sViewsWithIds.put(R.id.nav_view, 10);
        sViewsWithIds.put(R.id.tv_your_name, 11);
        sViewsWithIds.put(R.id.view_manage_location, 12);
        sViewsWithIds.put(R.id.iv_manage_location, 13);
        sViewsWithIds.put(R.id.tv_manage_location, 14);
        sViewsWithIds.put(R.id.view_temperature, 15);
        sViewsWithIds.put(R.id.iv_temperature, 16);
        sViewsWithIds.put(R.id.switch_temperature, 17);
        sViewsWithIds.put(R.id.view_notification, 18);
        sViewsWithIds.put(R.id.iv_notification, 19);
        sViewsWithIds.put(R.id.view_prepare_your_day, 20);
        sViewsWithIds.put(R.id.iv_prepare_yourday, 21);
        sViewsWithIds.put(R.id.view_units_settings, 22);
        sViewsWithIds.put(R.id.iv_units_settings, 23);
        sViewsWithIds.put(R.id.view_background, 24);
        sViewsWithIds.put(R.id.iv_background, 25);
        sViewsWithIds.put(R.id.view_weather_widget, 26);
        sViewsWithIds.put(R.id.iv_weather_widget, 27);
        sViewsWithIds.put(R.id.time_to_update, 28);
        sViewsWithIds.put(R.id.iv_time_to_update, 29);
        sViewsWithIds.put(R.id.view_your_name, 30);
        sViewsWithIds.put(R.id.iv_your_name, 31);
        sViewsWithIds.put(R.id.view_function, 32);
        sViewsWithIds.put(R.id.iv_function, 33);
        sViewsWithIds.put(R.id.view_theme, 34);
        sViewsWithIds.put(R.id.iv_theme, 35);
        sViewsWithIds.put(R.id.view_pro_version, 36);
        sViewsWithIds.put(R.id.iv_pro_version, 37);
        sViewsWithIds.put(R.id.view_more_app, 38);
        sViewsWithIds.put(R.id.iv_more_app, 39);
        sViewsWithIds.put(R.id.view_share, 40);
        sViewsWithIds.put(R.id.iv_share, 41);
    }

    public FragmentMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 42 is the array size: the root in slot 0 plus the 41 ids registered above, in slots
        // 1 to 41. A new id needs slot 42 and this count raised to 43.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view in that slot has the declared class. If a view type changes in
     * the layout, construction throws ClassCastException here.
     */
    private FragmentMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (me.relex.circleindicator.CircleIndicator) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.support.design.widget.NavigationView) bindings[10]
            , (com.live.weatherforecast.custom.ToggleSwitch) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[28]
            , (android.support.v7.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (android.support.constraint.ConstraintLayout) bindings[32]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[38]
            , (android.support.constraint.ConstraintLayout) bindings[18]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[20]
            , (android.support.constraint.ConstraintLayout) bindings[36]
            , (android.support.constraint.ConstraintLayout) bindings[40]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.support.constraint.ConstraintLayout) bindings[34]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[26]
            , (android.support.constraint.ConstraintLayout) bindings[30]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[8]
            );
        // Clears the tag the layout left on the root, which mapBindings used to recognise it.
        // setRootTag then stores this binding on the root, so DataBindingUtil.getBinding can
        // return it from that view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Sets a nonzero dirty word and schedules a rebind, so hasPendingBindings is true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set. The first call here, from the constructor,
                // narrows it to 0x1, and executeBindings sets it back to 0. The lock keeps this
                // write and the reset in executeBindings from interleaving, and requestRebind runs
                // outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending, from construction or invalidateAll until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The parent was given zero observed fields, so no field change can arrive here.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty word; the views keep whatever the inflated layout gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the weather-detail layout to typed view references held by the base class, with no data
 * variables or binding expressions. A static table gives each layout id a slot number. The public
 * constructor has mapBindings fill a 71-slot array from the inflated tree using that table, and
 * the private constructor casts every slot (stock widgets plus custom chart, image and scroll
 * views) and passes them to the base constructor. A lock-guarded dirty flag tracks pending
 * rebinds: invalidateAll sets it, and executeBindings only clears it.
 */
package com.live.weatherforecast.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.neildevapp.live.weatherforecast.widgetapp.R;

public final class WeatherDetailBinding extends BaseWeatherDetailBinding {

    /**
     * Null because this layout has no included layouts, so only the ids in sViewsWithIds are
     * resolved.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the bindings array. Slots run from 1 to 70 with slot
     * 0 reserved for the root, and each number must equal the index the private constructor casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is cast to SwipeRefreshLayout, so the element with this id must be that class or
        // a subclass of it.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        // Slot 2 is cast to the custom ObservableHorizontalScrollView; declaring a plain scroll
        // view under this id would fail that cast at construction.
        sViewsWithIds.put(R.id.view_scroll, 2);
        sViewsWithIds.put(R.id.lnMain, 3);
        // Slot 4 is cast to the custom RoundedImageView rather than ImageView.
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.iv_rgb, 5);
        sViewsWithIds.put(R.id.view_current_condition, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_today, 8);
        sViewsWithIds.put(R.id.view_temerature1, 9);
        sViewsWithIds.put(R.id.tv_current_temperature, 10);
        sViewsWithIds.put(R.id.tv_temperature, 11);
        sViewsWithIds.put(R.id.iv_weather, 12);
        sViewsWithIds.put(R.id.tv_weather, 13);
        sViewsWithIds.put(R.id.view_max_min_temperature, 14);
        sViewsWithIds.put(R.id.tv_max, 15);
        sViewsWithIds.put(R.id.tv_max_temperature, 16);
        sViewsWithIds.put(R.id.tv_space, 17);
        sViewsWithIds.put(R.id.tv_min, 18);
        sViewsWithIds.put(R.id.tv_min_temperature, 19);
        sViewsWithIds.put(R.id.tv_winds, 20);
        sViewsWithIds.put(R.id.iv_more_winds, 21);
        sViewsWithIds.put(R.id.view_rainny, 22);
        sViewsWithIds.put(R.id.tv1, 23);
        sViewsWithIds.put(R.id.view_umbrella, 24);
        sViewsWithIds.put(R.id.tv_notify_umbrella, 25);
        sViewsWithIds.put(R.id.tv_rain_probability, 26);
        sViewsWithIds.put(R.id.iv_current_rain, 27);
        sViewsWithIds.put(R.id.view_coat, 28);
        sViewsWithIds.put(R.id.tv_notify_coat, 29);
        sViewsWithIds.put(R.id.iv_coat, 30);
        sViewsWithIds.put(R.id.view_notify_high_temperature, 31);
        sViewsWithIds.put(R.id.tv_notify_high_temperature, 32);
        sViewsWithIds.put(R.id.view_notify_low_temperature, 33);
        sViewsWithIds.put(R.id.tv_notify_low_temperature, 34);
        sViewsWithIds.put(R.id.view_weather_24h, 35);
        sViewsWithIds.put(R.id.text_next_24h, 36);
        sViewsWithIds.put(R.id.iv_more_hourly, 37);
        sViewsWithIds.put(R.id.rv_weather_24h, 38);
        sViewsWithIds.put(R.id.view_weather_7days, 39);
        sViewsWithIds.put(R.id.text_next_7days, 40);
        sViewsWithIds.put(R.id.iv_more_daily, 41);
        // Slot 42 is cast to HorizontalScrollView, while slot 43 just below is cast to the custom
        // DailyChart.
        sViewsWithIds.put(R.id.layout_daily, 42);
        sViewsWithIds.put(R.id.daily_chart, 43);
        sViewsWithIds.put(R.id.rv_weather_7days, 44);
        sViewsWithIds.put(R.id.view_current_condition1, 45);
        sViewsWithIds.put(R.id.view_humidity, 46);
        sViewsWithIds.put(R.id.iv_humidity, 47);
        sViewsWithIds.put(R.id.tv_humidity, 48);
        sViewsWithIds.put(R.id.tv_current_humidity, 49);
        sViewsWithIds.put(R.id.view_dew_point, 50);
        sViewsWithIds.put(R.id.iv_dew_point, 51);
        sViewsWithIds.put(R.id.tv_dew_point, 52);
        sViewsWithIds.put(R.id.tv_current_dew_point, 53);
        sViewsWithIds.put(R.id.view_cloud_cover, 54);
        sViewsWithIds.put(R.id.iv_cloud_cover, 55);
        sViewsWithIds.put(R.id.tv_cloud_cover, 56);
        sViewsWithIds.put(R.id.tv_current_cloud_cover, 57);
        sViewsWithIds.put(R.id.view_current_condition2, 58);
        sViewsWithIds.put(R.id.view_visibility, 59);
        sViewsWithIds.put(R.id.iv_visibility, 60);
        sViewsWithIds.put(R.id.tv_visibility, 61);
        sViewsWithIds.put(R.id.tv_current_visibility, 62);
        sViewsWithIds.put(R.id.view_uv_index, 63);
        sViewsWithIds.put(R.id.iv_uv_index, 64);
        sViewsWithIds.put(R.id.tv_uv_index, 65);
        sViewsWithIds.put(R.id.tv_current_uv_index, 66);
        sViewsWithIds.put(R.id.view_pressure, 67);
        sViewsWithIds.put(R.id.iv_pressure, 68);
        sViewsWithIds.put(R.id.tv_pressure, 69);
        // Highest slot in the table, so the array needs 70 + 1 = 71 entries.
        sViewsWithIds.put(R.id.tv_current_pressure, 70);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRoot;

    /**
     * Entry point for callers holding the already inflated root view. The 71 passed below must
     * grow with any new slot number, or mapBindings would be asked to store past the array's end.
     */
    public WeatherDetailBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array mapBindings produced. Every cast depends on the layout element under each id
     * being of the named class; a mismatch throws ClassCastException here, not later when the view
     * is used.
     */
    private WeatherDetailBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the first three are slots 43 (DailyChart), 4 (RoundedImageView) and 55 (ImageView).
        // Swapping two casts of the same type would compile but hand the wrong views to those base
        // fields.
        super(bindingComponent, root, (com.live.weatherforecast.custom.chart.DailyChart) bindings[43]
                , (com.live.weatherforecast.custom.rounerimage.RoundedImageView) bindings[4]
                , (android.widget.ImageView) bindings[55]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[68]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[64]
                , (android.widget.ImageView) bindings[60]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.HorizontalScrollView) bindings[42]
                , (android.support.constraint.ConstraintLayout) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[38]
                , (android.support.v7.widget.RecyclerView) bindings[44]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[20]
                , (android.support.constraint.ConstraintLayout) bindings[54]
                , (android.support.constraint.ConstraintLayout) bindings[28]
                , (android.support.constraint.ConstraintLayout) bindings[6]
                , (android.support.constraint.ConstraintLayout) bindings[45]
                , (android.support.constraint.ConstraintLayout) bindings[58]
                , (android.support.constraint.ConstraintLayout) bindings[50]
                , (android.support.constraint.ConstraintLayout) bindings[46]
                , (android.support.constraint.ConstraintLayout) bindings[14]
                , (android.support.constraint.ConstraintLayout) bindings[31]
                , (android.support.constraint.ConstraintLayout) bindings[33]
                , (android.support.constraint.ConstraintLayout) bindings[67]
                , (android.support.constraint.ConstraintLayout) bindings[22]
                , (com.live.weatherforecast.custom.ObservableHorizontalScrollView) bindings[2]
                , (android.support.constraint.ConstraintLayout) bindings[9]
                , (android.support.constraint.ConstraintLayout) bindings[24]
                , (android.support.constraint.ConstraintLayout) bindings[63]
                , (android.support.constraint.ConstraintLayout) bindings[59]
                , (android.support.constraint.ConstraintLayout) bindings[35]
                , (android.support.constraint.ConstraintLayout) bindings[39]
        );
        // Slot 0 holds the root layout and is not keyed in sViewsWithIds.
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears any tag left on the root layout from inflation before this binding is attached to
        // it.
        this.mRoot.setTag(null);
        // Associates this binding with the root view so the view can lead back to it.
        setRootTag(root);
        // Called after all base fields and mRoot are assigned. It swaps the all-ones initial dirty
        // value for 1 and schedules a rebind.
        invalidateAll();
    }

    /**
     * Writes the single dirty bit under the instance lock, so a concurrent executeBindings cannot
     * clear it halfway. The rebind request comes after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. Since only executeBindings zeroes the flags, this
     * stays true from construction until the first binding pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist for this layout: the id and value are ignored, nothing is kept, and the
     * call reports true for any input.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered here, so field changes never trigger a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The binding pass only resets the dirty flags, because no view properties are bound; views
     * are updated by whoever holds the base-class references.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for a daily forecast row. It maps the view tree once, passes four views to the
 * parent and keeps the RelativeLayout root in a private field. It accepts a DailyWeatherItem
 * through setVariable or setWeatherItem. The dirty word only signals a pending rebind.
 * executeBindings clears it and writes nothing from the item into the views.
 */
package com.live.weatherforecast.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.live.weatherforecast.data.weather.DailyWeatherItem;
import com.neildevapp.live.weatherforecast.widgetapp.R;

public final class ItemDailyWeatherBindingImpl extends ItemDailyWeatherBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 4 in this order; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_view, 1);
        sViewsWithIds.put(R.id.tv_rain_probability, 2);
        sViewsWithIds.put(R.id.iv_weather, 3);
        sViewsWithIds.put(R.id.tv_days, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDailyWeatherBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four ids registered above at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDailyWeatherBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 2,
        // tv_rain_probability, is passed last as tvRainProbability, and slot 4, tv_days, is passed
        // third as tvDays.
        super(bindingComponent, root
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The cast to RelativeLayout requires the row root to be that type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value, here 0x2, makes hasPendingBindings true until executeBindings
                // resets the word to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 1 leaves the item unchanged and makes the method return false.
        switch(variableId) {
            // binding variable id of the weather item
            case 1 :
                setWeatherItem((DailyWeatherItem) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeatherItem(@Nullable DailyWeatherItem WeatherItem) {
        // Stores the item in the parent's field, where getWeatherItem reads it back. A null clears
        // it.
        this.mWeatherItem = WeatherItem;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the dirty word; no view is updated from mWeatherItem here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a notification-settings layout to typed view references held by the base class, with no
 * data variables or binding expressions to evaluate. A static table maps each layout id to a slot
 * number. The public constructor has mapBindings walk the inflated tree and fill a 50-slot array
 * using that table, and the private constructor casts each slot to its view type and passes it to
 * the base constructor. A dirty flag, guarded by the instance lock, records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.live.weatherforecast.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.neildevapp.live.weatherforecast.widgetapp.R;

public final class NotificationSettingsBinding extends BaseNotificationSettingsBinding {

    /**
     * Null because no included layouts are declared, so mapBindings resolves only the views listed
     * in sViewsWithIds.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by view resource id and valued by the slot that view takes in the bindings array.
     * Slots run from 1 to 49 and slot 0 is left for the root, so each number here must match the
     * index the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers must stay unique; if two ids shared a slot, only one of the two views would
        // remain in that array entry.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_prepare_your_day, 2);
        sViewsWithIds.put(R.id.tv_infor, 3);
        sViewsWithIds.put(R.id.tv_umbrella, 4);
        sViewsWithIds.put(R.id.radio_umbrella, 5);
        sViewsWithIds.put(R.id.tv_coat, 6);
        sViewsWithIds.put(R.id.radio_coat, 7);
        sViewsWithIds.put(R.id.tv_high_temperature, 8);
        sViewsWithIds.put(R.id.radio_high_temperature, 9);
        sViewsWithIds.put(R.id.tv_low_temperature, 10);
        sViewsWithIds.put(R.id.radio_low_temperature, 11);
        sViewsWithIds.put(R.id.view_devider, 12);
        sViewsWithIds.put(R.id.tv_umbrella_setting, 13);
        sViewsWithIds.put(R.id.tv_about_umbrella, 14);
        sViewsWithIds.put(R.id.view_1, 15);
        sViewsWithIds.put(R.id.tv_notify_umbrella, 16);
        sViewsWithIds.put(R.id.tv_min_notify_umbrella, 17);
        sViewsWithIds.put(R.id.tv_max_notify_umbrella, 18);
        sViewsWithIds.put(R.id.view_seekbar_umbrella, 19);
        sViewsWithIds.put(R.id.seekbar_notify_umbrella, 20);
        sViewsWithIds.put(R.id.view_3, 21);
        sViewsWithIds.put(R.id.tv_coat_setting, 22);
        sViewsWithIds.put(R.id.tv_about_coat, 23);
        sViewsWithIds.put(R.id.view_4, 24);
        sViewsWithIds.put(R.id.tv_notify_coat, 25);
        sViewsWithIds.put(R.id.tv_min_notify_coat, 26);
        sViewsWithIds.put(R.id.tv_max_notify_coat, 27);
        sViewsWithIds.put(R.id.view_seekbar_coat, 28);
        sViewsWithIds.put(R.id.seekbar_notify_coat, 29);
        sViewsWithIds.put(R.id.view_5, 30);
        sViewsWithIds.put(R.id.tv_high_temperature_setting, 31);
        sViewsWithIds.put(R.id.tv_about_high_temperature_setting, 32);
        sViewsWithIds.put(R.id.view_6, 33);
        sViewsWithIds.put(R.id.tv_high_temperature_notify, 34);
        sViewsWithIds.put(R.id.tv_min_notify_high_temperature, 35);
        sViewsWithIds.put(R.id.tv_max_notify_high_temperature, 36);
        sViewsWithIds.put(R.id.view_seekbar_high_temperature, 37);
        sViewsWithIds.put(R.id.seekbar_notify_high_temperature, 38);
        sViewsWithIds.put(R.id.view_7, 39);
        sViewsWithIds.put(R.id.tv_low_temperature_setting, 40);
        sViewsWithIds.put(R.id.tv_about_low_temperature_setting, 41);
        sViewsWithIds.put(R.id.view_8, 42);
        sViewsWithIds.put(R.id.tv_low_temperature_notify, 43);
        sViewsWithIds.put(R.id.tv_min_notify_low_temperature, 44);
        sViewsWithIds.put(R.id.tv_max_notify_low_temperature, 45);
        sViewsWithIds.put(R.id.view_seekbar_low_temperature, 46);
        sViewsWithIds.put(R.id.seekbar_notify_low_temperature, 47);
        sViewsWithIds.put(R.id.view_9, 48);
        // Highest slot in the table, which is why the array built in the public constructor has 49
        // + 1 = 50 entries.
        sViewsWithIds.put(R.id.fl_ad_banner, 49);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRoot;

    /**
     * Entry point for callers that already hold the inflated root view. Growing the table beyond
     * slot 49 means raising the 50 below too, or the new index falls outside the array.
     */
    public NotificationSettingsBinding(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Each cast assumes the slot holds a view of the named class, so a
     * layout change that swaps an element's type throws ClassCastException here during
     * construction.
     */
    private NotificationSettingsBinding(DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The first is
        // slot 49 (fl_ad_banner), and the next four are the image views at slots 7, 9, 11 and 5.
        // Moving a cast shifts which view lands in which base field.
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[49],
                (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.SeekBar) bindings[29]
                , (android.widget.SeekBar) bindings[38]
                , (android.widget.SeekBar) bindings[47]
                , (android.widget.SeekBar) bindings[20]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.support.constraint.ConstraintLayout) bindings[15]
                , (android.view.View) bindings[21]
                , (android.support.constraint.ConstraintLayout) bindings[24]
                , (android.view.View) bindings[30]
                , (android.support.constraint.ConstraintLayout) bindings[33]
                , (android.view.View) bindings[39]
                , (android.support.constraint.ConstraintLayout) bindings[42]
                , (android.view.View) bindings[48]
                , (android.view.View) bindings[12]
                , (android.support.constraint.ConstraintLayout) bindings[28]
                , (android.support.constraint.ConstraintLayout) bindings[37]
                , (android.support.constraint.ConstraintLayout) bindings[46]
                , (android.support.constraint.ConstraintLayout) bindings[19]
        );
        // Slot 0 is not keyed in sViewsWithIds; the array holds the root layout there.
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears whatever tag the root layout carried from inflation before the binding is
        // attached to it.
        this.mRoot.setTag(null);
        // Associates this binding with the root view so it can be looked up later from that view.
        setRootTag(root);
        // Runs last so every base field is assigned before a rebind is requested; it also replaces
        // the all-ones initial flag value with 1.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 and then asks for a rebind. The write is under the lock so it
     * cannot interleave with executeBindings zeroing the flags.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, because only that method sets mDirtyFlags
     * to zero; the read shares the same lock as the writes.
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
     * The layout declares no variables, so the id and value are ignored, nothing is stored, and
     * true is returned for any input.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so this callback never asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the dirty flags, since there are no expressions to push into views; after this,
     * hasPendingBindings returns false until invalidateAll runs again.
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

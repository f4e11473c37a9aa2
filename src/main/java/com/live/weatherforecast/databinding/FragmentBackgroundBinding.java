package com.live.weatherforecast.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_background; the screen looks its list up by id, so it holds only the root.
 */
public final class FragmentBackgroundBinding extends NoVariableBinding {

    public FragmentBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

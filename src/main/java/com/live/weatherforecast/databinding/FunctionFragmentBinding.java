package com.live.weatherforecast.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_function, a screen of plain text; it holds only the root.
 */
public final class FunctionFragmentBinding extends NoVariableBinding {

    public FunctionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

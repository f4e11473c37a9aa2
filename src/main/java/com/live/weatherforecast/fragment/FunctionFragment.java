/*
 * Inflates its layout through data binding in onCreateView and keeps the binding;
 * ToolbarFragment.onViewCreated then themes any toolbar in that layout and calls initViews, which
 * does nothing here.
 */
package com.live.weatherforecast.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.weatherforecast.databinding.FunctionFragmentBinding;
import com.neildevapp.live.weatherforecast.widgetapp.R;

public final class FunctionFragment extends ToolbarFragment {

    private FunctionFragmentBinding binding;

    /**
     * Attaches an empty argument bundle; no values are passed in.
     */
    private static FunctionFragment newInstance() {

        Bundle args = new Bundle();
        FunctionFragment fragment = new FunctionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_function, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {


    }

}

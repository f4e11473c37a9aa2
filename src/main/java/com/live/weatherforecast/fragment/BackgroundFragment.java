/*
 * A toolbar fragment that shows a vertical list built by BackgroundAdapter, with itself as the
 * adapter's Callback. onCreateView inflates fragment_background through data binding and returns
 * its root. initViews then finds rv_background and attaches the adapter with a
 * LinearLayoutManager.
 */
package com.live.weatherforecast.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.weatherforecast.adapter.BackgroundAdapter;
import com.live.weatherforecast.databinding.FragmentBackgroundBinding;
import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Implements BackgroundAdapter.Callback so that the list reports back to this fragment.
 */
public final class BackgroundFragment extends ToolbarFragment implements BackgroundAdapter.Callback {
    private FragmentBackgroundBinding binding;
    private BackgroundAdapter listAdapter;
    private RecyclerView recyclerView;
    private BackgroundAdapter backgroundAdapter;

    private static BackgroundFragment newInstance() {
        Bundle args = new Bundle();
        BackgroundFragment fragment = new BackgroundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent set to false, because the fragment manager adds the
        // returned root to container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_background,
                container, false);
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        backgroundAdapter = new BackgroundAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_background);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(backgroundAdapter);
    }

    @Override
    public final void onItemClick() {

    }
}

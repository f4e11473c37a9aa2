/*
 * Base class for screens that supply a layout id. onCreateView inflates getLayoutId, and
 * onViewCreated finds the view with id toolbar, colors it for the light or dark theme and then
 * calls initViews, so subclass setup runs with the view in place and the toolbar already styled.
 * addFragment and replaceFragment put another screen into main_container on the activity's back
 * stack, retrying with commitAllowingStateLoss when a plain commit throws. The context from
 * onAttach is kept for getContext.
 */
package com.live.weatherforecast.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.weatherforecast.helper.ThemeHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;

public abstract class LayoutToolbarFragment extends Fragment {

    /**
     * Set in onAttach and never cleared, so getContext keeps returning it after detach, where the
     * plain Fragment.getContext would return null.
     */
    private Context context = null;
    Toolbar toolbar = null;
    /**
     * True between onPause and the next onResume.
     */
    private boolean paused = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view two parents.
        return inflater.inflate(getLayoutId(), container, /* attachToRoot= */false);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    private boolean isPaused() {
        return paused;
    }

    @Override
    public Context getContext() {
        if (null != this.context) {
            return this.context;
        }
        return super.getContext();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires a view with id toolbar in the layout, otherwise toolbar is null and
        // setupToolbar skips theming.
        toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        // Runs each time a view is created, so it runs again when a replaced screen comes back
        // from the back stack.
        initViews();
    }

    /**
     * animType 0 adds with no animation, 1 with the left/right slide pair and 2 with the up/down
     * slide pair; any other value adds nothing. An add keeps the current screen in the container
     * under the new one.
     */
    public final void addFragment(LayoutToolbarFragment fragment, int animType) {
        switch (animType) {
            case 0:
                // commit throws IllegalStateException once the activity has saved its state; the
                // catch builds a new transaction and commits it allowing state loss, so the change
                // still happens but may not survive a restore.
                try {
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.main_container, fragment).addToBackStack(null).commit();
                } catch (Exception e) {

                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.main_container, fragment).addToBackStack(null)
                            .commitAllowingStateLoss();
                }
                break;
            case 1:
                try {
                    // The four animations are enter, exit, pop enter and pop exit, so going back
                    // replays the same pair.
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container, fragment).addToBackStack(null).commit();
                } catch (Exception e) {
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container, fragment).addToBackStack(null)
                            .commitAllowingStateLoss();
                }
                break;
            case 2:
                try {
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down)
                            .add(R.id.main_container, fragment).addToBackStack(null).commit();
                } catch (Exception e) {
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down)
                            .add(R.id.main_container, fragment).addToBackStack(null)
                            .commitAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * Replace removes the fragments in main_container before showing this one; the back-stack
     * entry lets popBackStack bring them back.
     */
    private void replaceFragment(LayoutToolbarFragment fragment) {
        try {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, fragment).addToBackStack(null)
                    .commit();
        } catch (Exception e) {

            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, fragment).addToBackStack(null)
                    .commitAllowingStateLoss();

        }
    }

    @NonNull
    public void setupToolbar(Toolbar toolbar) {
        // The light theme gives a black title on white, and the dark theme the reverse.
        if (toolbar != null) {
            toolbar.setTitleTextColor(ThemeHelper.isLightTheme() ?
                    getResources().getColor(R.color.color_black) : getResources().getColor(R.color.color_white));

            toolbar.setBackgroundColor(ThemeHelper.isLightTheme() ?
                    getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));
        }
    }

    private Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * getView is non-null only from the end of onCreateView until onDestroyView; a call outside
     * that span throws NullPointerException.
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return getView().findViewById(id);
    }

    protected abstract int getLayoutId();

    public abstract void initViews();


}

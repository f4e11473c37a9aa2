/*
 * Base class for screens that build their own view, since this class has no onCreateView.
 * onViewCreated finds the view with id toolbar, colors it for the light or dark theme, then calls
 * initViews, so subclass setup runs with the view present. Private helpers add or replace screens
 * in a container through the fragment manager this fragment belongs to, and the context from
 * onAttach is kept for getContext.
 */
package com.live.weatherforecast.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.live.weatherforecast.helper.ThemeHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;

public abstract class ToolbarFragment extends Fragment {

    /**
     * Set in onAttach and never cleared, so getContext keeps returning it after detach instead of
     * null.
     */
    private Context context = null;
    private Toolbar toolbar = null;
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
        // findViewById returns a plain View, hence the cast; with no toolbar in the layout the
        // result is null and setupToolbar does nothing.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        initViews();
    }


    /**
     * Targets the container id from the com.karumi.dexter R class rather than R.id.main_container,
     * and always commits allowing state loss.
     */
    private void replaceFragmentAnimated(ToolbarFragment fragment) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                .replace(com.karumi.dexter.R.id.container, fragment).addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * The choices match LayoutToolbarFragment.addFragment: 0 is plain, 1 is the left/right slide,
     * 2 is the up/down slide, and any other value does nothing. getFragmentManager is the manager
     * this fragment belongs to, which is the activity's when the activity hosts this fragment
     * directly.
     */
    private void addFragment(ToolbarFragment fragment, int animType) {
        switch (animType) {
            case 0:
                // If commit throws because the state was already saved, a new transaction is
                // committed allowing state loss.
                try {
                    getFragmentManager()
                            .beginTransaction()
                            .add(R.id.main_container, fragment).addToBackStack(null).commit();
                } catch (Exception e) {

                    getFragmentManager()
                            .beginTransaction()
                            .add(R.id.main_container, fragment).addToBackStack(null)
                            .commitAllowingStateLoss();
                }
                break;
            case 1:
                try {
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container, fragment).addToBackStack(null).commit();
                } catch (Exception e) {
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container, fragment).addToBackStack(null)
                            .commitAllowingStateLoss();
                }
                break;
            case 2:
                try {
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down)
                            .add(R.id.main_container, fragment).addToBackStack(null).commit();
                } catch (Exception e) {
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down)
                            .add(R.id.main_container, fragment).addToBackStack(null)
                            .commitAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * Uses a plain commit with no fallback, so calling it after the activity has saved its state
     * throws IllegalStateException.
     */
    private void replaceFragment(ToolbarFragment fragment) {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                .replace(R.id.main_container, fragment).addToBackStack(null)
                .commit();
    }


    public void setupToolbar(Toolbar toolbar) {
        // The light theme gives a black title on white, and the dark theme the reverse.
        if (toolbar != null) {

            toolbar.setTitleTextColor(ThemeHelper.isLightTheme() ?
                    getResources().getColor(R.color.color_black) : getResources().getColor(R.color.color_white));

            toolbar.setBackgroundColor(ThemeHelper.isLightTheme() ?
                    getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));
        }
    }

    /**
     * Reverses the last transaction put on the back stack, such as one made by addFragment or
     * replaceFragment.
     */
    private void goBack() {
        getFragmentManager().popBackStack();
    }

    private Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Callers cast the result; getView is null before onCreateView returns and after
     * onDestroyView, so calls made then throw NullPointerException.
     */
    public final View findViewById(@IdRes int id) {
        return getView().findViewById(id);

    }

    public abstract void initViews();


}

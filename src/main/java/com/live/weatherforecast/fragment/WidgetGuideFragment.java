/*
 * Shows a swipeable guide of four pages, each an image with a step text, with a circle indicator
 * and a button that walks through the pages. The page-change listener relabels the button on the
 * last page. A click on that page pops the fragment back stack instead of advancing, and the
 * toolbar's navigation icon pops it too. The last page index 3 is written in both places and must
 * stay equal to getCount() - 1.
 */
package com.live.weatherforecast.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.weatherforecast.helper.Logger;
import com.neildevapp.live.weatherforecast.widgetapp.R;

import me.relex.circleindicator.CircleIndicator;

public final class WidgetGuideFragment extends LayoutToolbarFragment {

    private TextView nextButton;

    public static WidgetGuideFragment newInstance() {
        Bundle args = new Bundle();
        WidgetGuideFragment fragment = new WidgetGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_widget_guide;
    }

    @Override
    public void initViews() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new StepPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                if (pos == 3) {
                    nextButton.setText(getString(R.string.got_it));
                } else {
                    nextButton.setText(getString(R.string.next));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Assigned after the page listener is added; the listener reads the field only when a page
        // is selected, and nothing in initViews selects one.
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(view -> onNextClicked(viewPager, view));
        CircleIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
    }

    /**
     * Advances one page per click; on page 3 it leaves the guide instead, so the button never
     * moves past the adapter's last page.
     */
    private void onNextClicked(ViewPager viewPager, View view) {
        int current = viewPager.getCurrentItem();
        Logger.log("xxx currenttttttttttt " + current);
        if (current == 3) {
            Logger.log("xxx currenttttttttttt 1111111" + current);
            requireActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        viewPager.setCurrentItem(current + 1);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Builds each page on demand from two parallel arrays indexed by position; both arrays must
     * hold getCount() entries, or instantiateItem indexes past their end.
     */
    public final class StepPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        // Step descriptions and images shown in the slider
        private int[] stepTextIds = new int[]{
                R.string.widget_step_1,
                R.string.widget_step_2,
                R.string.widget_step_3,
                R.string.widget_step_4
        };

        private int[] stepImageIds = {
                R.drawable.step_1,
                R.drawable.step_2,
                R.drawable.step_3,
                R.drawable.step_4

        };

        @Override
        public int getCount() {
            return 4;
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // The inflater is fetched again on every call and is kept only in the field.
            inflater = (LayoutInflater) requireActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            View stepView = inflater.inflate(R.layout.layout_widget_step, container, false);
            TextView stepTextView = stepView.findViewById(R.id.text_view);
            stepTextView.setText(stepTextIds[position]);
            ImageView stepImageView = stepView.findViewById(R.id.image_view);
            stepImageView.setImageResource(stepImageIds[position]);
            // The page adds its own view to the container and returns that view as the page key;
            // isViewFromObject matches it by identity and destroyItem removes it.
            container.addView(stepView);

            return stepView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

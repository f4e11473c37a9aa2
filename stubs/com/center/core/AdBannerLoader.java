/*
 * Stand-in for the ad banner loader (no ads are served): fills the given container with a plain
 * labelled "Ad" placeholder of the requested size and loads nothing.
 */
package com.center.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

public class AdBannerLoader {

    private final Context context;
    private final FrameLayout container;
    private AdSize adSize = AdSize.BANNER;

    public AdBannerLoader(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    /** Keeps the banner size the placeholder takes. */
    public AdBannerLoader setAdSize(AdSize adSize) {
        this.adSize = adSize;
        return this;
    }

    /** Accepts the ad unit id; the stand-in has nothing to request with it. */
    public AdBannerLoader setAdUnitId(String adUnitId) {
        return this;
    }

    /** Shows the placeholder in the container. */
    public void load() {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        container.removeAllViews();
        container.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (adSize.height * density)));
    }
}

/*
 * Clips each draw of the image to a rounded rectangle the size of the view. The path is rebuilt
 * from the current width and height on every draw, so a resize needs no extra handling.
 */
package com.live.weatherforecast.custom.rounerimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view whose picture is clipped to a rectangle with rounded corners.
 */
public final class RoundedImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 12f;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 12dp in pixels, e.g. 36 px at density 3.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // restore undoes the clip, so only the image that super.onDraw draws is rounded.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

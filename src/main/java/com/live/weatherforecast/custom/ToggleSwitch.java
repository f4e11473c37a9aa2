package com.live.weatherforecast.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neildevapp.live.weatherforecast.widgetapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * A row of labelled positions of which exactly one is checked. Labels come from android:entries
 * in the layout or from setLabels; a tap on a position checks it and tells the listener.
 */
public class ToggleSwitch extends LinearLayout {

    /**
     * Told the position the user picked, with isChecked true for the newly checked one.
     */
    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChanged(int position, boolean isChecked);
    }

    private int checkedPosition = 0;
    /** The theme's own label colours, used for the positions not checked. */
    private ColorStateList labelColors;
    private OnToggleSwitchChangeListener listener;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            setLabels(Arrays.asList(entries));
        }
    }

    /**
     * Replaces the positions with one per label, in the given order; the checked position stays.
     */
    public void setLabels(List<? extends CharSequence> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            labelColors = item.getTextColors();
            item.setText(labels.get(i));
            item.setGravity(Gravity.CENTER);
            int pad = (int) (6 * getResources().getDisplayMetrics().density);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> pick(position));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showChecked();
    }

    public void setCheckedTogglePosition(int position) {
        checkedPosition = position;
        showChecked();
    }

    public int getCheckedTogglePosition() {
        return checkedPosition;
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    private void pick(int position) {
        setCheckedTogglePosition(position);
        if (listener != null) {
            listener.onToggleSwitchChanged(position, true);
        }
    }

    /**
     * The checked position is drawn white on the accent colour, the others in the theme's label
     * colour on a faint grey.
     */
    private void showChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean checked = i == checkedPosition;
            item.setBackgroundColor(ContextCompat.getColor(getContext(), checked ? R.color.color_accent : R.color.toggle_off));
            if (checked) {
                item.setTextColor(Color.WHITE);
            } else {
                item.setTextColor(labelColors);
            }
        }
    }
}

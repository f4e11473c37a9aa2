/*
 * Keeps final references to the settings screen's toggles, bars and text views, each filled once
 * by the constructor and never reassigned. The constructor accepts every view of the layout but
 * stores only eighteen of them. It renames the text views as it stores them, so callers read
 * value, max and min fields instead of the layout's id names.
 */
package com.live.weatherforecast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Views of fragment_prepare_your_day that PrepareYourDayFragment works with: the four warning
 * toggles, their threshold bars, the value shown for each bar and the range labels of the
 * temperature bars. The constructor takes every bound view in id-name order; the labels and
 * containers that only carry layout are not kept.
 */
public abstract class BaseNotificationSettingsBinding extends ViewDataBinding {

    /**
     * Toggles and bars are both ordered coat, high temperature, low temperature, umbrella; the
     * text groups below cover only some of the four.
     */
    public final ImageView radioCoat;
    public final ImageView radioHighTemperature;
    public final ImageView radioLowTemperature;
    public final ImageView radioUmbrella;
    public final SeekBar seekbarNotifyCoat;
    public final SeekBar seekbarNotifyHighTemperature;
    public final SeekBar seekbarNotifyLowTemperature;
    public final SeekBar seekbarNotifyUmbrella;
    /** tv_high_temperature_notify */
    public final TextView textHighTemperatureValue;
    /** tv_low_temperature_notify */
    public final TextView textLowTemperatureValue;
    /**
     * Range labels are kept for coat, high and low temperature; tvMaxNotifyUmbrella and
     * tvMinNotifyUmbrella reach the constructor but have no field.
     */
    public final TextView textCoatMax;
    public final TextView textHighTemperatureMax;
    public final TextView textLowTemperatureMax;
    public final TextView textCoatMin;
    public final TextView textHighTemperatureMin;
    public final TextView textLowTemperatureMin;
    /** tv_notify_coat */
    public final TextView textCoatValue;
    /** tv_notify_umbrella */
    public final TextView textUmbrellaValue;

    /**
     * Arguments are matched by position only. With so many TextViews in a row, swapping two still
     * compiles and puts a view under the wrong field, so callers must keep exactly this order.
     * flAdBanner and toolbar are taken but not kept.
     */
    protected BaseNotificationSettingsBinding(DataBindingComponent bindingComponent, View root,
            FrameLayout flAdBanner, ImageView radioCoat, ImageView radioHighTemperature,
            ImageView radioLowTemperature, ImageView radioUmbrella, SeekBar seekbarNotifyCoat,
            SeekBar seekbarNotifyHighTemperature, SeekBar seekbarNotifyLowTemperature,
            SeekBar seekbarNotifyUmbrella, Toolbar toolbar, TextView tvAboutCoat,
            TextView tvAboutHighTemperatureSetting, TextView tvAboutLowTemperatureSetting,
            TextView tvAboutUmbrella, TextView tvCoat, TextView tvCoatSetting,
            TextView tvHighTemperature, TextView tvHighTemperatureNotify,
            TextView tvHighTemperatureSetting, TextView tvInfor, TextView tvLowTemperature,
            TextView tvLowTemperatureNotify, TextView tvLowTemperatureSetting,
            TextView tvMaxNotifyCoat, TextView tvMaxNotifyHighTemperature,
            TextView tvMaxNotifyLowTemperature, TextView tvMaxNotifyUmbrella,
            TextView tvMinNotifyCoat, TextView tvMinNotifyHighTemperature,
            TextView tvMinNotifyLowTemperature, TextView tvMinNotifyUmbrella, TextView tvNotifyCoat,
            TextView tvNotifyUmbrella, TextView tvPrepareYourDay, TextView tvUmbrella,
            TextView tvUmbrellaSetting, ConstraintLayout view1, View view3, ConstraintLayout view4,
            View view5, ConstraintLayout view6, View view7, ConstraintLayout view8, View view9,
            View viewDevider, ConstraintLayout viewSeekbarCoat,
            ConstraintLayout viewSeekbarHighTemperature, ConstraintLayout viewSeekbarLowTemperature,
            ConstraintLayout viewSeekbarUmbrella) {
        // The last argument is the number of observed fields; with 0 the binding watches none, so
        // no data change triggers a rebind by itself.
        super(bindingComponent, root, 0);
        this.radioCoat = radioCoat;
        this.radioHighTemperature = radioHighTemperature;
        this.radioLowTemperature = radioLowTemperature;
        this.radioUmbrella = radioUmbrella;
        this.seekbarNotifyCoat = seekbarNotifyCoat;
        this.seekbarNotifyHighTemperature = seekbarNotifyHighTemperature;
        this.seekbarNotifyLowTemperature = seekbarNotifyLowTemperature;
        this.seekbarNotifyUmbrella = seekbarNotifyUmbrella;
        this.textHighTemperatureValue = tvHighTemperatureNotify;
        this.textLowTemperatureValue = tvLowTemperatureNotify;
        this.textCoatMax = tvMaxNotifyCoat;
        this.textHighTemperatureMax = tvMaxNotifyHighTemperature;
        this.textLowTemperatureMax = tvMaxNotifyLowTemperature;
        this.textCoatMin = tvMinNotifyCoat;
        this.textHighTemperatureMin = tvMinNotifyHighTemperature;
        this.textLowTemperatureMin = tvMinNotifyLowTemperature;
        this.textCoatValue = tvNotifyCoat;
        this.textUmbrellaValue = tvNotifyUmbrella;
    }
}

/*
 * Shows and edits the settings for four weather warnings (coat, umbrella, high and low
 * temperature), each with an on/off state and a threshold kept through PreferenceHelper. initViews
 * registers this fragment on the radio images and seek bars and reads every stored value. It then
 * sets each bar's max and offset progress and the min/max labels, and loads a banner ad unless
 * MyApplication.isAdsRemoved is set. onClick flips a warning's state and sends a broadcast.
 * onProgressChanged turns bar positions back into thresholds, and for the three temperature bars
 * it writes both unit keys. The isCelsius field picks which key, range and offset every step uses.
 */
package com.live.weatherforecast.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.center.core.AdBannerLoader;
import com.google.android.gms.ads.AdSize;
import com.live.weatherforecast.databinding.BaseNotificationSettingsBinding;
import com.live.weatherforecast.helper.MyApplication;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.neildevapp.live.weatherforecast.widgetapp.R;

/**
 * Acts as the click listener for the four radio images and the change listener for the four seek
 * bars, telling them apart by view id in a switch.
 */
public final class PrepareYourDayFragment extends ToolbarFragment implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onCreateView; initViews, updateUi and both listener methods dereference it, so none
     * of them may run before the view is created.
     */
    private BaseNotificationSettingsBinding binding;
    /**
     * Read from the "is_temperature_f" preference, default true. Both the setup offsets and
     * onProgressChanged's back-conversions branch on it, so it must be set before any bar's
     * progress is set.
     */
    private boolean isCelsius = false;

    public static PrepareYourDayFragment newInstance() {
        Bundle args = new Bundle();
        PrepareYourDayFragment fragment = new PrepareYourDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads a banner into the fl_ad_banner container with banner size and the ad unit id from
     * resources, and does nothing when MyApplication.isAdsRemoved is true; initViews ends with the
     * same steps.
     */
    private void goBack() {
        if (!MyApplication.isAdsRemoved) {
            FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_ad_banner);
            new AdBannerLoader(requireContext(), adContainer).setAdSize(AdSize.BANNER)
                    .setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

    /**
     * Pops the top entry of the activity's fragment back stack; the view argument is not used.
     */
    private void onBackClicked(View view) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The toolbar's navigation icon goes back through the same back-stack pop.
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Registers this fragment once for all eight controls; onClick and onProgressChanged then
     * branch on the view id. initViews performs the same registration itself.
     */
    private void attachListeners() {
        binding.radioCoat.setOnClickListener(this);
        binding.radioUmbrella.setOnClickListener(this);
        binding.radioHighTemperature.setOnClickListener(this);
        binding.radioLowTemperature.setOnClickListener(this);
        binding.seekbarNotifyCoat.setOnSeekBarChangeListener(this);
        binding.seekbarNotifyUmbrella.setOnSeekBarChangeListener(this);
        binding.seekbarNotifyHighTemperature.setOnSeekBarChangeListener(this);
        binding.seekbarNotifyLowTemperature.setOnSeekBarChangeListener(this);
    }

    /**
     * Re-reads every warning state and threshold and redraws the controls: the same steps as
     * initViews, without the listeners and the ad. Missing keys fall back to defaults: states
     * true, umbrella 50, coat 16 or 60, high 35 or 95, low 0 or 32.
     */
    private void updateUi() {
        boolean isWarningCoat = PreferenceHelper.getInstance().get("state_notify_coat", Boolean.class, true);
        boolean isWarningUmbrella = PreferenceHelper.getInstance().get("state_notify_umbrella", Boolean.class, true);
        boolean isWarningLowTemperature = PreferenceHelper.getInstance().get("state_notify_low_temperature", Boolean.class, true);
        boolean isWarningHighTemperature = PreferenceHelper.getInstance().get("state_notify_high_temperature", Boolean.class, true);

        binding.radioCoat.setImageResource(isWarningCoat ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        binding.radioUmbrella.setImageResource(isWarningUmbrella ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        binding.radioLowTemperature.setImageResource(isWarningLowTemperature ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        binding.radioHighTemperature.setImageResource(isWarningHighTemperature ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        isCelsius = PreferenceHelper.getInstance().get("is_temperature_f", Boolean.class, true);

        // umbrella
        int umbrellaLevelRate = PreferenceHelper.getInstance().get("value_notify_umbrella", Integer.class, 50);
        binding.textUmbrellaValue.setText(umbrellaLevelRate + getString(R.string._do));
        // The umbrella bar needs no offset: progress equals the stored value, in 0..100.
        binding.seekbarNotifyUmbrella.setMax(100);
        binding.seekbarNotifyUmbrella.setProgress(umbrellaLevelRate);

        // coat
        int coatLevelRateC = PreferenceHelper.getInstance().get("value_notify_coat_c", Integer.class, 16);
        int coatLevelRateF = PreferenceHelper.getInstance().get("value_notify_coat_f", Integer.class, 60);
        // When isCelsius is true the "_c" value is shown, and the min/max labels below use the
        // same branch. Any change to which key a branch reads must also change the offsets and
        // labels below.
        binding.textCoatValue.setText((isCelsius ? coatLevelRateC : coatLevelRateF) + getString(R.string._do));
        // A seek bar's lower end is fixed at 0, so every range here is encoded as max = top -
        // bottom and progress = value - bottom.
        binding.seekbarNotifyCoat.setMax(isCelsius ? 33 : 59);
        // Seek bar progress is offset from the stored value. When isCelsius is true the coat
        // bar covers -1..32 (progress = C + 1, e.g. 16 gives 17); otherwise it covers 30..89
        // (progress = F - 30, e.g. 60 gives 30). onProgressChanged must undo exactly these
        // offsets.
        binding.seekbarNotifyCoat.setProgress(isCelsius ? coatLevelRateC + 1 : coatLevelRateF - 30);

        // high temperature
        int highTemperatureLevelRateC = PreferenceHelper.getInstance().get("value_notify_high_temperature", Integer.class, 35);
        int highTemperatureLevelRateF = PreferenceHelper.getInstance().get("value_notify_high_temperature_f", Integer.class, 95);
        binding.textHighTemperatureValue.setText((isCelsius ? highTemperatureLevelRateC : highTemperatureLevelRateF) + getString(R.string._do));
        binding.seekbarNotifyHighTemperature.setMax(isCelsius ? 20 : 36);
        // High range is 30..50 in the isCelsius branch and 86..122 otherwise, so the defaults 35
        // and 95 become progress 5 and 9.
        binding.seekbarNotifyHighTemperature.setProgress(isCelsius ? highTemperatureLevelRateC - 30 : highTemperatureLevelRateF - 86);

        // low temperature
        int lowTemperatureLevelRateC = PreferenceHelper.getInstance().get("value_notify_low_temperature", Integer.class, 0);
        int lowTemperatureLevelRateF = PreferenceHelper.getInstance().get("value_notify_low_temperature_f", Integer.class, 32);
        binding.textLowTemperatureValue.setText((isCelsius ? lowTemperatureLevelRateC : lowTemperatureLevelRateF) + getString(R.string._do));
        binding.seekbarNotifyLowTemperature.setMax(isCelsius ? 40 : 72);
        // Low range is -20..20 in the isCelsius branch and -4..68 otherwise, so the defaults 0 and
        // 32 become progress 20 and 36; the seek bar clamps a stored value outside its range to 0
        // or max.
        binding.seekbarNotifyLowTemperature.setProgress(isCelsius ? lowTemperatureLevelRateC + 20 : lowTemperatureLevelRateF + 4);

        // The end labels restate the bottom and top of each range above and must change together
        // with the max values and offsets.
        binding.textCoatMin.setText((isCelsius ? -1 : 30) + getString(R.string._do));
        binding.textCoatMax.setText((isCelsius ? 32 : 89) + getString(R.string._do));
        binding.textHighTemperatureMin.setText((isCelsius ? 30 : 86) + getString(R.string._do));
        binding.textHighTemperatureMax.setText((isCelsius ? 50 : 122) + getString(R.string._do));
        binding.textLowTemperatureMin.setText((isCelsius ? -20 : -4) + getString(R.string._do));
        binding.textLowTemperatureMax.setText((isCelsius ? 20 : 68) + getString(R.string._do));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in the field for the other methods; attachToParent is false because
        // the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepare_your_day, container, false);
        return binding.getRoot();
    }

    /**
     * Each branch reads the stored state (default true), stores its negation, shows the icon for
     * the new state and sends the "action_update_ui_warning_coat" broadcast, the same action in
     * all four branches. Example: an unset coat state reads true, is stored as false and shows the
     * unchecked icon.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.radio_coat:
                // wasEnabled is declared in the first case and reused by the later ones, since all
                // cases of a switch share one scope.
                boolean wasEnabled = PreferenceHelper.getInstance().get("state_notify_coat", Boolean.class, true);
                PreferenceHelper.getInstance().put("state_notify_coat", !wasEnabled);
                binding.radioCoat.setImageResource(wasEnabled ? R.drawable.ic_radio_button_unchecked_black_24dp : R.drawable.ic_radio_button_checked_black_24dp);
                // getContext() is dereferenced without a check, so this relies on the fragment
                // still being attached when the click arrives.
                getContext().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                break;
            case R.id.radio_umbrella:
                wasEnabled = PreferenceHelper.getInstance().get("state_notify_umbrella", Boolean.class, true);
                PreferenceHelper.getInstance().put("state_notify_umbrella", !wasEnabled);
                binding.radioUmbrella.setImageResource(wasEnabled ? R.drawable.ic_radio_button_unchecked_black_24dp : R.drawable.ic_radio_button_checked_black_24dp);
                getContext().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                break;
            case R.id.radio_high_temperature:
                wasEnabled = PreferenceHelper.getInstance().get("state_notify_high_temperature", Boolean.class, true);
                PreferenceHelper.getInstance().put("state_notify_high_temperature", !wasEnabled);
                binding.radioHighTemperature.setImageResource(wasEnabled ? R.drawable.ic_radio_button_unchecked_black_24dp : R.drawable.ic_radio_button_checked_black_24dp);
                getContext().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                break;
            case R.id.radio_low_temperature:
                wasEnabled = PreferenceHelper.getInstance().get("state_notify_low_temperature", Boolean.class, true);
                PreferenceHelper.getInstance().put("state_notify_low_temperature", !wasEnabled);
                binding.radioLowTemperature.setImageResource(wasEnabled ? R.drawable.ic_radio_button_unchecked_black_24dp : R.drawable.ic_radio_button_checked_black_24dp);
                getContext().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                break;
        }
    }

    /**
     * Each case redraws its value label from the bar's progress. The temperature cases then
     * convert the progress back to degrees and store both unit keys, using (int) casts that
     * truncate toward zero.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        switch (id) {
            // This listener also fires for setProgress calls made during setup; on the temperature
            // bars those only redraw the label, and only the user's moves are stored.
            case R.id.seekbar_notify_umbrella:
                // The progress is stored as-is with a "%" suffix on the label; this case has no
                // fromUser check.
                binding.textUmbrellaValue.setText(seekBar.getProgress() + "%");
                PreferenceHelper.getInstance().put("value_notify_umbrella", seekBar.getProgress());
                break;
            case R.id.seekbar_notify_coat:
                // The offsets here are the inverse of those set in updateUi/initViews. Both keys
                // are written on every move of the user's, so switching the unit flag later shows
                // a value close to the current one.
                binding.textCoatValue.setText(isCelsius ? seekBar.getProgress() - 1 + getString(R.string._do) : seekBar.getProgress() + 30 + getString(R.string._do));
                // Without this check, the setProgress calls made during setup would store values
                // recomputed from the bar, replacing the other unit's stored value with a
                // converted one.
                if (!fromUser) {
                    break;
                }
                if (isCelsius) {
                    PreferenceHelper.getInstance().put("value_notify_coat_c", seekBar.getProgress() - 1);
                    // Example: progress 17 is 16 C, and (int)(16 * 1.8) + 32 = 28 + 32 = 60 F.
                    PreferenceHelper.getInstance().put("value_notify_coat_f", (int) ((seekBar.getProgress() - 1) * 1.8) + 32);
                } else {
                    // Example: progress 30 is 60 F; 60 / 1.8 - 17.78 = 15.56, which the cast
                    // truncates to 15 C.
                    PreferenceHelper.getInstance().put("value_notify_coat_c", (int) ((seekBar.getProgress() + 30) / 1.8 - 17.77777777777778));
                    PreferenceHelper.getInstance().put("value_notify_coat_f", seekBar.getProgress() + 30);
                }
                break;
            case R.id.seekbar_notify_high_temperature:
                binding.textHighTemperatureValue.setText(isCelsius ? seekBar.getProgress() + 30 + getString(R.string._do) : seekBar.getProgress() + 86 + getString(R.string._do));
                if (!fromUser) {
                    break;
                }
                if (isCelsius) {
                    PreferenceHelper.getInstance().put("value_notify_high_temperature", seekBar.getProgress() + 30);
                    // Example: progress 5 is 35 C, and (int)(35 * 1.8) + 32 = 63 + 32 = 95 F.
                    PreferenceHelper.getInstance().put("value_notify_high_temperature_f", (int) ((seekBar.getProgress() + 30) * 1.8) + 32);
                } else {
                    // Example: progress 14 is 100 F; (100 - 32) / 1.8 = 37.78, which the cast
                    // truncates to 37 C.
                    PreferenceHelper.getInstance().put("value_notify_high_temperature", (int) ((seekBar.getProgress() + 86 - 32) / 1.8));
                    PreferenceHelper.getInstance().put("value_notify_high_temperature_f", seekBar.getProgress() + 86);
                }
                break;
            case R.id.seekbar_notify_low_temperature:
                binding.textLowTemperatureValue.setText(isCelsius ? seekBar.getProgress() - 20 + getString(R.string._do) : seekBar.getProgress() - 4 + getString(R.string._do));
                if (!fromUser) {
                    break;
                }
                if (isCelsius) {
                    PreferenceHelper.getInstance().put("value_notify_low_temperature", seekBar.getProgress() - 20);
                    // Example: progress 15 is -5 C, and (int)(-5 * 1.8) + 32 = -9 + 32 = 23 F.
                    PreferenceHelper.getInstance().put("value_notify_low_temperature_f", (int) ((seekBar.getProgress() - 20) * 1.8) + 32);
                } else {
                    // Example: progress 24 is 20 F; (20 - 32) / 1.8 = -6.67, and the cast
                    // truncates toward zero to -6 C.
                    PreferenceHelper.getInstance().put("value_notify_low_temperature", (int) ((seekBar.getProgress() - 4 - 32) / 1.8));
                    PreferenceHelper.getInstance().put("value_notify_low_temperature_f", seekBar.getProgress() - 4);
                }
                break;
        }
    }

    /**
     * Nothing happens at the start or end of a drag; values are stored from onProgressChanged on
     * each step instead.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Listeners are registered before any progress is set, so the setProgress calls below can
     * reach onProgressChanged with fromUser false. The ad banner is loaded last, after all
     * preference-driven setup.
     */
    @Override
    public void initViews() {
        binding.radioCoat.setOnClickListener(this);
        binding.radioUmbrella.setOnClickListener(this);
        binding.radioHighTemperature.setOnClickListener(this);
        binding.radioLowTemperature.setOnClickListener(this);
        binding.seekbarNotifyCoat.setOnSeekBarChangeListener(this);
        binding.seekbarNotifyUmbrella.setOnSeekBarChangeListener(this);
        binding.seekbarNotifyHighTemperature.setOnSeekBarChangeListener(this);
        binding.seekbarNotifyLowTemperature.setOnSeekBarChangeListener(this);

        boolean isCoatEnable = PreferenceHelper.getInstance().get("state_notify_coat", Boolean.class, true);
        boolean isUmbrellaEnable = PreferenceHelper.getInstance().get("state_notify_umbrella", Boolean.class, true);
        boolean isLowTemperatureEnable = PreferenceHelper.getInstance().get("state_notify_low_temperature", Boolean.class, true);
        boolean isHighTemperatureEnable = PreferenceHelper.getInstance().get("state_notify_high_temperature", Boolean.class, true);

        binding.radioCoat.setImageResource(isCoatEnable ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        binding.radioUmbrella.setImageResource(isUmbrellaEnable ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        binding.radioLowTemperature.setImageResource(isLowTemperatureEnable ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        binding.radioHighTemperature.setImageResource(isHighTemperatureEnable ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);

        // Must be set before the bars are configured, because the offsets below and the label
        // redraws in onProgressChanged both read it.
        isCelsius = PreferenceHelper.getInstance().get("is_temperature_f", Boolean.class, true);

        // umbrella
        int umbrellaLevelRate = PreferenceHelper.getInstance().get("value_notify_umbrella", Integer.class, 50);
        binding.textUmbrellaValue.setText(umbrellaLevelRate + getString(R.string._do));
        binding.seekbarNotifyUmbrella.setMax(100);
        binding.seekbarNotifyUmbrella.setProgress(umbrellaLevelRate);

        // coat
        int coatLevelRateC = PreferenceHelper.getInstance().get("value_notify_coat_c", Integer.class, 16);
        int coatLevelRateF = PreferenceHelper.getInstance().get("value_notify_coat_f", Integer.class, 60);
        binding.textCoatValue.setText((isCelsius ? coatLevelRateC : coatLevelRateF) + getString(R.string._do));
        // Max is set before progress because the seek bar clamps progress to 0..max.
        binding.seekbarNotifyCoat.setMax(isCelsius ? 33 : 59);
        binding.seekbarNotifyCoat.setProgress(isCelsius ? coatLevelRateC + 1 : coatLevelRateF - 30);

        // high temperature
        int highTemperatureLevelRateC = PreferenceHelper.getInstance().get("value_notify_high_temperature", Integer.class, 35);
        int highTemperatureLevelRateF = PreferenceHelper.getInstance().get("value_notify_high_temperature_f", Integer.class, 95);
        binding.textHighTemperatureValue.setText((isCelsius ? highTemperatureLevelRateC : highTemperatureLevelRateF) + getString(R.string._do));
        binding.seekbarNotifyHighTemperature.setMax(isCelsius ? 20 : 36);
        binding.seekbarNotifyHighTemperature.setProgress(isCelsius ? highTemperatureLevelRateC - 30 : highTemperatureLevelRateF - 86);

        // low temperature
        int lowTemperatureLevelRateC = PreferenceHelper.getInstance().get("value_notify_low_temperature", Integer.class, 0);
        int lowTemperatureLevelRateF = PreferenceHelper.getInstance().get("value_notify_low_temperature_f", Integer.class, 32);
        binding.textLowTemperatureValue.setText((isCelsius ? lowTemperatureLevelRateC : lowTemperatureLevelRateF) + getString(R.string._do));
        binding.seekbarNotifyLowTemperature.setMax(isCelsius ? 40 : 72);
        binding.seekbarNotifyLowTemperature.setProgress(isCelsius ? lowTemperatureLevelRateC + 20 : lowTemperatureLevelRateF + 4);

        binding.textCoatMin.setText((isCelsius ? -1 : 30) + getString(R.string._do));
        binding.textCoatMax.setText((isCelsius ? 32 : 89) + getString(R.string._do));
        binding.textHighTemperatureMin.setText((isCelsius ? 30 : 86) + getString(R.string._do));
        binding.textHighTemperatureMax.setText((isCelsius ? 50 : 122) + getString(R.string._do));
        binding.textLowTemperatureMin.setText((isCelsius ? -20 : -4) + getString(R.string._do));
        binding.textLowTemperatureMax.setText((isCelsius ? 20 : 68) + getString(R.string._do));

        // Same banner load as goBack, done once the settings controls are in place.
        if (!MyApplication.isAdsRemoved) {
            FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_ad_banner);
            new AdBannerLoader(requireContext(), adContainer).setAdSize(AdSize.BANNER)
                    .setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

}

/*
 * Settings screen for weather notifications: it binds a layout, loads stored preference values
 * into its switches and labels, and writes each change back through the PreferenceHelper
 * singleton. Switch toggles go through onCheckedChanged. Taps on the alarm-time and repeat rows
 * open a time picker or a single-choice dialog. A new alarm time or repeat interval reschedules
 * the alarm with AlarmScheduler only when the prepare-your-day flag is stored as true, and the
 * weather switch also starts WeatherService. The binding is created in onCreateView and must exist
 * before initViews runs, since every later step reads from it.
 */
package com.live.weatherforecast.fragment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import com.center.core.AdBannerLoader;
import com.google.android.gms.ads.AdSize;
import com.live.weatherforecast.activity.MainActivity;
import com.live.weatherforecast.callback.LocationCallbacks;
import com.live.weatherforecast.databinding.FragmentNotificationBinding;
import com.live.weatherforecast.helper.AlarmScheduler;
import com.live.weatherforecast.helper.ChoiceDialogs;
import com.live.weatherforecast.helper.MyApplication;
import com.live.weatherforecast.helper.PreferenceHelper;
import com.live.weatherforecast.service.WeatherService;
import com.neildevapp.live.weatherforecast.widgetapp.R;

import java.util.Calendar;

public final class NotificationSettingsFragment extends ToolbarFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private FragmentNotificationBinding binding;
    private LocationCallbacks mainCallbacks;

    /**
     * Repeat intervals in hours, parallel to repeatLabels: one index selects both the label shown
     * and the value stored, so both arrays must keep the same order and length of four. Index 3,
     * the stored default, gives 24 hours and the "every day" label.
     */
    private int[] repeatHours = new int[]{4, 8, 12, 24};
    private String[] repeatLabels;

    /**
     * Builds the fragment with an empty argument bundle; it takes no parameters.
     */
    public static NotificationSettingsFragment newInstance() {
        Bundle args = new Bundle();
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        return binding.getRoot();
    }

    @Override
    public final void setupToolbar(Toolbar toolbar) {
        // The back arrow pops the fragment back stack, returning to the screen below.
        toolbar.setNavigationOnClickListener(v -> goBack(v));
    }

    private void goBack(View v) {
        getFragmentManager().popBackStack();
    }

    @Override
    public final void initViews() {
        // The host context is cast to MainActivity, so this fragment can only be shown inside that
        // activity; any other host throws ClassCastException here.
        mainCallbacks = ((MainActivity) requireContext()).locationCallbacks;
        // Sự kiện bật tắt nút
        binding.switchPrepareYourDay.setOnCheckedChangeListener(this);
        binding.switchSoundNotification.setOnCheckedChangeListener(this);
        binding.switchVibrateWhenPrompted.setOnCheckedChangeListener(this);
        binding.switchWeatherInformation.setOnCheckedChangeListener(this);
        // Sự kiện click vào các view
        binding.viewWeatherInformation.setOnClickListener(this);
        binding.viewSoundNotification.setOnClickListener(this);
        binding.viewVibrateWhenPrompted.setOnClickListener(this);
        binding.viewPrepareYourDay.setOnClickListener(this);
        binding.viewTimeToNotifyAgain.setOnClickListener(this);
        binding.viewSelectDailyNotification.setOnClickListener(this);
        // Load dữ liệu
        int alarmHour = PreferenceHelper.getInstance().get("time_hour_alarm", Integer.class, 7);
        int alarmMinute = PreferenceHelper.getInstance().get("time_minutes_alarm", Integer.class, 0);
        binding.tvAlarmTime.setText((alarmHour < 10 ? "0" + alarmHour : alarmHour) + ":" + (alarmMinute < 10 ? "0" + alarmMinute : alarmMinute));
        // Listeners are attached above before these values are applied. Each setChecked that
        // changes a switch's state therefore calls onCheckedChanged, which writes the same value
        // back. For the weather switch this also starts the service, and for the prepare switch it
        // also sends the broadcast.
        binding.switchSoundNotification.setChecked(PreferenceHelper.getInstance().get("is_sound_notification", Boolean.class, true)); // **Âm thông báo**
        binding.switchWeatherInformation.setChecked(PreferenceHelper.getInstance().get("data_is_show_notification", Boolean.class, true)); // **Thông báo thời tiết**
        binding.switchPrepareYourDay.setChecked(PreferenceHelper.getInstance().get("is_show_prepare_your_day", Boolean.class, true)); // **Chuẩn bị cho ngày của bạn**
        binding.switchVibrateWhenPrompted.setChecked(PreferenceHelper.getInstance().get("is_vibrate when prompted", Boolean.class, true)); // **rung khi hiện thông báo**

        // Defaults to 3, the "every day" entry; the value must stay within 0 to 3 or the lookup
        // into repeatLabels below throws.
        int index_repeat = PreferenceHelper.getInstance().get("current_choose_time_repeat", Integer.class, 3);

        // Labels are built from localized strings in the same order as repeatHours, for example
        // "every" + " 4 " + "hours".
        repeatLabels = new String[]{getContext().getString(R.string.every) + " 4 " + getContext().getString(R.string.hours), getContext().getString(R.string.every) + " 8 " + getContext().getString(R.string.hours), getContext().getString(R.string.every) + " 12 " + getContext().getString(R.string.hours), getContext().getString(R.string.every_day)};
        binding.tvRepeatTime.setText(this.repeatLabels[index_repeat]);
        // The banner ad loads only while ads are not removed, using the same steps as
        // loadAdBanner.
        if (!MyApplication.isAdsRemoved) {
            FrameLayout flAdBanner = (FrameLayout) findViewById(R.id.fl_ad_banner);
            new AdBannerLoader(requireContext(), flAdBanner).setAdSize(AdSize.BANNER).setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

    private void loadAdBanner() {
        if (!MyApplication.isAdsRemoved) {
            FrameLayout flAdBanner = (FrameLayout) findViewById(R.id.fl_ad_banner);
            new AdBannerLoader(requireContext(), flAdBanner).setAdSize(AdSize.BANNER).setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case returns right after its work; any other id falls to default and does nothing.
        switch (buttonView.getId()) {
            case R.id.switch_prepare_your_day:
                // The broadcast is sent before the new value is stored.
                requireActivity().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                PreferenceHelper.getInstance().put("is_show_prepare_your_day", isChecked);
                return;
            case R.id.switch_sound_notification:
                PreferenceHelper.getInstance().put("is_sound_notification", isChecked);
                return;
            case R.id.switch_vibrate_when_prompted:
                PreferenceHelper.getInstance().put("is_vibrate when prompted", isChecked);
                return;
            case R.id.switch_weather_information:
                setWeatherNotification(isChecked);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the daily-time and repeat rows react here; the other rows registered in initViews
        // reach the default case.
        switch (v.getId()) {
            case R.id.view_select_daily_notification:
                showTimePicker();
                return;
            case R.id.view_time_to_notify_again:
                showRepeatDialog();
                return;
            default:
                return;
        }
    }

    private void showTimePicker() {
        // The picker opens in 24-hour mode at the current clock time, not at the stored alarm
        // time.
        Calendar calendar = Calendar.getInstance();
        // From Lollipop up the dialog uses a custom style; both branches end in the same
        // save-and-reschedule steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new TimePickerDialog(getContext(), R.style.MyTimePickerWidgetStyle, (view, hourOfDay, minute) -> onAlarmTimeSet(view, hourOfDay, minute),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        } else {
            new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> onAlarmTimeSetLegacy(view, hourOfDay, minute),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }
    }

    private void onAlarmTimeSet(TimePicker view, int hourOfDay, int minute) {
        binding.tvAlarmTime.setText((hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute));
        // Hour and minute are stored under two separate keys, which initViews reads back.
        PreferenceHelper.getInstance().put("time_hour_alarm", hourOfDay);
        PreferenceHelper.getInstance().put("time_minutes_alarm", minute);
        // The default is false here, unlike the true default used when loading the switch, so an
        // unset flag skips rescheduling. Cancel runs before set, so setAlarm always follows a
        // cancel of the existing alarm.
        if (PreferenceHelper.getInstance().get("is_show_prepare_your_day", Boolean.class, false)) {
            AlarmScheduler.cancelAlarm(getContext());
            AlarmScheduler.setAlarm(getContext());
        }
    }

    /**
     * Runs the same steps as onAlarmTimeSet and is used by the unstyled dialog below Lollipop.
     */
    private void onAlarmTimeSetLegacy(TimePicker view, int hourOfDay, int minute) {
        binding.tvAlarmTime.setText((hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute));
        PreferenceHelper.getInstance().put("time_hour_alarm", hourOfDay);
        PreferenceHelper.getInstance().put("time_minutes_alarm", minute);
        if (PreferenceHelper.getInstance().get("is_show_prepare_your_day", Boolean.class, false)) {
            AlarmScheduler.cancelAlarm(getContext());
            AlarmScheduler.setAlarm(getContext());
        }
    }

    private void showRepeatDialog() {
        // Preselects the stored choice, with a default of 3.
        int itemPos = PreferenceHelper.getInstance().get("current_choose_time_repeat", Integer.class, 3);
        ChoiceDialogs.showSingleChoice(getContext(), getString(R.string.time_to_notify_again), repeatLabels, itemPos, (dialog, which) -> onRepeatSelected(dialog, which));
    }

    /**
     * which indexes both parallel arrays. Choosing 1 shows "every 8 hours" and stores 8 under
     * time_notify_again and 1 under current_choose_time_repeat.
     */
    private void onRepeatSelected(DialogInterface dialog, int which) {
        binding.tvRepeatTime.setText(repeatLabels[which]);
        PreferenceHelper.getInstance().put("time_notify_again", repeatHours[which]);
        PreferenceHelper.getInstance().put("current_choose_time_repeat", which);
        // Rescheduling happens only when prepare-your-day is stored true, with the cancel run
        // first so setAlarm starts from no pending alarm.
        if (PreferenceHelper.getInstance().get("is_show_prepare_your_day", Boolean.class, false)) {
            AlarmScheduler.cancelAlarm(requireContext());
            AlarmScheduler.setAlarm(requireContext());
        }
    }

    private void setWeatherNotification(boolean on) {
        // The flag is saved first, then the service start request is sent whether the switch was
        // turned on or off.
        PreferenceHelper.getInstance().put("data_is_show_notification", on);
        requireContext().startService(new Intent(requireContext(), WeatherService.class).setAction("action_start_service"));
    }


}

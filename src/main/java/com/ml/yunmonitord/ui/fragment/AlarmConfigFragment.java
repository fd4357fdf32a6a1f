/*
 * Reads the AlarmConfigBean from the parent DeviceSetFragment and wires each section to a part of
 * its data. Switches and seek bars write into the bean on every change through setValue, which is
 * keyed by view id. showSwitchedParts re-evaluates the dependent sections after any switch moves.
 * Nothing leaves the bean until save hands it to the parent through setAlarmConfig.
 */
package com.ml.yunmonitord.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.AlarmConfigBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;

import java.util.List;

/**
 * The alarm settings of the parent's camera: each view shows the field of AlarmConfigBean it
 * stands for, or stays hidden where the bean lacks it. Edits go into the bean; save writes it back.
 */
public class AlarmConfigFragment extends BaseFragment<DeviceSetFragment> {
    public static final String TAG = "AlarmConfigFragment";
    @BindView(R.id.alarm_config_back)
    ImageView mBackView;
    @BindView(R.id.alarm_config_save)
    TextView mSaveView;
    @BindView(R.id.alarm_config_alarm_sw)
    Switch mAlarmSwitch;
    @BindView(R.id.alarm_config_all_ly)
    LinearLayout mAllLinearLayout;
    @BindView(R.id.alarm_config_sen_sb)
    SeekBar mSenSeekBar;
    @BindView(R.id.alarm_config_sen_tv)
    TextView mSenTextView;
    @BindView(R.id.alarm_config_msg_ly)
    LinearLayout mMsgLinearLayout;
    @BindView(R.id.alarm_config_type_tv)
    TextView mTypeTextView;
    @BindView(R.id.alarm_config_type_sw)
    Switch mTypeSwitch;
    @BindView(R.id.alarm_config_person_ly)
    LinearLayout mPersonLinearLayout;
    @BindView(R.id.alarm_config_person_tv)
    TextView mPersonTextView;
    @BindView(R.id.alarm_config_person_sw)
    Switch mPersonSwitch;
    @BindView(R.id.alarm_config_light_sw)
    Switch mLightSwitch;
    @BindView(R.id.alarm_config_light_sb)
    SeekBar mLightSeekBar;
    @BindView(R.id.alarm_config_light_tv)
    TextView mLightTextView;
    @BindView(R.id.alarm_config_light_time_ly)
    LinearLayout mLightTimeLinearLayout;
    @BindView(R.id.alarm_config_light_time_tv)
    TextView mLightTimeTextView;
    @BindView(R.id.alarm_config_voice_sw)
    Switch mVoiceSwitch;
    @BindView(R.id.alarm_config_voice_sb)
    SeekBar mVoiceSeekBar;
    @BindView(R.id.alarm_config_voice_tv)
    TextView mVoiceTextView;
    @BindView(R.id.alarm_config_voice_time_ly)
    LinearLayout mVoiceTimeLinearLayout;
    @BindView(R.id.alarm_config_voice_time_tv)
    TextView mVoiceTimeTextView;
    @BindView(R.id.alarm_config_voice_set_ly)
    LinearLayout mVoiceSetLinearLayout;

    /**
     * Edited in place by setValue and passed back whole on save.
     */
    private AlarmConfigBean alarmConfigBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_config_layout;
    }

    @Override
    public void initCreat() {
        mBackView.setOnClickListener(this);
        mSaveView.setOnClickListener(this);
        // The light seek bar and its label stay hidden; only the light switch and its time row
        // follow the config.
        mLightSeekBar.setVisibility(View.GONE);
        mLightTextView.setVisibility(View.GONE);
        alarmConfigBean = getMyParentFragment().getAlarmConfig();
        AlarmConfigBean.DataDTO data = alarmConfigBean == null ? null : alarmConfigBean.getData();
        // With no bean or no data, the master switch and every section disappear and no listener
        // is attached, so setValue is not reached in that case.
        if (data == null) {
            mAlarmSwitch.setVisibility(View.GONE);
            mAllLinearLayout.setVisibility(View.GONE);
            return;
        }
        bindSwitch(mAlarmSwitch, data.getEnable());
        bindSeekBar(mSenSeekBar, mSenTextView, R.string.sensitivity, data.getSensitive());

        AlarmConfigBean.DataDTO.PushCfgDTO pushCfg = data.getPushCfg();
        show(mMsgLinearLayout, pushCfg != null);
        if (pushCfg != null) {
            bindSwitch(mTypeSwitch, pushCfg.getEnable());
            showTime(mTypeTextView, mTypeTextView, pushCfg.getAlarmMode(), pushCfg.getAlarmTime());
        }

        List<AlarmConfigBean.DataDTO.AlarmListDTO> alarmList = data.getAlarmList();
        // Only the first alarm entry is shown and edited; later entries keep their values.
        show(mPersonLinearLayout, alarmList != null && !alarmList.isEmpty());
        if (alarmList != null && !alarmList.isEmpty()) {
            AlarmConfigBean.DataDTO.AlarmListDTO alarm = alarmList.get(0);
            bindSwitch(mPersonSwitch, alarm.getEnable());
            String[] eventNames = getResources().getStringArray(R.array.alarm_event_array);
            Integer alarmType = alarm.getAlarmType();
            // alarmType indexes R.array.alarm_event_array. A value outside it is shown as its
            // number and null as the text "null", so type 7 with a five-entry array shows "7".
            mPersonTextView.setText(alarmType != null && alarmType >= 0 && alarmType < eventNames.length ? eventNames[alarmType] : String.valueOf(alarmType));
        }

        AlarmConfigBean.DataDTO.LightCfgDTO lightCfg = data.getLightCfg();
        show(mLightSwitch, lightCfg != null);
        // The time row is shown here, then hidden again by showTime when AlarmMode is missing.
        show(mLightTimeLinearLayout, lightCfg != null);
        if (lightCfg != null) {
            bindSwitch(mLightSwitch, lightCfg.getEnable());
            showTime(mLightTimeLinearLayout, mLightTimeTextView, lightCfg.getAlarmMode(), lightCfg.getAlarmTime());
        }

        AlarmConfigBean.DataDTO.AudioCfgDTO audioCfg = data.getAudioCfg();
        // When audioCfg is absent its seek bar is never bound, and showSwitchedParts keeps the
        // voice settings hidden because the switch is gone.
        show(mVoiceSwitch, audioCfg != null);
        if (audioCfg != null) {
            bindSwitch(mVoiceSwitch, audioCfg.getEnable());
            bindSeekBar(mVoiceSeekBar, mVoiceTextView, R.string.play_count, audioCfg.getPlayCount());
            showTime(mVoiceTimeLinearLayout, mVoiceTimeTextView, audioCfg.getAlarmMode(), audioCfg.getAlarmTime());
        }
        // Runs after every switch has its initial checked state, so the first layout matches the
        // config.
        showSwitchedParts();
    }

    /**
     * The rest shows only while the alarm is on, and the voice's settings only while it is on.
     */
    private void showSwitchedParts() {
        show(mAllLinearLayout, mAlarmSwitch.isChecked());
        // A hidden voice switch counts as off, whatever its checked state.
        show(mVoiceSetLinearLayout, mVoiceSwitch.getVisibility() == View.VISIBLE && mVoiceSwitch.isChecked());
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A time row shows only where the configuration gives its AlarmMode.
     */
    private void showTime(View row, TextView textView, Integer alarmMode, List<List<Integer>> alarmTime) {
        show(row, alarmMode != null);
        if (alarmMode != null) {
            // The mode and the time list fill the alarm_mode format. A list such as [[8, 20]] is
            // printed by List.toString, and a null list as an empty string.
            textView.setText(getString(R.string.alarm_mode, alarmMode, alarmTime == null ? "" : alarmTime.toString()));
        }
    }

    /**
     * Puts the value of the switch or bar with this id into the field of the bean it stands for.
     */
    private void setValue(int viewId, int value) {
        AlarmConfigBean.DataDTO data = alarmConfigBean.getData();
        // View ids are the keys, so a new control needs both a case here and a bind call in
        // initCreat; an id with no case changes nothing.
        switch (viewId) {
            case R.id.alarm_config_alarm_sw:
                data.setEnable(value);
                break;
            case R.id.alarm_config_sen_sb:
                data.setSensitive(value);
                break;
            case R.id.alarm_config_type_sw:
                data.getPushCfg().setEnable(value);
                break;
            case R.id.alarm_config_person_sw:
                data.getAlarmList().get(0).setEnable(value);
                break;
            case R.id.alarm_config_light_sw:
                data.getLightCfg().setEnable(value);
                break;
            case R.id.alarm_config_voice_sw:
                data.getAudioCfg().setEnable(value);
                break;
            case R.id.alarm_config_voice_sb:
                data.getAudioCfg().setPlayCount(value);
                break;
        }
    }

    private void bindSwitch(Switch view, Integer value) {
        // Only 1 counts as on, so 0, 2 and null all show unchecked. The checked state is set
        // before the listener is attached, so loading does not write back into the bean.
        view.setChecked(value != null && value == 1);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches store 1 or 0, and every toggle recomputes the dependent sections.
                setValue(buttonView.getId(), isChecked ? 1 : 0);
                showSwitchedParts();
            }
        });
    }

    private void bindSeekBar(SeekBar seekBar, TextView textView, int textRes, Integer value) {
        // A null value hides both the bar and its label and attaches no listener, so that bar
        // never writes to the bean.
        show(seekBar, value != null);
        show(textView, value != null);
        if (value == null) {
            return;
        }
        // setProgress runs before the listener is attached, so the initial value is not written
        // back. The bar's max comes from the layout, and larger values are clamped to it.
        seekBar.setProgress(value);
        textView.setText(getString(textRes, value));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                textView.setText(getString(textRes, progress));
                // This fires for changes made in code as well as drags, since fromUser is not
                // checked.
                setValue(bar.getId(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.alarm_config_back:
                // Back goes through the activity's Back handling instead of popping this fragment
                // directly.
                mActivity.onBackPressed();
                break;
            case R.id.alarm_config_save:
                // With no config loaded there is nothing to save, and the click does nothing.
                if (alarmConfigBean != null) {
                    getMyParentFragment().setAlarmConfig(alarmConfigBean);
                }
                break;
        }
    }
}

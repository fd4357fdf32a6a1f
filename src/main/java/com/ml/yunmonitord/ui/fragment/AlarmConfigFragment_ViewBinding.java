/*
 * Copies the widgets of an inflated layout into fields of an AlarmConfigFragment, then later
 * clears them. The constructor looks up twenty-three views by id under a root view, casts each to
 * its field's widget type and writes it straight into the fragment. unbind nulls those same
 * fields. The only state is the held fragment reference, so each instance binds once and may be
 * unbound once, after construction.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class AlarmConfigFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private AlarmConfigFragment target;

  @UiThread
  public AlarmConfigFragment_ViewBinding(AlarmConfigFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent under source or the
    // view is not the given type, so a layout change surfaces here rather than as a later
    // NullPointerException.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.alarm_config_back, "field 'mBackView'", ImageView.class);
    target.mSaveView = Utils.findRequiredViewAsType(source, R.id.alarm_config_save, "field 'mSaveView'", TextView.class);
    target.mAlarmSwitch = Utils.findRequiredViewAsType(source, R.id.alarm_config_alarm_sw, "field 'mAlarmSwitch'", Switch.class);
    target.mAllLinearLayout = Utils.findRequiredViewAsType(source, R.id.alarm_config_all_ly, "field 'mAllLinearLayout'", LinearLayout.class);
    // Seek bars are bound apart from the text views that sit beside them, so the fragment is left
    // to keep the pair in sync.
    target.mSenSeekBar = Utils.findRequiredViewAsType(source, R.id.alarm_config_sen_sb, "field 'mSenSeekBar'", SeekBar.class);
    target.mSenTextView = Utils.findRequiredViewAsType(source, R.id.alarm_config_sen_tv, "field 'mSenTextView'", TextView.class);
    target.mMsgLinearLayout = Utils.findRequiredViewAsType(source, R.id.alarm_config_msg_ly, "field 'mMsgLinearLayout'", LinearLayout.class);
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.alarm_config_type_tv, "field 'mTypeTextView'", TextView.class);
    target.mTypeSwitch = Utils.findRequiredViewAsType(source, R.id.alarm_config_type_sw, "field 'mTypeSwitch'", Switch.class);
    target.mPersonLinearLayout = Utils.findRequiredViewAsType(source, R.id.alarm_config_person_ly, "field 'mPersonLinearLayout'", LinearLayout.class);
    target.mPersonTextView = Utils.findRequiredViewAsType(source, R.id.alarm_config_person_tv, "field 'mPersonTextView'", TextView.class);
    target.mPersonSwitch = Utils.findRequiredViewAsType(source, R.id.alarm_config_person_sw, "field 'mPersonSwitch'", Switch.class);
    target.mLightSwitch = Utils.findRequiredViewAsType(source, R.id.alarm_config_light_sw, "field 'mLightSwitch'", Switch.class);
    target.mLightSeekBar = Utils.findRequiredViewAsType(source, R.id.alarm_config_light_sb, "field 'mLightSeekBar'", SeekBar.class);
    target.mLightTextView = Utils.findRequiredViewAsType(source, R.id.alarm_config_light_tv, "field 'mLightTextView'", TextView.class);
    target.mLightTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.alarm_config_light_time_ly, "field 'mLightTimeLinearLayout'", LinearLayout.class);
    target.mLightTimeTextView = Utils.findRequiredViewAsType(source, R.id.alarm_config_light_time_tv, "field 'mLightTimeTextView'", TextView.class);
    target.mVoiceSwitch = Utils.findRequiredViewAsType(source, R.id.alarm_config_voice_sw, "field 'mVoiceSwitch'", Switch.class);
    target.mVoiceSeekBar = Utils.findRequiredViewAsType(source, R.id.alarm_config_voice_sb, "field 'mVoiceSeekBar'", SeekBar.class);
    target.mVoiceTextView = Utils.findRequiredViewAsType(source, R.id.alarm_config_voice_tv, "field 'mVoiceTextView'", TextView.class);
    target.mVoiceTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.alarm_config_voice_time_ly, "field 'mVoiceTimeLinearLayout'", LinearLayout.class);
    target.mVoiceTimeTextView = Utils.findRequiredViewAsType(source, R.id.alarm_config_voice_time_tv, "field 'mVoiceTimeTextView'", TextView.class);
    // Adding a field here needs a matching null assignment in unbind, or that view stays
    // referenced after release.
    target.mVoiceSetLinearLayout = Utils.findRequiredViewAsType(source, R.id.alarm_config_voice_set_ly, "field 'mVoiceSetLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared at once, so a second call finds null and fails
    // instead of silently doing nothing.
    AlarmConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its views when they are destroyed, while
    // the fragment itself lives on.
    target.mBackView = null;
    target.mSaveView = null;
    target.mAlarmSwitch = null;
    target.mAllLinearLayout = null;
    target.mSenSeekBar = null;
    target.mSenTextView = null;
    target.mMsgLinearLayout = null;
    target.mTypeTextView = null;
    target.mTypeSwitch = null;
    target.mPersonLinearLayout = null;
    target.mPersonTextView = null;
    target.mPersonSwitch = null;
    target.mLightSwitch = null;
    target.mLightSeekBar = null;
    target.mLightTextView = null;
    target.mLightTimeLinearLayout = null;
    target.mLightTimeTextView = null;
    target.mVoiceSwitch = null;
    target.mVoiceSeekBar = null;
    target.mVoiceTextView = null;
    target.mVoiceTimeLinearLayout = null;
    target.mVoiceTimeTextView = null;
    target.mVoiceSetLinearLayout = null;
  }
}

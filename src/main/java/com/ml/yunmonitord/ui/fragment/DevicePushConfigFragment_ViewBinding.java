/*
 * Butter Knife view binding for DevicePushConfigFragment. The constructor finds each @BindView id
 * in the inflated layout and assigns it to the fragment's matching field. unbind clears those
 * fields and can run only once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class DevicePushConfigFragment_ViewBinding implements Unbinder {
  private DevicePushConfigFragment target;

  @UiThread
  public DevicePushConfigFragment_ViewBinding(DevicePushConfigFragment target, View source) {
    this.target = target;

    target.devicePushSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.device_push_set_layout_title, "field 'devicePushSetLayoutTitle'", TitleView.class);
    target.devicePushSetItemLayoutTv = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_tv, "field 'devicePushSetItemLayoutTv'", TextView.class);
    target.devicePushSetItemLayoutRigthTv = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_rigth_tv, "field 'devicePushSetItemLayoutRigthTv'", TextView.class);
    target.devicePushSetLayoutChannel = Utils.findRequiredViewAsType(source, R.id.device_push_set_layout_channel, "field 'devicePushSetLayoutChannel'", ConstraintLayout.class);
    target.devicePushSetItemLayoutSelect = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_select, "field 'devicePushSetItemLayoutSelect'", ImageView.class);
    target.devicePushSetLayoutRv = Utils.findRequiredViewAsType(source, R.id.device_push_set_layout_rv, "field 'devicePushSetLayoutRv'", RecyclerView.class);
    target.mTimeEditText = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_et, "field 'mTimeEditText'", EditText.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_sb, "field 'mSeekBar'", SeekBar.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_tv, "field 'mTimeTextView'", TextView.class);
    target.deviceSetPushTimeItemLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_switch, "field 'deviceSetPushTimeItemLayoutSwitch'", Switch.class);
    // The shade field is a plain View, so it is found without a type cast.
    target.deviceSetPushTimeItemLayoutShade = Utils.findRequiredView(source, R.id.device_set_push_time_item_layout_shade, "field 'deviceSetPushTimeItemLayoutShade'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePushConfigFragment target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference first means a repeated call fails on the check above instead
    // of clearing fields again.
    this.target = null;

    target.devicePushSetLayoutTitle = null;
    target.devicePushSetItemLayoutTv = null;
    target.devicePushSetItemLayoutRigthTv = null;
    target.devicePushSetLayoutChannel = null;
    target.devicePushSetItemLayoutSelect = null;
    target.devicePushSetLayoutRv = null;
    target.mTimeEditText = null;
    target.mSeekBar = null;
    target.mTimeTextView = null;
    target.deviceSetPushTimeItemLayoutSwitch = null;
    target.deviceSetPushTimeItemLayoutShade = null;
  }
}

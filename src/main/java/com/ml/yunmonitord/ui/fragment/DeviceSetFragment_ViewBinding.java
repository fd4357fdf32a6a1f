/*
 * Ties DeviceSetFragment's title, push and alarm view fields to the views of an inflated layout by
 * id, and unbind clears those fields again so the fragment no longer refers to them.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class DeviceSetFragment_ViewBinding implements Unbinder {
  private DeviceSetFragment target;

  @UiThread
  public DeviceSetFragment_ViewBinding(DeviceSetFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.deviceSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.device_set_layout_title, "field 'deviceSetLayoutTitle'", TitleView.class);
    target.deviceSetLayoutPush = Utils.findRequiredViewAsType(source, R.id.device_set_layout_push, "field 'deviceSetLayoutPush'", TextView.class);
    target.deviceSetLayoutAlarm = Utils.findRequiredViewAsType(source, R.id.device_set_layout_alarm, "field 'deviceSetLayoutAlarm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSetFragment target = this.target;
    // Nulling target on the first call makes any further unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSetLayoutTitle = null;
    target.deviceSetLayoutPush = null;
    target.deviceSetLayoutAlarm = null;
  }
}

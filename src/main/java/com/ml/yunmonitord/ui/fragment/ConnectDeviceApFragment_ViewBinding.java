/*
 * Links ConnectDeviceApFragment's three view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each view by id in source and assigns it, and unbind
 * sets the fields back to null so the fragment stops holding the views.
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

public class ConnectDeviceApFragment_ViewBinding implements Unbinder {
  private ConnectDeviceApFragment target;

  @UiThread
  public ConnectDeviceApFragment_ViewBinding(ConnectDeviceApFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type, so a layout mismatch fails at bind time.
    target.connectDeviceApLayoutTitle = Utils.findRequiredViewAsType(source, R.id.connect_device_ap_layout_title, "field 'connectDeviceApLayoutTitle'", TitleView.class);
    target.connectDeviceApLayoutTv = Utils.findRequiredViewAsType(source, R.id.connect_device_ap_layout_tv, "field 'connectDeviceApLayoutTv'", TextView.class);
    target.connectDeviceApLayoutWifi = Utils.findRequiredViewAsType(source, R.id.connect_device_ap_layout_wifi, "field 'connectDeviceApLayoutWifi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectDeviceApFragment target = this.target;
    // target also marks whether binding is live: the first unbind clears it, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectDeviceApLayoutTitle = null;
    target.connectDeviceApLayoutTv = null;
    target.connectDeviceApLayoutWifi = null;
  }
}

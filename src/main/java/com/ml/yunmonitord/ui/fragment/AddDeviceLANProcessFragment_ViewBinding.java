/*
 * Assigns four views of the process step's layout to its fields and nulls them again on unbind.
 * The constructor fails fast through findRequiredViewAsType if a view id is missing or has another
 * type, and unbind may run only once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceLANProcessFragment_ViewBinding implements Unbinder {
  private AddDeviceLANProcessFragment target;

  @UiThread
  public AddDeviceLANProcessFragment_ViewBinding(AddDeviceLANProcessFragment target, View source) {
    this.target = target;

    // The string argument only names the field in the exception message when the lookup fails.
    target.addDeviceLanProcessLayoutTitle = Utils.findRequiredViewAsType(source, R.id.add_device_lan_process_layout_title, "field 'addDeviceLanProcessLayoutTitle'", TitleView.class);
    target.addDeviceLanProcessLayoutRv = Utils.findRequiredViewAsType(source, R.id.add_device_lan_process_layout_rv, "field 'addDeviceLanProcessLayoutRv'", RecyclerView.class);
    target.addDeviceLanProcessLayoutNext = Utils.findRequiredViewAsType(source, R.id.add_device_lan_process_layout_next, "field 'addDeviceLanProcessLayoutNext'", TextView.class);
    target.addDeviceLanProcessLayoutWhy = Utils.findRequiredViewAsType(source, R.id.add_device_lan_process_layout_why, "field 'addDeviceLanProcessLayoutWhy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceLANProcessFragment target = this.target;
    // A second unbind throws, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addDeviceLanProcessLayoutTitle = null;
    target.addDeviceLanProcessLayoutRv = null;
    target.addDeviceLanProcessLayoutNext = null;
    target.addDeviceLanProcessLayoutWhy = null;
  }
}

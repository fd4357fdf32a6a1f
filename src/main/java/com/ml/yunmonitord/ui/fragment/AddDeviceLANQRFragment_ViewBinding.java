/*
 * Implements ButterKnife's Unbinder for AddDeviceLANQRFragment. The constructor looks up the
 * image, title and text views in the inflated source view and assigns them to the fragment's
 * fields, failing with an exception that names the field if an id is missing or has the wrong
 * type. unbind nulls those fields and may run only once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceLANQRFragment_ViewBinding implements Unbinder {
  private AddDeviceLANQRFragment target;

  @UiThread
  public AddDeviceLANQRFragment_ViewBinding(AddDeviceLANQRFragment target, View source) {
    this.target = target;

    target.addDeviceMethodQr = Utils.findRequiredViewAsType(source, R.id.add_deicce_lan_qr_layout_im, "field 'addDeviceMethodQr'", ImageView.class);
    target.adddeviceLanTitle = Utils.findRequiredViewAsType(source, R.id.add_deicce_lan_qr_layout_title, "field 'adddeviceLanTitle'", TitleView.class);
    target.adddeviceLanTv = Utils.findRequiredViewAsType(source, R.id.add_deicce_lan_qr_layout_tv, "field 'adddeviceLanTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceLANQRFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addDeviceMethodQr = null;
    target.adddeviceLanTitle = null;
    target.adddeviceLanTv = null;
  }
}

/*
 * Binds nine views of the Wi-Fi step's layout to fields of AddDeviceSetWifiFragment: the title,
 * two EditText inputs for the network name and password with their icons, and four text views.
 * Binding runs once per created view, from ButterKnife.bind in BaseFragment.onCreateView, and
 * unbind nulls the same fields from BaseFragment.onDestroyView.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceSetWifiFragment_ViewBinding implements Unbinder {
  private AddDeviceSetWifiFragment target;

  @UiThread
  public AddDeviceSetWifiFragment_ViewBinding(AddDeviceSetWifiFragment target, View source) {
    // target is kept so that unbind can reach the same fields again.
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so the layout
    // must contain all nine views.
    target.addDeviceSetWifiLayoutTitle = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_title, "field 'addDeviceSetWifiLayoutTitle'", TitleView.class);
    target.addDeviceSetWifiLayoutTv2 = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_tv2, "field 'addDeviceSetWifiLayoutTv2'", TextView.class);
    target.addDeviceSetWifiLayoutWifiName = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_wifi_name, "field 'addDeviceSetWifiLayoutWifiName'", EditText.class);
    target.addDeviceSetWifiLayoutWifiNameIm = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_wifi_name_im, "field 'addDeviceSetWifiLayoutWifiNameIm'", ImageView.class);
    target.addDeviceSetWifiLayoutWifiPassword = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_wifi_password, "field 'addDeviceSetWifiLayoutWifiPassword'", EditText.class);
    target.addDeviceSetWifiLayoutWifiPasswordIm = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_wifi_password_im, "field 'addDeviceSetWifiLayoutWifiPasswordIm'", ImageView.class);
    target.addDeviceSetWifiLayoutNext = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_next, "field 'addDeviceSetWifiLayoutNext'", TextView.class);
    target.addDeviceSetWifiLayoutFind = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_no_find, "field 'addDeviceSetWifiLayoutFind'", TextView.class);
    target.addDeviceSetWifiLayoutCheckWifi = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_check_wifi, "field 'addDeviceSetWifiLayoutCheckWifi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceSetWifiFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that touches the fields after onDestroyView sees
    // null.
    target.addDeviceSetWifiLayoutTitle = null;
    target.addDeviceSetWifiLayoutTv2 = null;
    target.addDeviceSetWifiLayoutWifiName = null;
    target.addDeviceSetWifiLayoutWifiNameIm = null;
    target.addDeviceSetWifiLayoutWifiPassword = null;
    target.addDeviceSetWifiLayoutWifiPasswordIm = null;
    target.addDeviceSetWifiLayoutNext = null;
    target.addDeviceSetWifiLayoutFind = null;
    target.addDeviceSetWifiLayoutCheckWifi = null;
  }
}

/*
 * setSsid must be called before the view is built, because initCreat formats the stored hotspot
 * name into the instruction text. After that the fragment reacts to two taps only: the title's
 * back arrow and the Wi-Fi text.
 */
package com.ml.yunmonitord.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.WifiUtil;
import com.ml.yunmonitord.view.TitleView;

/**
 * Tells the user to join the camera's own hotspot, and opens the system Wi-Fi settings for it.
 */
public class ConnectDeviceApFragment extends BaseFragment<AddDeviceLANProcessFragment> {
    @BindView(R.id.connect_device_ap_layout_title)
    TitleView connectDeviceApLayoutTitle;
    @BindView(R.id.connect_device_ap_layout_tv)
    TextView connectDeviceApLayoutTv;
    @BindView(R.id.connect_device_ap_layout_wifi)
    TextView connectDeviceApLayoutWifi;
    private String ssid;

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_device_ap_layout;
    }

    @Override
    public void initCreat() {
        // Gives a white title on a blue bar; setTitleColor also colors the title bar's right-hand
        // text.
        connectDeviceApLayoutTitle.setTitleColor(R.color.white);
        connectDeviceApLayoutTitle.setLayoutBg(R.color.base_blue);
        connectDeviceApLayoutTitle.initTitleView(R.mipmap.arrow_left_white, getString(R.string.connect_device_ap_title), this);
        // ssid fills the placeholder of the connect_device_ap string; a null ssid is printed as
        // the text "null".
        connectDeviceApLayoutTv.setText(getString(R.string.connect_device_ap, ssid));
        connectDeviceApLayoutWifi.setOnClickListener(this);
    }

    @Override
    public void leftClick() {
        mActivity.onBackPressed();
    }

    @Override
    public void onSingleClick(View view) {
        // In this class only the Wi-Fi text gets this fragment as its click listener, so the view
        // id is not checked here.
        WifiUtil.openSystemWifi(mActivity);
    }
}

/*
 * Shows one device's settings page and also serves as the store that its child steps read from and
 * write to. The push row opens a DevicePushConfigFragment, which is kept in a field, and the alarm
 * row opens an AlarmConfigFragment; both go into device_set_layout_fl. Each get or set method
 * looks the device up with CameraCloud.get().find and reads or writes one of its fields. Readings
 * go back to the push step as LiveDataBus messages under DevicePushConfigFragment.TAG, or by a
 * direct call for the alarm switch. setDeviceInfoBean must run before the view is built, since
 * initCreat and the alarm config methods read it.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.cloud.CameraCloud;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.AlarmConfigBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DevicePushSetBean;
import com.ml.yunmonitord.model.PushSetBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of one device, with its push and alarm settings as child steps. It reads and writes
 * the camera's settings through the camera cloud.
 */
public class DeviceSetFragment extends BaseFragment<Fragment> {
    public static final String TAG = "DeviceSetFragment";
    @BindView(R.id.device_set_layout_title)
    TitleView deviceSetLayoutTitle;
    @BindView(R.id.device_set_layout_push)
    TextView deviceSetLayoutPush;
    @BindView(R.id.device_set_layout_alarm)
    TextView deviceSetLayoutAlarm;
    private DeviceInfoBean mDeviceInfoBean;
    /**
     * Set only when the push row is tapped; getAlarmSwitchValue calls into it.
     */
    private DevicePushConfigFragment mDevicePushConfigFragment;

    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        this.mDeviceInfoBean = deviceInfoBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_set_layout;
    }

    @Override
    public void initCreat() {
        deviceSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mDeviceInfoBean.getDeviceName(), this);
        deviceSetLayoutPush.setOnClickListener(this);
        deviceSetLayoutAlarm.setOnClickListener(this);
    }

    @Override
    public void leftClick() {
        mActivity.onBackPressed();
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.device_set_layout_push:
                // Each tap makes a new push step and replaces the stored reference with it.
                mDevicePushConfigFragment = new DevicePushConfigFragment();
                mDevicePushConfigFragment.setDeviceInfoBean(mDeviceInfoBean);
                addFragment(mDevicePushConfigFragment, R.id.device_set_layout_fl, DevicePushConfigFragment.TAG);
                break;
            case R.id.device_set_layout_alarm:
                addFragment(new AlarmConfigFragment(), R.id.device_set_layout_fl, AlarmConfigFragment.TAG);
                break;
        }
    }

    /**
     * Sends the camera's push setting to DevicePushConfigFragment as message 65612: one event per
     * index of R.array.alarm_event_array that the camera has.
     */
    public void getPushSet(String deviceId) {
        // Each key of the camera's push map is used twice: as the map key, turned into a string,
        // and as an index into eventNames, so it must lie from 0 to eventNames.length - 1. For
        // example, push {0=true, 2=false} gives {"0": (eventNames[0], true), "2": (eventNames[2],
        // false)}. LinkedHashMap keeps the order in which the camera's map yields its entries.
        String[] eventNames = getResources().getStringArray(R.array.alarm_event_array);
        Map<String, PushSetBean> pown = new LinkedHashMap<>();
        for (Map.Entry<Integer, Boolean> event : CameraCloud.get().find(deviceId).push.entrySet()) {
            pown.put(String.valueOf(event.getKey()), new PushSetBean(eventNames[event.getKey()], event.getValue()));
        }
        LiveDataBusController.getInstance().sendMessage(DevicePushConfigFragment.TAG, 65612, new DevicePushSetBean(deviceId, pown));
    }

    public void setPushSet(DevicePushSetBean devicePushSetBean) {
        // Writes each edited entry into the map that find returns. The string keys are parsed back
        // with Integer.valueOf, so a non-numeric key throws NumberFormatException, and keys
        // missing from getPown keep their old value.
        Map<Integer, Boolean> push = CameraCloud.get().find(devicePushSetBean.getDeviceId()).push;
        for (Map.Entry<String, PushSetBean> event : devicePushSetBean.getPown().entrySet()) {
            push.put(Integer.valueOf(event.getKey()), event.getValue().isNoticeEnabled());
        }
        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.save_success));
    }

    public void getPushTime(String deviceId) {
        // pushTime goes out as a string, so 30 is sent as "30".
        LiveDataBusController.getInstance().sendMessage(DevicePushConfigFragment.TAG, 65659, String.valueOf(CameraCloud.get().find(deviceId).pushTime));
    }

    public void setPushTime(String deviceId, int seconds) {
        CameraCloud.get().find(deviceId).pushTime = seconds;
    }

    public void setDeviceProperty(String deviceId, int value) {
        CameraCloud.get().find(deviceId).property = value;
    }

    public void getAlarmSwitchValue(String deviceId) {
        // Unlike the other getters, this passes the value straight to the push step stored by
        // onSingleClick instead of posting a message, so that step must have been opened first.
        mDevicePushConfigFragment.setAlarmSwitchValue(CameraCloud.get().find(deviceId).alarmSwitch);
    }

    public void setAlarmSwitchValue(String deviceId, int value) {
        CameraCloud.get().find(deviceId).alarmSwitch = value;
    }

    /**
     * DevicePushConfigFragment reads the recorder's channels again on message 69640.
     */
    public void getChildDevice(DeviceInfoBean deviceInfoBean) {
        LiveDataBusController.getInstance().sendMessage(DevicePushConfigFragment.TAG, 69640, deviceInfoBean);
    }

    public AlarmConfigBean getAlarmConfig() {
        // alarmConfig is kept on the camera as a JSON string. Gson turns it back into an
        // AlarmConfigBean here, and setAlarmConfig writes it with toJson, so both directions go
        // through the same bean shape.
        return new Gson().fromJson(CameraCloud.get().find(mDeviceInfoBean.getDeviceId()).alarmConfig, AlarmConfigBean.class);
    }

    public void setAlarmConfig(AlarmConfigBean alarmConfigBean) {
        CameraCloud.get().find(mDeviceInfoBean.getDeviceId()).alarmConfig = new Gson().toJson(alarmConfigBean);
        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.save_success));
    }
}

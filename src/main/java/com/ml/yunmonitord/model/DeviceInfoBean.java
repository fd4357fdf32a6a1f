package com.ml.yunmonitord.model;

/**
 * A device of the account: device type 1 is an IPC, 0 an NVR, whose channels are devices too.
 */
public class DeviceInfoBean {
    private final String deviceId;
    private final String deviceName;
    private final int deviceType;
    private final DevicePropertyBean mDevicePropertyBean;

    public DeviceInfoBean(String deviceId, String deviceName, int deviceType, DevicePropertyBean devicePropertyBean) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.mDevicePropertyBean = devicePropertyBean;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public DevicePropertyBean getmDevicePropertyBean() {
        return mDevicePropertyBean;
    }
}

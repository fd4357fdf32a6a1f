package com.aliyun.alink.business.devicecenter.api.add;

/**
 * Stand-in for the camera cloud SDK's description of a camera: its product key and device name.
 */
public class DeviceInfo {
    public String productKey;
    public String deviceName;
}

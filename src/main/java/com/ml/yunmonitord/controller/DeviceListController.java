package com.ml.yunmonitord.controller;

import com.google.gson.Gson;
import com.ml.yunmonitord.cloud.CameraCloud;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DevicePropertyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the account's devices and a recorder's channels from the camera cloud.
 */
public class DeviceListController {
    private static final DeviceListController INSTANCE = new DeviceListController();

    public static DeviceListController getInstance() {
        return INSTANCE;
    }

    public List<DeviceInfoBean> getDeviceList() {
        return toBeans(CameraCloud.get().accountDevices());
    }

    /**
     * The channels of the recorder with this id, or null when the account has no such device.
     */
    public List<DeviceInfoBean> getChildDeviceInfoBean(String deviceId) {
        CameraCloud.Camera camera = CameraCloud.get().find(deviceId);
        return camera == null ? null : toBeans(camera.channels);
    }

    private List<DeviceInfoBean> toBeans(List<CameraCloud.Camera> cameras) {
        List<DeviceInfoBean> beans = new ArrayList<>();
        for (CameraCloud.Camera camera : cameras) {
            beans.add(new DeviceInfoBean(camera.info.deviceName, camera.info.deviceName, camera.type,
                    new Gson().fromJson(camera.properties, DevicePropertyBean.class)));
        }
        return beans;
    }
}

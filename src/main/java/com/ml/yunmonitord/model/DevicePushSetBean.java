package com.ml.yunmonitord.model;

import java.util.Map;

/**
 * The push setting of one camera or channel: its events keyed by their index in
 * R.array.alarm_event_array.
 */
public class DevicePushSetBean {
    private final String deviceId;
    private final Map<String, PushSetBean> pown;
    private String channelName;

    public DevicePushSetBean(String deviceId, Map<String, PushSetBean> pown) {
        this.deviceId = deviceId;
        this.pown = pown;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Map<String, PushSetBean> getPown() {
        return pown;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}

package com.aliyun.iot.aep.sdk;

/**
 * Stand-in for the camera cloud's SDK entry, which the app cannot have here: only the call the app
 * makes. The region is the one that a run or test sets for the account; unset, it is null.
 */
public class IoTSmart {
    private static String shortRegionId;

    public static String getShortRegionId() {
        return shortRegionId;
    }

    public static void setShortRegionId(String regionId) {
        shortRegionId = regionId;
    }
}

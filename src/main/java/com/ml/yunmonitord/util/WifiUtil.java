/*
 * Wraps the phone's Wi-Fi service, fetched from the application context on each call, to tell
 * whether Wi-Fi is on and which network it is connected to. It also opens the system Wi-Fi
 * settings from a given activity.
 */
package com.ml.yunmonitord.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.ml.yunmonitord.other.MyApplication;

public class WifiUtil {
    private static WifiManager wifiManager() {
        return (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean checkWifiIsOpen() {
        return wifiManager().isWifiEnabled();
    }

    public static WifiInfo getNowWifiInfo() {
        return wifiManager().getConnectionInfo();
    }

    public static void openSystemWifi(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}

/*
 * Opens private SharedPreferences files of the application and stores Wi-Fi passwords with the
 * SSID itself as the key.
 */
package com.ml.yunmonitord.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.ml.yunmonitord.other.MyApplication;

public class PreferenceController {
    public static SharedPreferences getSharedPreferences(String name) {
        return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The password saved under this SSID, or "" when none is.
     */
    public static String getPasswordWifi(SharedPreferences preferences, String ssid) {
        return preferences.getString(ssid, "");
    }

    public static void setPasswordWifi(SharedPreferences preferences, String ssid, String password) {
        // apply writes asynchronously, so the value can be read at once through this
        // SharedPreferences but reaches disk later.
        preferences.edit().putString(ssid, password).apply();
    }
}

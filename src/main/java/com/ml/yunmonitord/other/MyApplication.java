/*
 * Stores the Application object in a static field during onCreate so code without a Context, such
 * as PreferenceController, can reach it. Both getters return that same field.
 */
package com.ml.yunmonitord.other;

import android.app.Application;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication getMyApplication() {
        return instance;
    }
}

package com.ml.yunmonitord;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ml.yunmonitord.cloud.CameraCloud;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.DeviceSetFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user does: taps, waits and the phone's Wi-Fi. */
public class Screens {
    public static HomeAcitivty start() {
        HomeAcitivty activity = Robolectric.setupActivity(HomeAcitivty.class);
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps a view a second after the last tap, so that it counts as a single click. */
    public static void tap(View view) {
        wait(1);
        view.performClick();
        idle();
    }

    public static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The fragment on top among those that a manager and its children hold. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Lays a list out and returns its rows. */
    public static List<TextView> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i));
        }
        return rows;
    }

    public static void joinWifi(String ssid, String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The position of the device with this name in the Home list, or -1. */
    public static int homeIndex(HomeAcitivty activity, String name) {
        ListView list = activity.findViewById(R.id.home_device_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the settings of the account's device with this name from the Home list. */
    public static View deviceSet(HomeAcitivty activity, String name) {
        int position = homeIndex(activity, name);
        ((ListView) activity.findViewById(R.id.home_device_list)).performItemClick(null, position, position);
        idle();
        return find(activity.getSupportFragmentManager(), DeviceSetFragment.class).getView();
    }

    public static CameraCloud.Camera camera(String name, int type, String properties) {
        CameraCloud.Camera camera = new CameraCloud.Camera("pk", name, type);
        camera.properties = properties;
        return camera;
    }
}

package com.ml.yunmonitord.cloud;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory stand-in for the camera cloud and the cameras, which the app cannot reach here. A run
 * or test puts cameras on the LAN, reports the token a camera joined with, or puts cameras on the
 * account; the app searches, joins, binds and reads and writes each camera's settings through it.
 */
public class CameraCloud {
    public interface JoinListener {
        void onHotspot(String hotspotSsid);

        void onJoined(DeviceInfo deviceInfo);

        void onFail();
    }

    /**
     * One camera (type 1) or recorder (type 0) and the settings it keeps.
     */
    public static class Camera {
        public final DeviceInfo info = new DeviceInfo();
        public final int type;
        public String hotspotSsid;
        public String ssid;
        public String password;
        public String properties;
        public final Map<Integer, Boolean> push = new LinkedHashMap<>();
        public int pushTime;
        public int alarmSwitch;
        public int property;
        public String alarmConfig;
        public final List<Camera> channels = new ArrayList<>();

        public Camera(String productKey, String deviceName, int type) {
            info.productKey = productKey;
            info.deviceName = deviceName;
            this.type = type;
        }
    }

    private static final CameraCloud INSTANCE = new CameraCloud();
    private final List<Camera> lan = new ArrayList<>();
    private final Map<String, Camera> tokens = new HashMap<>();
    private final List<Camera> account = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CameraCloud get() {
        return INSTANCE;
    }

    public void putOnLan(Camera camera) {
        lan.add(camera);
    }

    public void reportToken(String token, Camera camera) {
        tokens.put(token, camera);
    }

    public void putOnAccount(Camera camera) {
        if (!account.contains(camera)) {
            account.add(camera);
        }
    }

    public List<Camera> accountDevices() {
        return new ArrayList<>(account);
    }

    /**
     * The cameras on the LAN that wait to join a Wi-Fi.
     */
    public List<DeviceInfo> searchLan() {
        List<DeviceInfo> found = new ArrayList<>();
        for (Camera camera : lan) {
            if (camera.ssid == null) {
                found.add(camera.info);
            }
        }
        return found;
    }

    /**
     * Has the camera join the Wi-Fi. One that waits on its own hotspot first reports that hotspot,
     * and goes on once the phone's current Wi-Fi is that hotspot.
     */
    public void join(Context context, DeviceInfo deviceInfo, String ssid, String password, JoinListener listener) {
        Camera camera = find(lan, deviceInfo);
        if (camera == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail();
                }
            });
            return;
        }
        if (camera.hotspotSsid != null) {
            listener.onHotspot(camera.hotspotSsid);
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (camera.hotspotSsid != null && !wifiManager.getConnectionInfo().getSSID().replace("\"", "").equals(camera.hotspotSsid)) {
                    handler.postDelayed(this, 1000);
                    return;
                }
                camera.ssid = ssid;
                camera.password = password;
                listener.onJoined(camera.info);
            }
        });
    }

    public void stopJoin() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The camera that joined with this token, or null while none has or once it is bound.
     */
    public DeviceInfo findByToken(String token) {
        Camera camera = tokens.get(token);
        return camera == null ? null : camera.info;
    }

    public void bind(DeviceInfo deviceInfo) {
        List<Camera> known = new ArrayList<>(lan);
        known.addAll(tokens.values());
        Camera camera = find(known, deviceInfo);
        if (camera != null) {
            putOnAccount(camera);
            tokens.values().removeAll(Collections.singleton(camera));
        }
    }

    /**
     * The device of the account, or the channel of one of its recorders, with this name.
     */
    public Camera find(String deviceName) {
        for (Camera camera : account) {
            for (Camera channel : camera.channels) {
                if (channel.info.deviceName.equals(deviceName)) {
                    return channel;
                }
            }
            if (camera.info.deviceName.equals(deviceName)) {
                return camera;
            }
        }
        return null;
    }

    private static Camera find(List<Camera> cameras, DeviceInfo deviceInfo) {
        for (Camera camera : cameras) {
            if (camera.info.productKey.equals(deviceInfo.productKey) && camera.info.deviceName.equals(deviceInfo.deviceName)) {
                return camera;
            }
        }
        return null;
    }
}

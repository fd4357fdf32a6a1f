/*
 * Serves as the container for the add-camera steps in R.id.add_device_lan_fl and keeps the state
 * they share: the chosen type, the Wi-Fi credentials and the QR token. The first step is added
 * without a back stack entry and later ones through addFragment, so Back steps down until only the
 * first is left. Results come back through a main-looper Handler whose callback is this fragment.
 * On success the camera is bound and the whole add screen is popped from the activity's stack.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.cloud.CameraCloud;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;

/**
 * Holds the steps of adding a camera: the Wi-Fi step first, then the LAN step (WIFI_ADD) or the QR
 * step (QR_ADD). It runs the search, the join and the token look-up, and binds the camera that
 * joined to the account.
 */
public class AddDeviceLANFragment extends BaseFragment<Fragment> {
    public static final String TAG = "AddDeviceLANFragment";
    /**
     * 120 000 ms of polling at 3 000 ms intervals allows roughly forty look-ups before QRTimeOut.
     */
    private static final long QR_TIME_OUT = 120 * 1000;
    private static final long QR_ASK_DELAY = 3 * 1000;

    public enum AddDevoceType {
        WIFI_ADD, QR_ADD
    }

    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private AddDevoceType type;
    private String ssid;
    private String password;
    private String bssid;
    private String token;
    private long qrDeadline;

    public void setType(AddDevoceType type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_lan_layout;
    }

    @Override
    public void initCreat() {
        AddDeviceSetWifiFragment addDeviceSetWifiFragment = new AddDeviceSetWifiFragment();
        addDeviceSetWifiFragment.setType(type);
        // Committed without addToBackStack, so Back never pops the Wi-Fi step. setType must be
        // called before the view is created, because type is copied here.
        getChildManager().beginTransaction().add(R.id.add_device_lan_fl, addDeviceSetWifiFragment, AddDeviceSetWifiFragment.TAG).commit();
    }

    public BaseFragment nowAddFragment() {
        // Returns whatever step currently sits on top in the container; callers cast it to the
        // step they expect.
        return (BaseFragment) getChildManager().findFragmentById(R.id.add_device_lan_fl);
    }

    public void setWifi(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public void setWifi(String ssid, String password, String bssid) {
        setWifi(ssid, password);
        this.bssid = bssid;
    }

    public String getSSID() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public void creatConnectDeviceApFragment() {
        addFragment(new AddDeviceLANProcessFragment(), R.id.add_device_lan_fl, AddDeviceLANProcessFragment.TAG);
    }

    public void creatAddDeviceLANQRFragment() {
        addFragment(new AddDeviceLANQRFragment(), R.id.add_device_lan_fl, AddDeviceLANQRFragment.TAG);
    }

    /**
     * Searches the LAN; the list reaches the step on show as message 69645.
     */
    public void getDeviceList() {
        // The search result goes through the handler rather than straight to the step, so it
        // arrives on a later main-loop turn and is forwarded by handleMessage.
        handler.obtainMessage(69645, CameraCloud.get().searchLan()).sendToTarget();
    }

    public void startAddDevice(DeviceInfo deviceInfo) {
        // ssid and password must already be set through setWifi. The hotspot callback is handed to
        // the process step, which must be on top when it fires.
        CameraCloud.get().join(mActivity, deviceInfo, ssid, password, new CameraCloud.JoinListener() {
            @Override
            public void onHotspot(String hotspotSsid) {
                ((AddDeviceLANProcessFragment) nowAddFragment()).creatConnectDeviceAp(hotspotSsid);
            }

            @Override
            public void onJoined(DeviceInfo joined) {
                bindDevice(joined);
            }

            @Override
            public void onFail() {
                ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.add_device_fail));
            }
        });
    }

    public void stopAddDevice() {
        CameraCloud.get().stopJoin();
    }

    /**
     * Asks the cloud, every few seconds until the time is up, which camera joined with this token.
     */
    public void getPKDNtoTaken(String token) {
        this.token = token;
        qrDeadline = SystemClock.uptimeMillis() + QR_TIME_OUT;
        // The first look-up runs at once, and each miss schedules the next one.
        handler.sendEmptyMessage(65704);
    }

    public void cleanMessage(int what) {
        handler.removeMessages(what);
    }

    private void bindDevice(DeviceInfo deviceInfo) {
        CameraCloud.get().bind(deviceInfo);
        ToastUtils.getToastUtils().showToast(mActivity, getString(R.string.add_device_success));
        // Pops this fragment and every step above it from the manager it was added to, using the
        // tag it was added under.
        getFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65704:
                // A found camera ends polling at once. Otherwise the deadline decides between
                // timing out and asking again in 3 s, and nothing more is queued after a bind or a
                // timeout.
                DeviceInfo deviceInfo = CameraCloud.get().findByToken(token);
                if (deviceInfo != null) {
                    bindDevice(deviceInfo);
                } else if (SystemClock.uptimeMillis() >= qrDeadline) {
                    ((AddDeviceLANQRFragment) nowAddFragment()).QRTimeOut();
                } else {
                    handler.sendEmptyMessageDelayed(65704, QR_ASK_DELAY);
                }
                return true;
            case 69645:
                // Forwarded as is to the top step, whose handleMessage reports whether it consumed
                // the message.
                return nowAddFragment().handleMessage(msg);
            default:
                return false;
        }
    }

    @Override
    public void onSingleClick(View view) {
    }
}

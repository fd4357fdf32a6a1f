/*
 * Robolectric tests that drive the add-device flows through HomeAcitivty, from the Wi-Fi step
 * opened from the home screen, through the QR, LAN and camera-hotspot steps, to the camera
 * appearing on the account. Cameras are put on the LAN or report tokens through CameraCloud, and
 * time is advanced with Screens.wait. Each test then checks which fragments are present, which
 * dialogs and toasts appeared, what was saved and which camera fields were written. The helpers
 * share the activity field, so wifiStep has to run before tapCamera or onAccount.
 */
package com.ml.yunmonitord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.text.InputType;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.media.SoundPool;
import android.location.LocationManager;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ml.yunmonitord.cloud.CameraCloud;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.SoundPoolController;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AddDeviceLANFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceLANProcessFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceLANQRFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceSetWifiFragment;
import com.ml.yunmonitord.ui.fragment.ConnectDeviceApFragment;
import com.ml.yunmonitord.util.SHA256withRSAUtils;
import com.aliyun.iot.aep.sdk.IoTSmart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    private HomeAcitivty activity;

    /** Opens the Wi-Fi step of the given entry with the phone on the Wi-Fi "Home". */
    private View wifiStep(int entry) {
        Screens.joinWifi("Home", "00:11:22:33:44:55");
        activity = Screens.start();
        Screens.tap(activity.findViewById(entry));
        return Screens.find(activity.getSupportFragmentManager(), AddDeviceSetWifiFragment.class).getView();
    }

    /**
     * Fills in the password and taps next, leaving the SSID field as the step filled it.
     */
    private void next(View step, String password) {
        ((EditText) step.findViewById(R.id.add_device_set_wifi_layout_wifi_password)).setText(password);
        Screens.tap(step, R.id.add_device_set_wifi_layout_next);
    }

    private boolean onAccount(String name) {
        // A camera counts as on the account when homeIndex returns 0 or more.
        return Screens.homeIndex(activity, name) >= 0;
    }

    /** Taps the LAN step's row of this camera and returns the text of all rows. */
    private String tapCamera(String name) {
        StringBuilder rows = new StringBuilder();
        View row = null;
        for (TextView view : Screens.rows(Screens.find(activity.getSupportFragmentManager(), AddDeviceLANProcessFragment.class)
                .getView().findViewById(R.id.add_device_lan_process_layout_rv))) {
            // Each row's text is followed by '|', which the expected string in the LAN test relies
            // on.
            rows.append(view.getText()).append('|');
            // A row matches when its text starts with the name plus a newline, so "LanCam1" does
            // not pick a "LanCam12" row. The last match wins, and if nothing matches, null is
            // tapped.
            row = view.getText().toString().startsWith(name + "\n") ? view : row;
        }
        Screens.tap(row);
        return rows.toString();
    }

    @Test
    public void wifiStepChecksFieldsAndKeepsThePasswordOfItsSsid() {
        // Saving a password for "Home" first lets the test check that the step fills it in for the
        // current SSID.
        PreferenceController.setPasswordWifi(PreferenceController.getSharedPreferences("wifi_password"), "Home", "saved-pass");
        View step = wifiStep(R.id.home_add_wifi);
        assertEquals("Home", Screens.text(step, R.id.add_device_set_wifi_layout_wifi_name));
        assertEquals("saved-pass", Screens.text(step, R.id.add_device_set_wifi_layout_wifi_password));

        // An empty password and a five-letter one are each rejected with their own toast.
        next(step, "");
        assertEquals(activity.getString(R.string.wifi_account_password_cannot_empty), ShadowToast.getTextOfLatestToast());
        next(step, "short");
        assertEquals(activity.getString(R.string.wifi_password_greater_8), ShadowToast.getTextOfLatestToast());

        // The eye icon switches the field to visible-password input, and the icon next to the SSID
        // opens the system Wi-Fi settings.
        Screens.tap(step, R.id.add_device_set_wifi_layout_wifi_password_im);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) step.findViewById(R.id.add_device_set_wifi_layout_wifi_password)).getInputType());
        Screens.tap(step, R.id.add_device_set_wifi_layout_wifi_name_im);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // The cannot-find link opens an explanation dialog and plays a clip; the test reports the
        // clip's load by hand before checking that wifi_en was played.
        Screens.tap(step, R.id.add_device_set_wifi_layout_no_find);
        assertEquals(activity.getString(R.string.cannot_find_wifi_explan), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        SoundPool pool = SoundPoolController.getInstance().getSoundPool();
        shadowOf(pool).notifyResourceLoaded(R.raw.wifi_en, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.wifi_en));

        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, next shows a toast instead of moving on. Once Wi-Fi is back on, the
        // typed password replaces the saved one for "Home" and the LAN step opens.
        wifiManager.setWifiEnabled(false);
        next(step, "new-password");
        assertEquals(activity.getString(R.string.check_if_wifi_turned_on), ShadowToast.getTextOfLatestToast());
        wifiManager.setWifiEnabled(true);
        next(step, "new-password");
        assertEquals("new-password", PreferenceController.getPasswordWifi(PreferenceController.getSharedPreferences("wifi_password"), "Home"));
        assertNotNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceLANProcessFragment.class));
    }

    @Test
    public void gpsOffDialogOpensTheLocationSettings() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both location providers off, opening the Wi-Fi step is expected to show the
        // open-GPS dialog, and its positive button to open the location settings.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        wifiStep(R.id.home_add_wifi);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.opengps), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void qrStepShowsTheWifiAndBindsTheCameraThatJoinedWithItsToken() throws Exception {
        // The region id set here is expected back as the number 3 in the code's "r" field.
        IoTSmart.setShortRegionId("3");
        View step = wifiStep(R.id.home_add_qr);
        next(step, "12345678");
        View qr = Screens.find(activity.getSupportFragmentManager(), AddDeviceLANQRFragment.class).getView();
        // The QR bitmap is read back pixel by pixel and decoded with zxing's QRCodeReader; its
        // text is JSON that holds the SSID in "s", the password in "p" and the region in "r".
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.add_deicce_lan_qr_layout_im)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        JSONObject code = new JSONObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        assertEquals("Home", code.getString("s"));
        assertEquals("12345678", code.getString("p"));
        assertEquals(3, code.getInt("r"));

        // Ten seconds with no camera report leave the QR step in place.
        Screens.wait(10);
        assertNotNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceLANQRFragment.class));
        // The reported token is the upper-case hex of SHA256withRSAUtils.token, built from these
        // fixed first two inputs and the typed password as the third. Three seconds after the
        // report, the LAN screen is gone and QrCam is on the account.
        String token = SHA256withRSAUtils.token("123456789abc", "ccbbaa", "12345678").toUpperCase();
        CameraCloud.get().reportToken(token, Screens.camera("QrCam", 1, null));
        Screens.wait(3);
        assertNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceLANFragment.class));
        assertTrue(onAccount("QrCam"));

        // A new QR run with the same password still shows its QR step three seconds later, so the
        // earlier report does not end it.
        next(wifiStep(R.id.home_add_qr), "12345678");
        Screens.wait(3);
        assertNotNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceLANQRFragment.class));
    }

    @Test
    public void qrStepTimesOutAndItsDialogLeavesTheStep() {
        // After 121 seconds with no report, the expiry dialog is the latest one, and its sure
        // button closes the QR step, leaving the Wi-Fi step on screen.
        next(wifiStep(R.id.home_add_qr), "12345678");
        Screens.wait(121);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.device_scan_code_timeout_qr_code_has_expired), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceLANQRFragment.class));
        assertNotNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceSetWifiFragment.class));
    }

    @Test
    public void lanStepListsCamerasAndBindsTheOneTapped() {
        // Two cameras are on the LAN before the step opens and a third only after, so LanCam3 can
        // only reach the list through the refresh that next triggers.
        CameraCloud.Camera first = Screens.camera("LanCam1", 1, null);
        CameraCloud.get().putOnLan(first);
        CameraCloud.get().putOnLan(Screens.camera("LanCam2", 1, null));
        next(wifiStep(R.id.home_add_wifi), "12345678");
        // The most recent dialog is expected to be closed again, both after the step opens and
        // after next.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View lan = Screens.find(activity.getSupportFragmentManager(), AddDeviceLANProcessFragment.class).getView();
        Screens.tap(lan, R.id.add_device_lan_process_layout_why);
        assertEquals(activity.getString(R.string.reasons_device_not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        CameraCloud.get().putOnLan(Screens.camera("LanCam3", 1, null));
        Screens.tap(lan, R.id.add_device_lan_process_layout_next);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each row reads the name, a newline and "pk"; binding LanCam2 leaves LanCam1's ssid
        // unset.
        assertTrue(tapCamera("LanCam2").contains("LanCam1\npk|LanCam2\npk|LanCam3\npk|"));
        assertTrue(first.ssid == null && onAccount("LanCam2"));
        // A second run that binds LanCam1 writes the Wi-Fi name and password into it.
        next(wifiStep(R.id.home_add_wifi), "12345678");
        tapCamera("LanCam1");
        assertEquals("Home", first.ssid);
        assertEquals("12345678", first.password);
        assertTrue(onAccount("LanCam1"));
    }

    @Test
    public void leavingTheQrOrLanStepStopsAskingAndJoining() {
        // Backing out of the QR step before the token is reported means the late report binds
        // nothing, and the Wi-Fi step stays.
        next(wifiStep(R.id.home_add_qr), "abcdefgh");
        activity.onBackPressed();
        CameraCloud.get().reportToken(SHA256withRSAUtils.token("123456789abc", "ccbbaa", "abcdefgh").toUpperCase(), Screens.camera("LateQrCam", 1, null));
        Screens.wait(10);
        assertNotNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceSetWifiFragment.class));
        assertFalse(onAccount("LateQrCam"));

        CameraCloud.Camera camera = Screens.camera("LeftApCam", 1, null);
        // A camera with a hotspot SSID leads to the hotspot step. After backing out of that step
        // and of the LAN step, joining the hotspot must not pass the home Wi-Fi to the camera
        // within five seconds.
        camera.hotspotSsid = "IPC-AP-02";
        CameraCloud.get().putOnLan(camera);
        next(wifiStep(R.id.home_add_wifi), "12345678");
        tapCamera("LeftApCam");
        activity.onBackPressed();
        Screens.idle();
        assertNull(Screens.find(activity.getSupportFragmentManager(), ConnectDeviceApFragment.class));
        activity.onBackPressed();
        Screens.idle();
        assertNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceLANProcessFragment.class));
        Screens.joinWifi("IPC-AP-02", "00:00:00:00:00:02");
        Screens.wait(5);
        assertNull(camera.ssid);
    }

    @Test
    public void hotspotCameraAsksForItsHotspotAndJoinsOnceThePhoneIsOnIt() {
        // The hotspot step names IPC-AP-01 in its text, which ConnectDeviceApFragment formats from
        // its ssid. While the phone stays on "Home" nothing is sent; one second after the phone
        // joins the hotspot, the camera has the home SSID and is on the account.
        CameraCloud.Camera camera = Screens.camera("ApCam", 1, null);
        camera.hotspotSsid = "IPC-AP-01";
        CameraCloud.get().putOnLan(camera);
        next(wifiStep(R.id.home_add_wifi), "12345678");
        tapCamera("ApCam");
        ConnectDeviceApFragment ap = Screens.find(activity.getSupportFragmentManager(), ConnectDeviceApFragment.class);
        assertTrue(Screens.text(ap.getView(), R.id.connect_device_ap_layout_tv).contains("IPC-AP-01"));
        Screens.wait(5);
        assertNull(camera.ssid);

        Screens.joinWifi("IPC-AP-01", "00:00:00:00:00:01");
        Screens.wait(1);
        assertEquals("Home", camera.ssid);
        assertTrue(onAccount("ApCam"));
    }
}

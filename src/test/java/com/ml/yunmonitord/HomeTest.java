/*
 * Robolectric test of the home screen: the account's device in the list, the add entries, leaving
 * the Wi-Fi step with back, and the load dialog closing on its timeout.
 */
package com.ml.yunmonitord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ml.yunmonitord.cloud.CameraCloud;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AddDeviceLANFragment;
import com.ml.yunmonitord.ui.fragment.AddDeviceSetWifiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void startShowsEntriesAndDevicesAndBackLeavesTheStep() {
        CameraCloud.get().putOnAccount(Screens.camera("Garden", 1, null));
        HomeAcitivty activity = Screens.start();
        ListView list = activity.findViewById(R.id.home_device_list);
        // The account's device is expected as the last item of the list.
        assertEquals("Garden", list.getAdapter().getItem(list.getAdapter().getCount() - 1));
        assertEquals(activity.getString(R.string.add_by_qr), Screens.text(activity.getWindow().getDecorView(), R.id.home_add_qr));

        Screens.tap(activity.findViewById(R.id.home_add_wifi));
        assertNotNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceSetWifiFragment.class));
        activity.onBackPressed();
        // Runs the pending fragment transaction that back started.
        Screens.idle();
        assertNull(Screens.find(activity.getSupportFragmentManager(), AddDeviceLANFragment.class));

        // Screens.wait moves the main looper clock: the dialog must still show after 14 seconds
        // and be gone after 15.
        activity.creatLoadDialog("", 7, 15);
        Screens.wait(14);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.wait(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

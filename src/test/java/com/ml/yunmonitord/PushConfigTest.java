/*
 * Robolectric tests of the push settings screen for a camera (type 1) and a recorder (type 0),
 * whose channels are cameras in recorder.channels. Each camera's push map holds event keys and on
 * or off flags; the screen lists one switch row per shown event and saves through the title bar.
 * The events, event and channel helpers read the rows and build channels, and each test checks the
 * map after a save.
 */
package com.ml.yunmonitord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.ml.yunmonitord.cloud.CameraCloud;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushConfigTest {
    /**
     * Returns the window's root view so that the list, title bar and time controls can all be
     * found from it.
     */
    private View openPush(String name) {
        HomeAcitivty activity = Screens.start();
        Screens.tap(Screens.deviceSet(activity, name), R.id.device_set_layout_push);
        return activity.findViewById(R.id.device_push_set_layout_rv).getRootView();
    }

    /**
     * Each row is a Switch, so its label and state give entries such as "Motion detection on".
     */
    private static List<String> events(View push) {
        List<String> names = new ArrayList<>();
        for (TextView row : Screens.rows(push.findViewById(R.id.device_push_set_layout_rv))) {
            names.add(row.getText() + (((Switch) row).isChecked() ? " on" : " off"));
        }
        return names;
    }

    private static Switch event(View push, String name) {
        for (TextView row : Screens.rows(push.findViewById(R.id.device_push_set_layout_rv))) {
            if (row.getText().toString().equals(name)) {
                return (Switch) row;
            }
        }
        // A missing row fails the test with its name.
        throw new AssertionError(name);
    }

    /**
     * A channel is a type 1 camera whose key 0 holds its motion flag.
     */
    private static CameraCloud.Camera channel(CameraCloud.Camera recorder, String name, boolean motion) {
        CameraCloud.Camera channel = Screens.camera(name, 1, null);
        channel.push.put(0, motion);
        recorder.channels.add(channel);
        return channel;
    }

    @Test
    public void ipcShowsItsEventsAndSavesToggleTimeAndSwitch() {
        // Keys 0, 2, 3 and 6 are set, but only three rows are expected.
        CameraCloud.Camera camera = Screens.camera("PushIpc", 1, "{\"detectPerson\":true}");
        camera.push.put(0, true);
        camera.push.put(2, true);
        camera.push.put(3, false);
        camera.push.put(6, false);
        camera.pushTime = 450;
        camera.alarmSwitch = 1;
        CameraCloud.get().putOnAccount(camera);
        View push = openPush("PushIpc");
        assertEquals("[Motion detection on, Person detection off, Sound detection off]", events(push).toString());
        assertEquals("CH1", Screens.text(push, R.id.device_push_set_item_layout_rigth_tv));

        event(push, "Person detection").performClick();
        ((ViewGroup) push.findViewById(R.id.device_push_set_layout_title)).getChildAt(2).performClick();
        assertTrue(camera.push.get(3));
        // Toggling Person sets key 3, and key 2, which has no row, must stay true after the save.
        assertTrue(camera.push.get(2));

        // Expected label before any drag, with pushTime stored as 450.
        assertEquals("(300s)", Screens.text(push, R.id.device_set_push_time_item_layout_tv));
        SeekBar bar = push.findViewById(R.id.device_set_push_time_item_layout_sb);
        bar.setProgress(45);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener to
        // commit the value.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(45, camera.pushTime);
        // Saving 45 sets property to 1, and saving 75 sets it back to 0.
        assertEquals(1, camera.property);
        assertEquals("(45s)", Screens.text(push, R.id.device_set_push_time_item_layout_tv));
        bar.setProgress(75);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(0, camera.property);

        Switch alarm = push.findViewById(R.id.device_set_push_time_item_layout_switch);
        assertTrue(alarm.isChecked());
        assertEquals(View.GONE, push.findViewById(R.id.device_set_push_time_item_layout_shade).getVisibility());
        // The switch is marked pressed before the change, as a touch would leave it; the test then
        // expects alarmSwitch 0 and the shade shown.
        alarm.setPressed(true);
        alarm.setChecked(false);
        assertEquals(0, camera.alarmSwitch);
        assertEquals(View.VISIBLE, push.findViewById(R.id.device_set_push_time_item_layout_shade).getVisibility());
    }

    @Test
    public void nvrLoadsItsFirstChannelAndAnotherPickedInTheDialog() {
        CameraCloud.Camera recorder = Screens.camera("PushNvr", 0, "{}");
        channel(recorder, "PushNvr-CH1", true);
        CameraCloud.Camera second = channel(recorder, "PushNvr-CH2", false);
        second.push.put(6, true);
        CameraCloud.get().putOnAccount(recorder);
        View push = openPush("PushNvr");
        // The first channel loads by default, showing only a Motion row.
        assertEquals("[Motion detection on]", events(push).toString());
        assertEquals("CH1", Screens.text(push, R.id.device_push_set_item_layout_rigth_tv));

        Screens.tap(push, R.id.device_push_set_item_layout_rigth_tv);
        // Tapping the channel label opens a list dialog, and item 1 picks the second channel.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.idle();
        assertEquals("[Motion detection off]", events(push).toString());
        assertEquals("CH2", Screens.text(push, R.id.device_push_set_item_layout_rigth_tv));
        // The channel's key 6 has no row; saving Motion must set its key 0.
        event(push, "Motion detection").performClick();
        ((ViewGroup) push.findViewById(R.id.device_push_set_layout_title)).getChildAt(2).performClick();
        assertTrue(second.push.get(0));
    }

    @Test
    public void nvrWithoutChannelsAsksAndReadsThemAgain() {
        CameraCloud.Camera recorder = Screens.camera("EmptyNvr", 0, null);
        CameraCloud.get().putOnAccount(recorder);
        View push = openPush("EmptyNvr");
        // A recorder with no channels shows a dialog and an empty list.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(push.getResources().getString(R.string.device_child_dismiss), shadowOf(dialog).getMessage().toString());
        assertFalse(events(push).size() > 0);

        // The channel is added before the positive button, so the screen reads the channels again
        // and finds it.
        channel(recorder, "EmptyNvr-CH1", true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("[Motion detection on]", events(push).toString());
        assertEquals("CH1", Screens.text(push, R.id.device_push_set_item_layout_rigth_tv));
    }
}

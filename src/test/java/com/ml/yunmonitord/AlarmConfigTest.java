/*
 * Robolectric tests of the alarm settings screen opened from a device's settings page. openAlarm
 * puts a camera on the account with a JSON alarm config, starts the home activity and taps the
 * alarm entry, and the tests then read the fragment's views. Edits saved there are written back to
 * camera.alarmConfig as JSON, which the first test parses again with Gson to check each saved
 * field. The last test round-trips AlarmConfigBean through a Parcel.
 */
package com.ml.yunmonitord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import com.google.gson.Gson;
import com.ml.yunmonitord.cloud.CameraCloud;
import com.ml.yunmonitord.model.AlarmConfigBean;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AlarmConfigFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmConfigTest {
    /**
     * Shared sample: master switch and sensitivity 40, push on with one time range, light off with
     * mode 1, audio on playing 3 times, and one alarm list entry of type 3, which the test expects
     * to read as Person detection.
     */
    private static final String CONFIG = "{\"Result\":0,\"Data\":{\"Enable\":1,\"Sensitive\":40,"
            + "\"PushCfg\":{\"Enable\":1,\"AlarmMode\":0,\"AlarmTime\":[[0,86399]]},"
            + "\"LightCfg\":{\"Enable\":0,\"AlarmMode\":1,\"AlarmTime\":[[3600,7200]]},"
            + "\"AudioCfg\":{\"Enable\":1,\"PlayCount\":3,\"AlarmMode\":0},"
            + "\"AlarmList\":[{\"AlarmType\":3,\"Enable\":1,\"ExtraData\":[{\"Title\":\"A\"}]}]}}";

    /**
     * Set by openAlarm so a test can re-read the saved config after tapping save.
     */
    private CameraCloud.Camera camera;
    private HomeAcitivty activity;

    /**
     * The camera must be on the account before start, so that it is in the Home list that
     * deviceSet searches. Each call starts a new activity, so one test can open several cameras in
     * turn.
     */
    private View openAlarm(String name, String config) {
        camera = Screens.camera(name, 1, null);
        camera.alarmConfig = config;
        CameraCloud.get().putOnAccount(camera);
        activity = Screens.start();
        Screens.tap(Screens.deviceSet(activity, name), R.id.device_set_layout_alarm);
        return Screens.find(activity.getSupportFragmentManager(), AlarmConfigFragment.class).getView();
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so hiding a parent layout also
     * hides its rows here.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).isShown();
    }

    private static boolean checked(View root, int id) {
        return ((Switch) root.findViewById(id)).isChecked();
    }

    @Test
    public void showsTheCameraConfigAndSavesEdits() {
        View alarm = openAlarm("AlarmCam", CONFIG);
        // Data.Enable 1 turns the master switch on and shows the layout that holds every other
        // setting.
        assertTrue(checked(alarm, R.id.alarm_config_alarm_sw) && shown(alarm, R.id.alarm_config_all_ly));
        assertEquals(40, ((SeekBar) alarm.findViewById(R.id.alarm_config_sen_sb)).getProgress());
        assertEquals("Sensitivity 40", Screens.text(alarm, R.id.alarm_config_sen_tv));
        assertTrue(checked(alarm, R.id.alarm_config_type_sw));
        // Time rows are expected as "Mode", the AlarmMode, then the AlarmTime ranges in list form.
        assertEquals("Mode 0 [[0, 86399]]", Screens.text(alarm, R.id.alarm_config_type_tv));
        assertEquals("Person detection", Screens.text(alarm, R.id.alarm_config_person_tv));
        assertTrue(checked(alarm, R.id.alarm_config_person_sw));
        assertFalse(checked(alarm, R.id.alarm_config_light_sw));
        // A disabled light hides its slider and label, but its time row is still filled in.
        assertFalse(shown(alarm, R.id.alarm_config_light_sb) || shown(alarm, R.id.alarm_config_light_tv));
        assertEquals("Mode 1 [[3600, 7200]]", Screens.text(alarm, R.id.alarm_config_light_time_tv));
        assertTrue(checked(alarm, R.id.alarm_config_voice_sw) && shown(alarm, R.id.alarm_config_voice_set_ly));
        assertEquals("Play 3 times", Screens.text(alarm, R.id.alarm_config_voice_tv));
        // AudioCfg has no AlarmTime, so nothing follows the mode and the text ends in a space.
        assertEquals("Mode 0 ", Screens.text(alarm, R.id.alarm_config_voice_time_tv));

        ((SeekBar) alarm.findViewById(R.id.alarm_config_sen_sb)).setProgress(70);
        // The label follows the slider at once, before any save.
        assertEquals("Sensitivity 70", Screens.text(alarm, R.id.alarm_config_sen_tv));
        alarm.findViewById(R.id.alarm_config_voice_sw).performClick();
        assertFalse(shown(alarm, R.id.alarm_config_voice_set_ly));
        alarm.findViewById(R.id.alarm_config_light_sw).performClick();
        Screens.tap(alarm, R.id.alarm_config_save);
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        AlarmConfigBean.DataDTO saved = new Gson().fromJson(camera.alarmConfig, AlarmConfigBean.class).getData();
        assertEquals(70, (int) saved.getSensitive());
        assertEquals(0, (int) saved.getAudioCfg().getEnable());
        assertEquals(1, (int) saved.getLightCfg().getEnable());
        // The alarm list must survive the save even though this screen only shows it.
        assertEquals(3, (int) saved.getAlarmList().get(0).getAlarmType());

        alarm.findViewById(R.id.alarm_config_alarm_sw).performClick();
        assertFalse(shown(alarm, R.id.alarm_config_all_ly));
        // Back must remove the fragment, so find returns null.
        Screens.tap(alarm, R.id.alarm_config_back);
        assertNull(Screens.find(activity.getSupportFragmentManager(), AlarmConfigFragment.class));
    }

    @Test
    public void hidesTheViewsWhoseFieldsTheConfigLacks() {
        // Only Data.Enable, set to 0: switch off and the settings layout hidden.
        View alarm = openAlarm("BareAlarmCam", "{\"Data\":{\"Enable\":0}}");
        assertFalse(checked(alarm, R.id.alarm_config_alarm_sw) || shown(alarm, R.id.alarm_config_all_ly));
        alarm.findViewById(R.id.alarm_config_alarm_sw).performClick();
        // Turning the switch on shows the layout, but every row whose sub-config is absent stays
        // hidden.
        assertTrue(shown(alarm, R.id.alarm_config_all_ly));
        for (int id : new int[]{R.id.alarm_config_sen_sb, R.id.alarm_config_msg_ly, R.id.alarm_config_person_ly,
                R.id.alarm_config_light_sw, R.id.alarm_config_light_time_ly, R.id.alarm_config_voice_sw, R.id.alarm_config_voice_set_ly}) {
            assertFalse(shown(alarm, id));
        }

        // Sub-configs with Enable but no AlarmMode, AlarmTime or PlayCount: rows shown, time rows
        // hidden.
        alarm = openAlarm("ModelessAlarmCam", "{\"Data\":{\"Enable\":1,\"PushCfg\":{\"Enable\":1},\"LightCfg\":{\"Enable\":1},\"AudioCfg\":{\"Enable\":1}}}");
        assertTrue(shown(alarm, R.id.alarm_config_msg_ly) && shown(alarm, R.id.alarm_config_light_sw) && shown(alarm, R.id.alarm_config_voice_set_ly));
        for (int id : new int[]{R.id.alarm_config_type_tv, R.id.alarm_config_light_time_ly, R.id.alarm_config_voice_time_ly}) {
            assertFalse(shown(alarm, id));
        }
        // Both a null config and one without Data hide even the master switch; the config is
        // appended to the name to keep each camera's name distinct.
        for (String config : new String[]{null, "{}"}) {
            assertFalse(shown(openAlarm("NoDataAlarmCam" + config, config), R.id.alarm_config_alarm_sw));
        }
    }

    @Test
    public void parcelKeepsTheWholeConfigWithNulls() {
        AlarmConfigBean bean = new Gson().fromJson(CONFIG, AlarmConfigBean.class);
        // A non-null Result and a null Sensitive check that boxed values and nulls both survive
        // the parcel.
        bean.setResult(5);
        bean.getData().setSensitive(null);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewind so that reading starts at the first written value.
        parcel.setDataPosition(0);
        AlarmConfigBean copy = AlarmConfigBean.CREATOR.createFromParcel(parcel);
        assertEquals(5, (int) copy.getResult());
        // Comparing Gson output compares the whole nested data without relying on equals.
        assertEquals(new Gson().toJson(bean.getData()), new Gson().toJson(copy.getData()));
        assertNull(copy.getData().getSensitive());

        parcel = Parcel.obtain();
        // A bare bean, with null Result and Data, must read back as nulls.
        new AlarmConfigBean().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        copy = AlarmConfigBean.CREATOR.createFromParcel(parcel);
        assertNull(copy.getResult());
        assertNull(copy.getData());
    }
}

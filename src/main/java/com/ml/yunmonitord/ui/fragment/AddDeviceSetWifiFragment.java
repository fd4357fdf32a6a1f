/*
 * Collects the Wi-Fi name and password for adding a device, as a step inside AddDeviceLANFragment,
 * then hands them to the parent and opens the next step chosen by type. On resume, when the parent
 * reports this class as the current step, it fills the name from the connected network and the
 * password saved for that name in the wifi_password preferences. The next button checks that Wi-Fi
 * is on, that both fields are non-empty and that the password has at least 8 characters.
 * selectSure(0) repeats the text checks, saves the password, and opens either the device AP step
 * for WIFI_ADD or the QR step for QR_ADD. A spoken prompt is handled through the shared SoundPool
 * with the same flag pattern as the QR step, and when GPS is off a dialog is opened.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.SoundPoolController;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.util.WifiUtil;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceSetWifiFragment extends BaseFragment<AddDeviceLANFragment> {
    public static final String TAG="AddDeviceSetWifiFragment";

    /**
     * Set from outside through setType; if it stays null, selectSure(0) still saves the password
     * but opens no next step.
     */
    private AddDeviceLANFragment.AddDevoceType type;

    @BindView(R.id.add_device_set_wifi_layout_title)
    TitleView addDeviceSetWifiLayoutTitle;
    @BindView(R.id.add_device_set_wifi_layout_tv2)
    TextView addDeviceSetWifiLayoutTv2;
    @BindView(R.id.add_device_set_wifi_layout_wifi_name)
    EditText addDeviceSetWifiLayoutWifiName;
    @BindView(R.id.add_device_set_wifi_layout_wifi_name_im)
    ImageView addDeviceSetWifiLayoutWifiNameIm;
    @BindView(R.id.add_device_set_wifi_layout_wifi_password)
    EditText addDeviceSetWifiLayoutWifiPassword;
    @BindView(R.id.add_device_set_wifi_layout_wifi_password_im)
    ImageView addDeviceSetWifiLayoutWifiPasswordIm;
    @BindView(R.id.add_device_set_wifi_layout_next)
    TextView addDeviceSetWifiLayoutNext;
    @BindView(R.id.add_device_set_wifi_layout_no_find)
    TextView addDeviceSetWifiLayoutFind;
    @BindView(R.id.add_device_set_wifi_layout_check_wifi)
    TextView addDeviceSetWifiLayoutCheckWifi;
    /**
     * Tracks whether the password is currently shown in clear text, driving the toggle in
     * onSingleClick.
     */
    boolean showHidePassword = false;

    boolean soundflag=true;
    int voiceId=0;
    int streamId=0;
    /**
     * Connection info read in setWifiInfo; it stays null until then, in which case QR_ADD passes
     * an empty BSSID.
     */
    private WifiInfo nowWifiInfo;



    @Override
    public void leftClick() {
        // Navigates back through the activity only when flagLeftClick() returns false; the base
        // class handling runs in both cases.
        if(!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_set_wifi_layout;
    }

    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
        addDeviceSetWifiLayoutTitle.setTitleColor(R.color.white);
        addDeviceSetWifiLayoutTitle.setLayoutBg(R.color.base_blue);
        addDeviceSetWifiLayoutTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.connect_network), this);
        showHidePassword = false;
        String text = mActivity.getResources().getString(R.string.please_not_connect_to_5G_band_wifi);
        // Colors from the character after the first comma to the end; in "Avoid 5G, use 2.4G" the
        // span covers " use 2.4G". With no comma, indexOf gives -1, so the whole text is colored.
        SpannableString line = SpanUtil.getSpannableStringColor(text,text.indexOf(",")+1,text.length(),R.color.food_orange);
        addDeviceSetWifiLayoutTv2.setText(line);
        addDeviceSetWifiLayoutTv2.setOnClickListener(this);
        addDeviceSetWifiLayoutCheckWifi.setOnClickListener(this);
        addDeviceSetWifiLayoutNext.setOnClickListener(this);

        soundflag=true;
        addDeviceSetWifiLayoutFind.setText(SpanUtil.addLine(mActivity.getResources().getString(R.string.cannot_find_wifi)));
        addDeviceSetWifiLayoutFind.setOnClickListener(this);

        addDeviceSetWifiLayoutWifiNameIm.setOnClickListener(this);
        addDeviceSetWifiLayoutWifiPasswordIm.setOnClickListener(this);

        // The dialog is created with type 1, the same value selectSure handles by opening the
        // system location settings.
        if (!Utils.isOPenGPS(mActivity)) {
            openGps();
        }
        initSound();
    }


    private void openGps() {
        SureCancleDialogFragment<String> dialogFragment = new SureCancleDialogFragment<>();
        dialogFragment.initContent(mActivity.getResources().getString(R.string.opengps), 1);
        dialogFragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }

    private void initSound(){
        voiceId= SoundPoolController.getInstance().getSoundPool().load(MyApplication.getMyApplication(), LanguageUtil.getLanguageToCN_EN2() == "CN" ? R.raw.wifi : R.raw.wifi_en,1);
        SoundPoolController.getInstance().getSoundPool().setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if(status==0&&soundflag) {
                    streamId=soundPool.play(voiceId, 1, 1, 1, 0, 1);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared first so a late load callback cannot start playback after stop.
        soundflag=false;
        SoundPoolController.getInstance().getSoundPool().stop(streamId);
        SoundPoolController.getInstance().getSoundPool().unload(voiceId);
        SoundPoolController.getInstance().getSoundPool().setOnLoadCompleteListener(null);
        super.onDestroyView();
    }


    private void setWifiInfo() {
        if (WifiUtil.checkWifiIsOpen()) {
            nowWifiInfo = WifiUtil.getNowWifiInfo();
            if (nowWifiInfo != null) {
                String ssid = nowWifiInfo.getSSID();
                // WifiInfo.getSSID returns names wrapped in double quotes, so "Home" with quotes
                // becomes Home; a value of only two quotes is left unchanged by the length check.
                if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
                addDeviceSetWifiLayoutWifiName.setText(ssid);
                // Loads the saved password for the network just read, overwriting whatever is in
                // the field.
                checkwifiPassWord(ssid);
            }
        } else {
            // With Wi-Fi off only the name is cleared; the password field keeps its text.
            addDeviceSetWifiLayoutWifiName.setText("");
        }
    }

    private void checkwifiPassWord(String ssid) {
        SharedPreferences preferences = PreferenceController.getSharedPreferences("wifi_password");
        // Looks up the password that setWifi stored under this exact network name.
        String passWord = PreferenceController.getPasswordWifi(preferences, ssid);
        if (addDeviceSetWifiLayoutWifiPassword != null) {
            addDeviceSetWifiLayoutWifiPassword.setText(passWord);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on return from the system Wi-Fi screen opened below, so the name
        // refreshes; the check prevents it from filling fields while another step is in front.
        if (getMyParentFragment().nowAddFragment() instanceof AddDeviceSetWifiFragment) {
            setWifiInfo();
        }
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.add_device_set_wifi_layout_next:
            // Only this path checks that Wi-Fi is on; selectSure repeats the text checks but not
            // this one.
            if (!WifiUtil.checkWifiIsOpen()) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.check_if_wifi_turned_on));
                return;
            }
            // Both values are trimmed, so "  abcdefg " becomes 7 characters and fails the length
            // rule.
            String wifiName = addDeviceSetWifiLayoutWifiName.getText().toString().trim();
            String wifiPassword = addDeviceSetWifiLayoutWifiPassword.getText().toString().trim();
            if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPassword)) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.wifi_account_password_cannot_empty));
                return;
            } else if (wifiPassword.length() < 8) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.wifi_password_greater_8));
                return;
            }
            selectSure(0);
            break;
            case R.id.add_device_set_wifi_layout_no_find:
                String content = mActivity.getResources().getString(R.string.cannot_find_wifi);
                String content2 = mActivity.getResources().getString(R.string.cannot_find_wifi_explan);
                // Pixel sizes of two dimension resources, handed to the dialog through setInts.
                int[] ints = new int[]{MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.encode_set_dialog_fragment_w),
                        MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_200)};
                showDialogBigFragment(content, content2, 0, ints);

                break;
            // The hint text and the name icon both fall through to opening the system Wi-Fi
            // settings.
            case R.id.add_device_set_wifi_layout_tv2:
            case R.id.add_device_set_wifi_layout_wifi_name_im:
                if (mActivity != null) {
                    WifiUtil.openSystemWifi(mActivity);
                }
                break;
            case R.id.add_device_set_wifi_layout_wifi_password_im:
                if (showHidePassword) {
                    showHidePassword = false;
                    addDeviceSetWifiLayoutWifiPasswordIm.setBackgroundResource(R.mipmap.hide_password);
                    // Hiding restores a masked text field.
                    addDeviceSetWifiLayoutWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    addDeviceSetWifiLayoutWifiPassword.setSelection(addDeviceSetWifiLayoutWifiPassword.getText().length());
                } else {
                    showHidePassword = true;
                    addDeviceSetWifiLayoutWifiPasswordIm.setBackgroundResource(R.mipmap.show_password);
                    // Setting the input type can move the cursor, so the next line puts it back at
                    // the end of the text.
                    addDeviceSetWifiLayoutWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    addDeviceSetWifiLayoutWifiPassword.setSelection(addDeviceSetWifiLayoutWifiPassword.getText().length());
                }
                break;
        }
    }

    @Override
    public void onFastClick(View view) {
    }

    private void showDialogBigFragment(String content, String content2, int type, int[] ints) {
        SureCancleBigDialogFragment<String> dialogFragment = new SureCancleBigDialogFragment<>();
        SpanUtil.getSpannableStringSize(content2, 0, content2.length(), R.dimen.font_size_14);
        dialogFragment.initContent(content, content2, type, true);
        dialogFragment.setInts(ints);
        dialogFragment.setLineSpacing(1.2);
        dialogFragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }


    private void creatExplainDailogFragment() {
        ExplainDailogFragment dailogFragment = new ExplainDailogFragment();
        dailogFragment.show(getChildManager(), "ExplainDailogFragment");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return false;
        }
    }

    public void selectSure(int postion) {
        if (postion == 0) {
            String wifiName = addDeviceSetWifiLayoutWifiName.getText().toString().trim();
            String wifiPassword = addDeviceSetWifiLayoutWifiPassword.getText().toString().trim();
            if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPassword)) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.wifi_account_password_cannot_empty));
                return;
            } else if (wifiPassword.length() < 8) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.wifi_password_greater_8));
                return;
            }
            // The password is saved before type is checked, so it is stored even when no next step
            // opens.
            setWifi(wifiName, wifiPassword);
            if (type == AddDeviceLANFragment.AddDevoceType.WIFI_ADD) {
                getMyParentFragment().setWifi(wifiName, wifiPassword);
                getMyParentFragment().creatConnectDeviceApFragment();
            } else if (type == AddDeviceLANFragment.AddDevoceType.QR_ADD) {
                // The BSSID is empty when setWifiInfo never found a connection.
                getMyParentFragment().setWifi(wifiName, wifiPassword,nowWifiInfo == null ? "" : nowWifiInfo.getBSSID());
                getMyParentFragment().creatAddDeviceLANQRFragment();
            }
        }else if (postion == 1) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);//系统定位界面
            mActivity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Saved under the network name, the same key checkwifiPassWord reads on the next resume.
     */
    private void setWifi(String wifiName, String password) {
        SharedPreferences preferences = PreferenceController.getSharedPreferences("wifi_password");
        PreferenceController.setPasswordWifi(preferences, wifiName, password);
    }

    public void setType(AddDeviceLANFragment.AddDevoceType type) {
        this.type = type;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

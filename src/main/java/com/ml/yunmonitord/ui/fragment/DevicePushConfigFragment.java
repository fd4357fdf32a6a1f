/*
 * Shows and edits one device's alarm push settings and keeps the screen in step with replies from
 * the parent fragment. setDeviceInfoBean must run before initCreat, which asks the parent for the
 * push settings, the push time and the alarm switch state. handleMessage picks each reply by its
 * code and updates the views. For an IPC (type 1) the device's own settings are loaded; otherwise
 * the child channel list is read and a channel's settings are fetched, with the channel picker
 * choice coming back through editChange. Row toggles change nowDevicePushSetBean in place, and
 * only the title's right button sends it back, while the seek bar and alarm switch send their
 * values at once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DevicePushPopuAdapter;
import com.ml.yunmonitord.adapter.DevicePushSetAdapter;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DevicePushSetBean;
import com.ml.yunmonitord.model.DevicePushSetItemBean;
import com.ml.yunmonitord.model.PushSetBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for both adapters, with one onItemClick overload per adapter.
 */
public class DevicePushConfigFragment extends BaseFragment<DeviceSetFragment> implements DevicePushPopuAdapter.ItemClick, DevicePushSetAdapter.ItemClick {
    public static final String TAG = "DevicePushConfigFragment";
    @BindView(R.id.device_push_set_layout_title)
    TitleView devicePushSetLayoutTitle;
    @BindView(R.id.device_push_set_item_layout_tv)
    TextView devicePushSetItemLayoutTv;
    @BindView(R.id.device_push_set_item_layout_rigth_tv)
    TextView devicePushSetItemLayoutRigthTv;
    @BindView(R.id.device_push_set_layout_channel)
    ConstraintLayout devicePushSetLayoutChannel;
    @BindView(R.id.device_push_set_item_layout_select)
    ImageView devicePushSetItemLayoutSelect;
    @BindView(R.id.device_push_set_layout_rv)
    RecyclerView devicePushSetLayoutRv;
    @BindView(R.id.device_set_push_time_item_layout_et) // 编辑框
            EditText mTimeEditText;
    @BindView(R.id.device_set_push_time_item_layout_sb) // 进度条
            SeekBar mSeekBar;
    @BindView(R.id.device_set_push_time_item_layout_tv) // 秒数
            TextView mTimeTextView;
    @BindView(R.id.device_set_push_time_item_layout_switch)
    Switch deviceSetPushTimeItemLayoutSwitch;
    @BindView(R.id.device_set_push_time_item_layout_shade)
    View deviceSetPushTimeItemLayoutShade;
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    private DevicePushSetAdapter mDevicePushSetAdapter;

    // NVR的子通道列表
    private List<DeviceInfoBean> childDeviceInfoBean = new ArrayList<>();
    /**
     * Set by the 65612 reply and by initView. It is then changed in place by row toggles and
     * submitted unchanged by rigthClick.
     */
    DevicePushSetBean nowDevicePushSetBean;//当前视频推送设置项

    // 用户选择的通道名称
    private String userChooseChannel = "";
    /**
     * Text after the first "-" of the first child channel's name; a name such as "A-CH1" gives
     * "CH1".
     */
    private String channelNameDefault = "";

    private DeviceInfoBean mDeviceInfoBean;

    private String[] pushTypeArray;
    /**
     * Only the values 1 and 0 change the views; any other value is just stored.
     */
    private int mAlarmSwitchValue;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.device_set_push_time_item_layout_switch:
                    // Reacts only to a touch by the user, so setChecked calls made by code, as in
                    // setAlarmSwitchValue, do not send a value back to the device.
                    if (buttonView.isPressed()) {
                        if (isChecked) {
                            // On sends 1 and hides the shade; off sends 0 and shows it.
                            getMyParentFragment().setAlarmSwitchValue(mDeviceInfoBean.getDeviceId(),1);
                            deviceSetPushTimeItemLayoutSwitch.setChecked(true);
                            deviceSetPushTimeItemLayoutShade.setVisibility(View.GONE);

                        } else {
                            getMyParentFragment().setAlarmSwitchValue(mDeviceInfoBean.getDeviceId(),0);
                            deviceSetPushTimeItemLayoutSwitch.setChecked(false);
                            deviceSetPushTimeItemLayoutShade.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    //初始化创建数据
    @Override
    public void initCreat() {
        // removeNoSupport compares row names with entries of this array by fixed index, so its
        // order must match those indices.
        pushTypeArray = mActivity.getResources().getStringArray(R.array.alarm_event_array);
        // Cleared so no channel name left over from an earlier pass is used as the fallback in
        // handleMessage.
        userChooseChannel = ""; // 清空一次
        channelNameDefault = ""; // 清空一次
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        devicePushSetLayoutTitle.setTitleColor(R.color.font_base_color);
        devicePushSetLayoutTitle.setLayoutBg(R.color.white);
        devicePushSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.push_set),
                mActivity.getResources().getString(R.string.complete), this);
        devicePushSetItemLayoutTv.setText(mActivity.getResources().getString(R.string.video_channel));
        devicePushSetItemLayoutRigthTv.setOnClickListener(this);
        devicePushSetItemLayoutSelect.setOnClickListener(this);

        mDevicePushSetAdapter = new DevicePushSetAdapter();
        LinearLayoutManager linearLayoutManagerOne = new LinearLayoutManager(mActivity);
        linearLayoutManagerOne.setOrientation(RecyclerView.VERTICAL);
        devicePushSetLayoutRv.setLayoutManager(linearLayoutManagerOne);
        devicePushSetLayoutRv.setAdapter(mDevicePushSetAdapter);
        mDevicePushSetAdapter.setListener(this);

        // Type 1 asks for the device's own settings. Any other type loads the child channels and
        // asks for the first one's settings.
        if (mDeviceInfoBean.getDeviceType() == 1) { // IPC
            getMyParentFragment().getPushSet(mDeviceInfoBean.getDeviceId());
        } else {//NVR
            initNvr();
        }

        /**
         * 设置推送时间SeekBar
         */
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change, including setProgress calls from the 65659
                // branch, so the text box and label always follow the bar.
                mTimeEditText.setText(progress + "");
                mTimeTextView.setText("(" + progress + "s)");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The value is read back from the text box, which onProgressChanged has just
                // filled, not from the bar. Empty or non-integer text shows a toast and sends
                // nothing.
                String pushTimeSet = mTimeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(pushTimeSet)) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.please_input_number));
                    return;
                }
                if (!Utils.isInteger(pushTimeSet)) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.please_input_number));
                    return;
                }
                // The property is sent before the time. For example, 45 sends property 1, then
                // push time 45.
                int pushtime = Integer.valueOf(pushTimeSet);
                // 0 to 30 sends property 2, 31 to 60 sends 1, and above 60 sends 0.
                if (pushtime <= 30) {
                    getMyParentFragment().setDeviceProperty(mDeviceInfoBean.getDeviceId(), 2);
                } else if (pushtime > 30 && pushtime <= 60) {
                    getMyParentFragment().setDeviceProperty(mDeviceInfoBean.getDeviceId(), 1);
                } else if (pushtime > 60) {
                    getMyParentFragment().setDeviceProperty(mDeviceInfoBean.getDeviceId(), 0);
                }
                getMyParentFragment().setPushTime(mDeviceInfoBean.getDeviceId(), pushtime);

            }
        });

        // The push time reply is handled by the 65659 branch.
        getMyParentFragment().getPushTime(mDeviceInfoBean.getDeviceId());
        getMyParentFragment().getAlarmSwitchValue(mDeviceInfoBean.getDeviceId());
        // Attached after the other setup so only later user toggles reach the listener.
        deviceSetPushTimeItemLayoutSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    // NVR：取子通道列表并请求第一个通道的推送设置
    void initNvr() {
        // A null list from the controller becomes an empty list, so the later size checks and
        // loops do not need a null guard.
        childDeviceInfoBean = DeviceListController.getInstance().getChildDeviceInfoBean(mDeviceInfoBean.getDeviceId()) == null ? new ArrayList<>() : DeviceListController
                .getInstance().getChildDeviceInfoBean(mDeviceInfoBean.getDeviceId());  // 根据NVR设备ID获取到子集的通道列表
        if (null != childDeviceInfoBean && childDeviceInfoBean.size() > 0) { // 初始化CH1数据
            getMyParentFragment().getPushSet(childDeviceInfoBean.get(0).getDeviceId());
            // The text after the first "-" is the channel label shown to the user; onSingleClick
            // builds the picker entries the same way.
            channelNameDefault = childDeviceInfoBean.get(0).getDeviceName().split("-")[1];
        } else { // 没有子通道时弹出提示
            // With no child channels, no settings are requested, and a type 0 prompt says so.
            creatDialog(0, mActivity.getResources().getString(R.string.device_child_dismiss));
        }
    }

    /**
     * @param type    : 提示类型
     * @param content : 提示内容
     */
    private void creatDialog(int type, String content) {
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        sureCancleDialogFragment.initContent(content, type);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_push_config_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    // 根据推送设置刷新界面
    private void initView(DevicePushSetBean devicePushSetBeanItem) {
        // Every rendered bean becomes the one that rigthClick submits.
        nowDevicePushSetBean = devicePushSetBeanItem;
        if (mDeviceInfoBean.getDeviceType() == 1) { // IPC
            // An IPC always shows a fixed first-channel label and hides the picker arrow. An NVR
            // shows the bean's channel name and the arrow.
            devicePushSetItemLayoutRigthTv.setText(mActivity.getResources().getString(R.string.channel_ch_01));
            devicePushSetItemLayoutSelect.setVisibility(View.GONE);
        } else {  // NVR
            devicePushSetItemLayoutRigthTv.setText(nowDevicePushSetBean.getChannelName());
            devicePushSetItemLayoutSelect.setVisibility(View.VISIBLE);
        }
        // Rows are built from the bean and then filtered, so rows for events the device cannot
        // raise never reach the adapter.
        List<DevicePushSetItemBean> devicePushSetItemList = creatAdapterData(nowDevicePushSetBean);

        removeNoSupport(devicePushSetItemList);

        if (null != mDevicePushSetAdapter) {
            mDevicePushSetAdapter.setData(devicePushSetItemList);
        }
    }

    /**
     * Rows are matched to event types by comparing display names with pushTypeArray, so event
     * names from the device must equal those strings exactly. Rows at indices 0, 1, 4 and above 11
     * are never removed. If the device has no property bean, nothing is removed. The iterator's
     * remove keeps deletion during the walk valid.
     */
    private void removeNoSupport(List<DevicePushSetItemBean> lis) {
        if (mDeviceInfoBean != null && mDeviceInfoBean.getmDevicePropertyBean() != null) {
            Iterator<DevicePushSetItemBean> it = lis.iterator();
            while (it.hasNext()) {
                DevicePushSetItemBean item = it.next();
                if (item.getPushItemName().equals(pushTypeArray[2])) {
                    if (!mDeviceInfoBean.getmDevicePropertyBean().isRecognitionFace()) {
                        it.remove();
                    }
                } else if (item.getPushItemName().equals(pushTypeArray[3])) {
                    if (!mDeviceInfoBean.getmDevicePropertyBean().isDetectPerson()) {
                        it.remove();
                    }
                } else if (item.getPushItemName().equals(pushTypeArray[5])) {
                    if (!mDeviceInfoBean.getmDevicePropertyBean().isEBike()) {
                        it.remove();
                    }
                } else if (item.getPushItemName().equals(pushTypeArray[6])) {
                    // Unlike the other checks, this row depends on device type alone: it is
                    // dropped for type 0 even when all capability flags are set.
                    if (mDeviceInfoBean.getDeviceType() == 0) {
                        it.remove();
                    }
                } else if (item.getPushItemName().equals(pushTypeArray[7])) {
                    if (!mDeviceInfoBean.getmDevicePropertyBean().isDetectHelmet()) {
                        it.remove();
                    }
                } else if (item.getPushItemName().equals(pushTypeArray[8])) {
                    if (!mDeviceInfoBean.getmDevicePropertyBean().isDetectAbsent()) {
                        it.remove();
                    }
                } else if (item.getPushItemName().equals(pushTypeArray[9])) {
                    if (!mDeviceInfoBean.getmDevicePropertyBean().isDetectRegion()) {
                        it.remove();
                    }
                } else if (item.getPushItemName().equals(pushTypeArray[10])) {
                    if (!mDeviceInfoBean.getmDevicePropertyBean().isRetrograde()) {
                        it.remove();
                    }
                } else if (item.getPushItemName().equals(pushTypeArray[11])) {
                    if (!mDeviceInfoBean.getmDevicePropertyBean().isCounterWire()) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * 把DevicePushSetBean转换为列表数据
     */
    List<DevicePushSetItemBean> creatAdapterData(DevicePushSetBean devicePushSetBean) {
        // Gives one row per event in the pown map, in the map's iteration order, with the event's
        // name and its notice flag. A null bean or map gives an empty list.
        List<DevicePushSetItemBean> arrayList = new ArrayList<>();

        if (devicePushSetBean != null && devicePushSetBean.getPown() != null) {
            Map<String, PushSetBean> pownMap = devicePushSetBean.getPown();
            for (Map.Entry<String, PushSetBean> arr : pownMap.entrySet()) {
                DevicePushSetItemBean devicePushSetItemBean = new DevicePushSetItemBean();
                devicePushSetItemBean.setPushItemIsOpen(arr.getValue().isNoticeEnabled());
                devicePushSetItemBean.setPushItemName(arr.getValue().getEventName());
                arrayList.add(devicePushSetItemBean);
            }
        }

        return arrayList;
    }

    //按钮点击事件
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.device_push_set_item_layout_rigth_tv:
            case R.id.device_push_set_item_layout_select:
                // Only type 0 opens the picker. Request code 597 is the value editChange checks
                // when the choice comes back.
                if (mDeviceInfoBean.getDeviceType() == 0) { // NVR = 0; IPC = 1
                    devicePushSetItemLayoutSelect.setVisibility(View.VISIBLE);
                    List<String> channelName = new ArrayList<>();
                    for (int i = 0; i < childDeviceInfoBean.size(); i++) {
                        channelName.add(childDeviceInfoBean.get(i).getDeviceName().split("-")[1]);
                    }
                    chooseChannelFragment(597,
                            mActivity.getResources().getString(R.string.please_select_channel),
                            channelName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onFastClick(View v) {
    }

    @Override
    public void leftClick() {
        // The activity's back handling runs only when flagLeftClick returns false; the base class
        // handler runs either way.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // The whole edited bean is sent at once. If no settings reply has arrived yet, the button
        // sends nothing.
        if (null != nowDevicePushSetBean) {
            getMyParentFragment().setPushSet(nowDevicePushSetBean);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65612:
                // Push settings reply. A bean without a channel name takes the user's picked name,
                // or the first channel's default on a first load, before rendering.
                nowDevicePushSetBean = (DevicePushSetBean) msg.obj; // 获取到的推送设置
                if (null != nowDevicePushSetBean) {
                    if (TextUtils.isEmpty(nowDevicePushSetBean.getChannelName())) {
                        if (TextUtils.isEmpty(userChooseChannel)) {
                            userChooseChannel = channelNameDefault;
                        }
                        nowDevicePushSetBean.setChannelName(userChooseChannel);
                    }
                    initView(nowDevicePushSetBean);// 已经区分了Nvr和Device两个模式
                }
                break;
            case 65659:
                //收到消息进行设置
                String value = (String) msg.obj;
                if (!Utils.isInteger(value)) {
                    mSeekBar.setProgress(0);
                    mTimeEditText.setText(0 + "");
                    mTimeTextView.setText("(" + 0 + "s)");
                } else if (Integer.valueOf(value) > 300) {
                    mSeekBar.setProgress(300);
                    mTimeEditText.setText("300");
                    mTimeTextView.setText("(" + 300 + "s)");
                } else {
                    mSeekBar.setProgress(Integer.valueOf(value));
                    mTimeEditText.setText(value);
                    mTimeTextView.setText("(" + value + "s)");
                }
                break;
            case 69640:
                // Reloads the child channel list and the first channel's settings, or shows the
                // no-channel prompt again.
                initNvr();
                break;
            default:
                break;
        }
        // Always returns false, whatever the message code.
        return false;
    }

    @Override
    public void onItemClick(DevicePushSetBean devicePushSetBean, int pos) {
        // Re-renders with the chosen settings bean.
        initView(devicePushSetBean);
    }

    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        this.mDeviceInfoBean = deviceInfoBean;
    }

    /**
     * 选择通道
     */
    private void chooseChannelFragment(int requestCode, String title, List<String> channalName) {
        // One dialog instance is reused. It is filled and shown again only when it is not already
        // showing, so quick repeat clicks do not stack dialogs.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }

        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(requestCode, title, channalName);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }


    /**
     * position carries the request code, so only picker 597 is handled. The choice is saved first
     * so the 65612 reply can use it as the channel name. The first child whose full name contains
     * the chosen text is requested.
     */
    public void editChange(String str, int position) {
        if (597 == position) {
            userChooseChannel = str;
            for (int i = 0; i < childDeviceInfoBean.size(); i++) {
                if (childDeviceInfoBean.get(i).getDeviceName().contains(str)) {
                    getMyParentFragment().getPushSet(childDeviceInfoBean.get(i).getDeviceId());
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(DevicePushSetItemBean devicePushSet, int pos) { // 选中了哪条数据，哪个位置
        // Copies a row toggle into the first pown entry with the same event name. Nothing is saved
        // until rigthClick.
        if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null) {
            Map<String, PushSetBean> pownMap = nowDevicePushSetBean.getPown();
            for (Map.Entry<String, PushSetBean> arr : pownMap.entrySet()) {
                if (devicePushSet.getPushItemName().equals(arr.getValue().getEventName())) {
                    arr.getValue().setNoticeEnabled(devicePushSet.isPushItemIsOpen());
                    break;
                }
            }
        }
    }

    public void selectSure() {
        // Asks the parent for this device's child channel list.
        getMyParentFragment().getChildDevice(mDeviceInfoBean);
    }

    /**
     * Sets the switch and shade without sending anything, because the listener ignores changes
     * that are not presses.
     */
    public void setAlarmSwitchValue(int alarmSwitchValue) {
        mAlarmSwitchValue = alarmSwitchValue;
        if(mAlarmSwitchValue==1){
            deviceSetPushTimeItemLayoutSwitch.setChecked(true);
            deviceSetPushTimeItemLayoutShade.setVisibility(View.GONE);
        }else if(mAlarmSwitchValue==0){
            deviceSetPushTimeItemLayoutSwitch.setChecked(false);
            deviceSetPushTimeItemLayoutShade.setVisibility(View.VISIBLE);
        }
    }
}

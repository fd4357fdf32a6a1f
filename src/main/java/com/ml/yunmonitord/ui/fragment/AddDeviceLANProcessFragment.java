/*
 * Lists devices found on the local network and lets the user pick one to add, working as a child
 * step of AddDeviceLANFragment, which it reaches through getMyParentFragment(). On creation, and
 * on each tap of the next button, it asks the parent for the device list and opens a loading
 * dialog. The list arrives later as message 69645 in handleMessage, which fills the adapter and
 * closes that dialog. Tapping a row hands its DeviceInfo to the parent's startAddDevice, and
 * destroying the view calls the parent's stopAddDevice. creatConnectDeviceAp pushes a
 * ConnectDeviceApFragment for a given SSID into container R.id.fl.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.AddDeviceLANAdapter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.view.TitleView;

import java.util.List;

public class AddDeviceLANProcessFragment extends BaseFragment<AddDeviceLANFragment> implements AddDeviceLANAdapter.onClick {
    public static final String TAG = "AddDeviceLANProcessFragment";

    private AddDeviceLANAdapter mAddDeviceLANAdapter;
    /**
     * Kept across calls so creatConnectDeviceAp reuses one instance instead of building a new
     * fragment each time.
     */
    private ConnectDeviceApFragment connectDeviceApFragment;
    @BindView(R.id.add_device_lan_process_layout_title)
    TitleView addDeviceLanProcessLayoutTitle;
    @BindView(R.id.add_device_lan_process_layout_rv)
    RecyclerView addDeviceLanProcessLayoutRv;
    @BindView(R.id.add_device_lan_process_layout_next)
    TextView addDeviceLanProcessLayoutNext;
    @BindView(R.id.add_device_lan_process_layout_why)
    TextView addDeviceLanProcessLayoutWhy;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_lan_process_layout;
    }

    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
        addDeviceLanProcessLayoutTitle.setTitleColor(R.color.white);
        addDeviceLanProcessLayoutTitle.setLayoutBg(R.color.base_blue);
        addDeviceLanProcessLayoutTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.connect_network), 0,false, this);

        // The request goes out before the adapter is built below; if the reply were handled first,
        // handleMessage's null check would drop the list but still close the dialog.
        getMyParentFragment().getDeviceList();
        // 69645: device list message, also used as the load dialog id
        ((HomeAcitivty) mActivity).creatLoadDialog("", 69645, 15);

        mAddDeviceLANAdapter = new AddDeviceLANAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addDeviceLanProcessLayoutRv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        addDeviceLanProcessLayoutRv.setLayoutManager(layoutManager);
        addDeviceLanProcessLayoutRv.setAdapter(mAddDeviceLANAdapter);
        // The adapter reports row taps back through onItemClick.
        mAddDeviceLANAdapter.setListener(this);

        // This fragment is the click listener for both views; onSingleClick tells them apart by
        // id.
        addDeviceLanProcessLayoutWhy.setOnClickListener(this);
        addDeviceLanProcessLayoutNext.setOnClickListener(this);
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()){
            case R.id.add_device_lan_process_layout_next:
                // Repeats the same request as initCreat; the list only changes when the 69645
                // reply reaches handleMessage.
                getMyParentFragment().getDeviceList();
                ((HomeAcitivty) mActivity).creatLoadDialog("", 69645, 15);
                break;
            case R.id.add_device_lan_process_layout_why:
                showDialogBigFragment(mActivity.getResources().getString(R.string.what_to_do_device_not_found),
                        mActivity.getResources().getString(R.string.reasons_device_not_found),0);
                break;
        }
    }

    private void showDialogBigFragment(String content, String content2, int type) {
        SureCancleBigDialogFragment<String> dialogFragment = new SureCancleBigDialogFragment<>();
        SpanUtil.getSpannableStringSize(content2,0,content2.length(),R.dimen.font_size_16);
        dialogFragment.initContent(content, content2, type,true);
        dialogFragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }

    @Override
    public void leftClick() {
        // Navigation back goes through the activity first, then the base class's own handling
        // runs.
        mActivity.onBackPressed();
        super.leftClick();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 69645:
                // The message object is cast unchecked and must hold a List of DeviceInfo.
                List<DeviceInfo> deviceInfos = (List<DeviceInfo>) msg.obj;
                if (mAddDeviceLANAdapter != null && isAdded()) {
                    mAddDeviceLANAdapter.setData(deviceInfos);
                }
                ((HomeAcitivty) mActivity).cancleLoadDialog(69645);
                break;
            default:
                return false;
        }
        // The handled case returns false just like the default.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Stops the parent's add process before the view is torn down, so leaving this step does
        // not leave it running.
        getMyParentFragment().stopAddDevice();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(DeviceInfo deviceInfo, int poistion) {
        // Null rows are ignored, so startAddDevice never receives null from here.
        if (deviceInfo != null) {
            getMyParentFragment().startAddDevice(deviceInfo);
        }
    }


    public void creatConnectDeviceAp(String ssid) {
        if(connectDeviceApFragment==null){
            connectDeviceApFragment=new ConnectDeviceApFragment();
        }
        // The SSID is set only when the fragment is not yet added; a second call while it is
        // showing keeps the earlier SSID and adds nothing.
        if(!FragmentCheckUtil.fragmentIsAdd(connectDeviceApFragment)){
            connectDeviceApFragment.setSsid(ssid);
            addFragment(connectDeviceApFragment,R.id.fl,"ConnectDeviceApFragment");
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

/*
 * Shows a QR code holding the Wi-Fi name, password and region id taken from the parent
 * AddDeviceLANFragment, and plays a spoken prompt while a device scans it. initCreat builds a JSON
 * object with keys s, p and r, renders it through EncodingHandler into the image view, then
 * derives an upper-case token and passes it to the parent's getPKDNtoTaken. The prompt is loaded
 * into the shared SoundPoolController pool and played from the load-complete callback only while
 * soundflag is true. onDestroyView clears that flag, stops and unloads the sound, and clears
 * parent message 65704. QRTimeOut shows a single-button notice, and selectSure leaves the step
 * through leftClick.
 */
package com.ml.yunmonitord.ui.fragment;

import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.SoundPoolController;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.SHA256withRSAUtils;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.zxing.encoding.EncodingHandler;

import org.json.JSONObject;

public class AddDeviceLANQRFragment extends BaseFragment<AddDeviceLANFragment> {
    public static final String TAG="AddDeviceLANQRFragment";
    @BindView(R.id.add_deicce_lan_qr_layout_title)
    TitleView adddeviceLanTitle;
    @BindView(R.id.add_deicce_lan_qr_layout_im)
    ImageView addDeviceMethodQr;
    @BindView(R.id.add_deicce_lan_qr_layout_tv)
    TextView adddeviceLanTv;
    private Bitmap qrCode;

    /**
     * Gates playback in the load callback, so a load that finishes after the view is gone does not
     * start audio.
     */
    boolean soundflag=true;
    /**
     * voiceId comes from load and streamId from play; both stay 0 until set and are handed to stop
     * and unload in onDestroyView.
     */
    int voiceId=0;
    int streamId=0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_lan_qr_layout;
    }

    @Override
    public void initCreat() {
        adddeviceLanTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.scan_qr_code),this);
        String ssid = getMyParentFragment().getSSID();
        String pwd = getMyParentFragment().getPassword();

        adddeviceLanTv.setText(SpanUtil.addLine(mActivity.getResources().getString(R.string.did_not_hear_voice_prompt_receiving_wifi_password)));
        adddeviceLanTv.setOnClickListener(this);
        try {
            JSONObject jsObj = new JSONObject();
            jsObj.put("s", ssid);
            jsObj.put("p", pwd);
            // Falls back to 0 when IoTSmart's short region id does not parse as an integer; the
            // inner catch swallows the failure.
            int regionId=0;
            try {
                regionId=Integer.parseInt(IoTSmart.getShortRegionId());
            }catch (Exception e){

            }
            jsObj.put("r",regionId);

            // For SSID Home and password 12345678 with no region, the encoded text is
            // {"s":"Home","p":"12345678","r":0}.
            qrCode = EncodingHandler.createQRCode(jsObj.toString(), 1000);
            addDeviceMethodQr.setImageBitmap(qrCode);

            String token=creatToken("123456789abc", ssid, "ccbbaa", pwd);
            getMyParentFragment().getPKDNtoTaken(token);

        } catch (Exception e) {
            e.printStackTrace();
        }

        soundflag=true;
        initSound();
    }

    private void initSound(){
        voiceId= SoundPoolController.getInstance().getSoundPool().load(MyApplication.getMyApplication(), LanguageUtil.getLanguageToCN_EN2()=="CN"?R.raw.audio1:R.raw.audio1_en,1);
        // SoundPool holds one load-complete listener, so this replaces any listener set earlier on
        // the shared pool.
        SoundPoolController.getInstance().getSoundPool().setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 is a successful load; play uses full volume on both channels, priority
                // 1, no loop (0) and normal rate (1).
                if(status==0&&soundflag) {
                    streamId=soundPool.play(voiceId, 1, 1, 1, 0, 1);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        soundflag=false;
        // The flag is cleared before stopping, so a load callback arriving later cannot start a
        // new stream.
        SoundPoolController.getInstance().getSoundPool().stop(streamId);
        SoundPoolController.getInstance().getSoundPool().unload(voiceId);
        // Removes the listener so the shared pool no longer calls back into this fragment.
        SoundPoolController.getInstance().getSoundPool().setOnLoadCompleteListener(null);
        getMyParentFragment().cleanMessage(65704);
        super.onDestroyView();
    }


    @Override
    public void leftClick() {
        mActivity.onBackPressed();
        super.leftClick();
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()){
            case R.id.add_deicce_lan_qr_layout_tv:
                showDialogBigFragment(mActivity.getResources().getString(R.string.did_not_hear_voice_prompt_receiving_wifi_password),
                        mActivity.getResources().getString(R.string.did_not_hear_voice_prompt_receiving_wifi_password_case),0);
            break;

        }
    }

    private void showDialogBigFragment(String content, String content2, int type) {
        SureCancleBigDialogFragment<String> dialogFragment = new SureCancleBigDialogFragment<>();
        SpanUtil.getSpannableStringSize(content2,0,content2.length(),R.dimen.font_size_18);
        dialogFragment.initContent(content, content2, type,true);
        dialogFragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No message is handled here; every one returns false.
        return false;

    }

    private String creatToken(String deviceTokenKey,String AKiOS,String sN,String PKDN){


       return SHA256withRSAUtils.token(deviceTokenKey, sN, PKDN).toUpperCase();
    }

    public void QRTimeOut(){
        showDialogFragment(mActivity.getResources().getString(R.string.device_scan_code_timeout_qr_code_has_expired),0);

    }

    public void showDialogFragment(String content, int type) {
        SureCancleDialogFragment<String> dialogFragment = new SureCancleDialogFragment<>();
        dialogFragment.hideCanle();
        dialogFragment.initContent(content, type,true);
        dialogFragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }

    public void selectSure(int postion) {
        // The position is ignored; any confirmation leaves the step.
        leftClick();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}

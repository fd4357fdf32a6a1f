/*
 * Builds an alert from the stored content with a sure button and, unless hideCanle was called, a
 * cancel button. Only sure reports back, by calling selectSure on whichever of three known parent
 * fragment types hosts the dialog. initContent and hideCanle have to run before onCreateDialog,
 * which reads the fields they set.
 */
package com.ml.yunmonitord.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.ml.yunmonitord.R;

/**
 * A message with sure and cancel. Sure closes it and calls the parent fragment's selectSure with
 * the dialog's type.
 */
public class SureCancleDialogFragment<T> extends DialogFragment {
    private String content;
    private int type;
    /**
     * Defaults to true, so the cancel button appears unless hideCanle runs first.
     */
    private boolean showCancle = true;

    public void initContent(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public void initContent(String content, int type, boolean flag) {
        initContent(content, type);
    }

    public void hideCanle() {
        showCancle = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(content)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sure();
                    }
                });
        if (showCancle) {
            // With a null listener, cancel only closes the dialog and nothing is reported to the
            // parent.
            builder.setNegativeButton(R.string.cancel, null);
        }
        return builder.create();
    }

    private void sure() {
        Fragment parent = getParentFragment();
        // The parent's runtime type picks the callback: the push config step gets selectSure with
        // no argument, and the two add-device steps get the stored type. Any other parent, or
        // none, gets no call.
        if (parent instanceof DevicePushConfigFragment) {
            ((DevicePushConfigFragment) parent).selectSure();
        } else if (parent instanceof AddDeviceSetWifiFragment) {
            ((AddDeviceSetWifiFragment) parent).selectSure(type);
        } else if (parent instanceof AddDeviceLANQRFragment) {
            ((AddDeviceLANQRFragment) parent).selectSure(type);
        }
    }
}

/*
 * Shows a list dialog whose rows come from initData and hands the picked row back to the
 * DevicePushConfigFragment that hosts it as a child. initData must run before onCreateDialog,
 * because names and title are read there.
 */
package com.ml.yunmonitord.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.List;

/**
 * Lists the names; a pick calls the parent fragment's editChange with the name and the request
 * code, and closes.
 */
public class ChannelEncodeSetDialogFragment extends DialogFragment {
    private int requestCode;
    private String title;
    private List<String> names;

    /**
     * names must not be null, and its order is the order of the rows; requestCode is passed back
     * unchanged with each pick.
     */
    public void initData(int requestCode, String title, List<String> names) {
        this.requestCode = requestCode;
        this.title = title;
        this.names = names;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(title)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    // which is the tapped row's index, and toArray keeps the list's order, so
                    // names.get(which) is the tapped text; a parent that is not a
                    // DevicePushConfigFragment makes the cast throw ClassCastException.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DevicePushConfigFragment) getParentFragment()).editChange(names.get(which), requestCode);
                    }
                })
                .create();
    }
}

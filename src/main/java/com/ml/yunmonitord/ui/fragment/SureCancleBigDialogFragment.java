/*
 * Builds a plain alert with a title, a message and a sure button. In onStart it then applies an
 * optional window size and a line-spacing multiplier to the message text. The setters must run
 * before the dialog starts.
 */
package com.ml.yunmonitord.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.ml.yunmonitord.R;

/**
 * A title and a longer text, closed by sure.
 */
public class SureCancleBigDialogFragment<T> extends DialogFragment {
    private String title;
    private String text;
    private int[] ints;
    /**
     * Multiplier for the message's line height: 1 keeps the normal spacing, and 1.5 makes each
     * line half again as tall.
     */
    private double lineSpacing = 1;

    public void initContent(String title, String text, int type, boolean flag) {
        this.title = title;
        this.text = text;
    }

    /**
     * The dialog's width and height in pixels.
     */
    public void setInts(int[] ints) {
        this.ints = ints;
    }

    public void setLineSpacing(double lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the positive button still closes the dialog when it is tapped.
        return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(text).setPositiveButton(R.string.sure, null).create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so its window and message view can only be adjusted
        // after this call; ints[0] is the width and ints[1] the height.
        super.onStart();
        if (ints != null) {
            getDialog().getWindow().setLayout(ints[0], ints[1]);
        }
        ((TextView) getDialog().findViewById(android.R.id.message)).setLineSpacing(0, (float) lineSpacing);
    }
}

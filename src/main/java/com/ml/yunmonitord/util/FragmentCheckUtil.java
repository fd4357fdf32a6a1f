/*
 * Null-tolerant checks on fragments: a fragment counts as added only if it exists and is attached,
 * and a dialog fragment counts as shown only if its dialog exists and is showing.
 */
package com.ml.yunmonitord.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public class FragmentCheckUtil {
    public static boolean fragmentIsAdd(Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }

    public static boolean dialogFragmentIsShow(DialogFragment fragment) {
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }
}

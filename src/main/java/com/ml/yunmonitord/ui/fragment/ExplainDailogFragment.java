/*
 * Adds nothing to DialogFragment, so it shows the base class's default dialog.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.v4.app.DialogFragment;

public class ExplainDailogFragment extends DialogFragment {
}

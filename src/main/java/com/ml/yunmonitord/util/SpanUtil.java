/*
 * Wraps a string in a SpannableString that carries one style span over the range start to end: an
 * absolute text size, a text color or an underline. Size and color are read from resources through
 * the application instance, so no Context is passed in.
 */
package com.ml.yunmonitord.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.ml.yunmonitord.other.MyApplication;

public class SpanUtil {
    public static SpannableString getSpannableStringSize(String text, int start, int end, int dimenRes) {
        return span(text, start, end, new AbsoluteSizeSpan(MyApplication.getInstance().getResources().getDimensionPixelSize(dimenRes)));
    }

    public static SpannableString getSpannableStringColor(String text, int start, int end, int colorRes) {
        return span(text, start, end, new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(colorRes)));
    }

    public static SpannableString addLine(String text) {
        return span(text, 0, text.length(), new UnderlineSpan());
    }

    private static SpannableString span(String text, int start, int end, Object what) {
        SpannableString spannableString = new SpannableString(text);
        // end is exclusive, so ("Tap here", 4, 8) styles "here". An out-of-range start or end
        // makes setSpan throw IndexOutOfBoundsException, and EXCLUSIVE_EXCLUSIVE leaves text
        // inserted at either edge unstyled.
        spannableString.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}

package com.ml.yunmonitord.util;

import java.util.Locale;

public class LanguageUtil {
    /**
     * "CN" for a Chinese locale, else "EN". Callers compare the result with ==, so only these two
     * literals are returned.
     */
    public static String getLanguageToCN_EN2() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? "CN" : "EN";
    }
}

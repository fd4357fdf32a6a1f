/*
 * Holds static constants only: a string equal to the code's package name, two HTTPS base URLs, a
 * bare host name and two integer values.
 */
package com.ml.yunmonitord.other;

public class StringConstantResource {
    public static final String LOCAL_FILE_ADDRESS = "com.ml.yunmonitord";
    public static final String HTTP_BASE_URL = "https://oauth20.yunmonitord.example/";
    public static final String HTTP_BASE_URL1 = "https://api.yunmonitord.example/";
    public static final String HTTP_BURN_URL = "burn.yunmonitord.example";
    public static final int BURN_PROT = 10008;
    public static final int ACCOUNT_PROT = 10005;
}

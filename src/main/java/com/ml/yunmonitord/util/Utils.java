/*
 * Two small checks: whether location is on through either the GPS or the network provider, and
 * whether a string is a short whole number.
 */
package com.ml.yunmonitord.util;

import android.content.Context;
import android.location.LocationManager;

public class Utils {
    public static boolean isOPenGPS(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isInteger(String value) {
        // matches needs the whole string to be an optional minus and 1 to 9 digits. So "-12"
        // passes, while "+5", "" and "1234567890" fail, and any passing value fits in an int.
        return value != null && value.matches("-?\\d{1,9}");
    }
}

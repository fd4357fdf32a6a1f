/*
 * Declares only a callback for a chosen DevicePushSetBean and its list position.
 */
package com.ml.yunmonitord.adapter;

import com.ml.yunmonitord.model.DevicePushSetBean;

public class DevicePushPopuAdapter {
    public interface ItemClick {
        void onItemClick(DevicePushSetBean devicePushSetBean, int pos);
    }
}

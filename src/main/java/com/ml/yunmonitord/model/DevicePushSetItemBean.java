/*
 * A mutable pair of a push event's display name and whether it is switched on.
 * DevicePushSetAdapter shows the name as a Switch label and writes each toggle back here.
 */
package com.ml.yunmonitord.model;

public class DevicePushSetItemBean {
    private String pushItemName;
    private boolean pushItemIsOpen;

    public String getPushItemName() {
        return pushItemName;
    }

    public void setPushItemName(String pushItemName) {
        this.pushItemName = pushItemName;
    }

    public boolean isPushItemIsOpen() {
        return pushItemIsOpen;
    }

    public void setPushItemIsOpen(boolean pushItemIsOpen) {
        this.pushItemIsOpen = pushItemIsOpen;
    }
}

/*
 * One push event: a name fixed at construction and a notice flag that can still be changed
 * afterwards. DevicePushSetBean keeps these in a map keyed by string.
 */
package com.ml.yunmonitord.model;

public class PushSetBean {
    private final String eventName;
    private boolean noticeEnabled;

    public PushSetBean(String eventName, boolean noticeEnabled) {
        this.eventName = eventName;
        this.noticeEnabled = noticeEnabled;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isNoticeEnabled() {
        return noticeEnabled;
    }

    public void setNoticeEnabled(boolean noticeEnabled) {
        this.noticeEnabled = noticeEnabled;
    }
}

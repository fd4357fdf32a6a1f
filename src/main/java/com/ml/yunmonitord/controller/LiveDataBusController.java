/*
 * Keeps one fragment per string tag and delivers Messages to it through
 * BaseFragment.handleMessage. The tag is looked up only when the posted Runnable runs, so
 * whichever fragment holds the tag at that moment receives the message.
 */
package com.ml.yunmonitord.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ml.yunmonitord.ui.baseui.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands messages to the fragment registered under a tag, on the main thread. A message for a tag
 * whose fragment has been removed is dropped.
 */
public class LiveDataBusController {
    private static final LiveDataBusController INSTANCE = new LiveDataBusController();
    private final Map<String, BaseFragment> registers = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LiveDataBusController getInstance() {
        return INSTANCE;
    }

    public void addRegister(String tag, BaseFragment fragment, Object owner) {
        // A second register under the same tag replaces the first.
        registers.put(tag, fragment);
    }

    public void removeRegister(String tag, BaseFragment fragment, Object owner) {
        // The entry is removed only when the stored fragment is this same object, so an older
        // fragment leaving cannot drop a newer one that has taken over the tag.
        if (registers.get(tag) == fragment) {
            registers.remove(tag);
        }
    }

    public void sendMessage(String tag, int what, Object obj) {
        Message msg = Message.obtain(null, what, obj);
        handler.post(new Runnable() {
            @Override
            public void run() {
                BaseFragment fragment = registers.get(tag);
                if (fragment != null) {
                    fragment.handleMessage(msg);
                }
            }
        });
    }
}

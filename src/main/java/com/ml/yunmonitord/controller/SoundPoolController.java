/*
 * Holds one SoundPool for the whole process, built when the class loads and limited to one stream,
 * so at most one sound plays at a time.
 */
package com.ml.yunmonitord.controller;

import android.media.SoundPool;

public class SoundPoolController {
    private static final SoundPoolController INSTANCE = new SoundPoolController();
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).build();

    public static SoundPoolController getInstance() {
        return INSTANCE;
    }

    public SoundPool getSoundPool() {
        return soundPool;
    }
}

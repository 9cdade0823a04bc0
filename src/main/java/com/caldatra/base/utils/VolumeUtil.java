/*
 * Reads and sets the music-stream volume through the system audio service; levels run from 0 up to
 * getMediaMaxVolume.
 */
package com.caldatra.base.utils;

import android.content.Context;
import android.media.AudioManager;

/** Media (music stream) volume through the AudioManager. */
public class VolumeUtil {
    private final AudioManager audioManager;

    public VolumeUtil(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getMediaVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMediaMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setMediaVolume(int volume) {
        // FLAG_PLAY_SOUND makes the system play a short tone when the volume changes.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
    }
}

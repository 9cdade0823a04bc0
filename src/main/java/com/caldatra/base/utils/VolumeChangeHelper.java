/*
 * Reports changes of the music-stream volume to one listener by comparing each volume broadcast
 * with the last level seen. Registering reads a starting level and subscribes a receiver. Each
 * music-stream broadcast then calls onVolumeUp on a rise or onVolumeDownToMin on a fall, and its
 * level becomes the new baseline. unregisterReceiver ends this and drops the listener.
 */
package com.caldatra.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/** Listens for changes of the media volume (hardware keys, other apps) and reports up or down. */
public class VolumeChangeHelper {
    static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeUp();

        void onVolumeDownToMin();
    }

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener listener;
    private BroadcastReceiver receiver;
    private int lastVolume;

    public VolumeChangeHelper(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void registerVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
        // Baseline for the first comparison; without it the first broadcast would compare against
        // 0 and report a rise.
        lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for other streams, and those without the stream extra (read as -1),
                // are ignored.
                if (!VOLUME_CHANGED_ACTION.equals(intent.getAction())
                        || intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) {
                    return;
                }
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // An unchanged level, e.g. 7 after 7, calls neither method.
                if (volume > lastVolume) {
                    VolumeChangeHelper.this.listener.onVolumeUp();
                } else if (volume < lastVolume) {
                    // Called for every decrease, e.g. 7 to 6, not only when the level reaches the
                    // minimum.
                    VolumeChangeHelper.this.listener.onVolumeDownToMin();
                }
                lastVolume = volume;
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }
}

/*
 * Pulls the audio out of a video without decoding it: MediaExtractor reads compressed samples of
 * the first audio track, and MediaMuxer writes them unchanged into a new file.
 */
package com.caldatra.base.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Video helpers on android.media: copies a video's audio track into a file of its own. */
public class VideoProcessorUtils {

    /**
     * Copies the first audio track of srcPath, sample by sample, into an MPEG-4 container at
     * dstPath. False when the video has no audio track.
     */
    public static boolean splitAudioFile(String srcPath, String dstPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            int audioTrack = -1;
            MediaFormat format = null;
            // The loop stops at the first track whose MIME type starts with audio/, and format
            // keeps that track's settings for the muxer.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    audioTrack = i;
                    format = f;
                    break;
                }
            }
            if (audioTrack < 0) return false;
            extractor.selectTrack(audioTrack);
            // addTrack must come before start, and samples can be written only after start.
            muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int outTrack = muxer.addTrack(format);
            muxer.start();
            // The buffer must hold the largest sample; without the max input size key it falls
            // back to 1048576 bytes.
            int capacity = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(capacity);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                // readSampleData returns -1 once the selected track has no samples left, which
                // ends the copy.
                if (size < 0) break;
                // Each sample keeps its presentation time in microseconds and its flags, such as
                // sync frames.
                info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                muxer.writeSampleData(outTrack, buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return true;
        } finally {
            // Runs on every exit, including the early false and thrown errors; muxer is null when
            // it was never created.
            if (muxer != null) muxer.release();
            extractor.release();
        }
    }
}

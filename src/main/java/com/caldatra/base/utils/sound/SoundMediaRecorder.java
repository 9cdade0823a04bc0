package com.caldatra.base.utils.sound;

import android.media.MediaRecorder;

import java.io.File;

/** Records the microphone to a file so that its loudness can be read (getMaxAmplitude). */
public class SoundMediaRecorder {
    private MediaRecorder mediaRecorder;
    private File myRecAudioFile;

    public void setMyRecAudioFile(File file) {
        myRecAudioFile = file;
    }

    /** Starts recording to the file; false when the microphone could not be started. */
    public boolean startRecorder() {
        if (myRecAudioFile == null) return false;
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            delete();
            return false;
        }
    }

    /** Largest amplitude since the last call, 0 while not recording. */
    public int getMaxAmplitude() {
        if (mediaRecorder == null) return 0;
        try {
            return mediaRecorder.getMaxAmplitude();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /** Stops the recording and removes its file. */
    public void delete() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded yet
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (myRecAudioFile != null && myRecAudioFile.exists()) {
            myRecAudioFile.delete();
        }
    }
}

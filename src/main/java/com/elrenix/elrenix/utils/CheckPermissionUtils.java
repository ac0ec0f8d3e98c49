/*
 * Checks microphone access by opening a real 44.1 kHz stereo 16-bit recorder on the mic and trying
 * to start it. The recorder's state afterward decides the answer, and the recorder is released on
 * both paths.
 */
package com.elrenix.elrenix.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 检查权限类
 */
public class CheckPermissionUtils {

    /**
     * 检测录音机权限
     *
     * @return 无权限则返回false
     */
    public static Boolean isHasAudioRecordPermission(Context context) {
        int minBuffer = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBuffer);

        // startRecording throws IllegalStateException on a recorder that failed to initialise;
        // catching it lets the state check below return false.
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        int rec = audioRecord.getRecordingState();
        if (rec != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;
    }

}

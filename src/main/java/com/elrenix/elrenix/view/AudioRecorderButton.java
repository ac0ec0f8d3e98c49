/*
 * Hold-to-talk button that records AMR narrow-band audio from the microphone into a new file under
 * the app's cache directory. A press starts the recorder and shows the recording views. Moving the
 * finger above or below the button marks the take as cancelled, and release or a system cancel
 * ends it. finish stops and frees the recorder. It then deletes the file when the take was
 * cancelled, failed to start or lasted under one second, and otherwise hands its length and path
 * to the listener.
 */
package com.elrenix.elrenix.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

/**
 * Hold to record a voice message: pressing starts recording to a file and shows the recording
 * views, releasing ends it and hands the seconds and the file to the listener; sliding up out of
 * the button cancels, and a recording under one second is dropped.
 */
public class AudioRecorderButton extends AppCompatButton {
    private AudioFinishRecorderListener listener;
    private ImageView imageView1;
    private View imageView2;
    private MediaRecorder recorder;
    private File file;
    /**
     * Set after the recorder has started, so the measured length leaves out recorder setup.
     */
    private long startTime;
    /**
     * Whether the last move left the button vertically; read on release.
     */
    private boolean cancel;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    /** Type 2 is the chat style: dark text on a light button. */
    public void setButtonColorType(int type) {
        // Any other type gives white text.
        setTextColor(type == 2 ? Color.DKGRAY : Color.WHITE);
    }

    /** The icon that shows the recording state. */
    public void setImageView1(ImageView imageView1) {
        this.imageView1 = imageView1;
    }

    /** The overlay shown while recording. */
    public void setImageView2(View imageView2) {
        this.imageView2 = imageView2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the vertical position counts, so sliding sideways off the button still
                // sends.
                cancel = event.getY() < 0 || event.getY() > getHeight();
                setText(cancel ? "松开手指，取消发送" : "松开 结束");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A system ACTION_CANCEL always drops the take, even if the finger never left the
                // button.
                finish(cancel || event.getAction() == MotionEvent.ACTION_CANCEL);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void start() {
        cancel = false;
        setText("松开 结束");
        showRecording(true);
        // Each press gets its own file, named by the current time in milliseconds.
        File dir = new File(getContext().getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
        startTime = System.currentTimeMillis();
    }

    private void finish(boolean dropped) {
        setText("按住 说话");
        showRecording(false);
        // The length is taken before stopping. Example: a hold of 0.8 s deletes the file and shows
        // a toast, and a hold of 2.5 s calls onFinish(2.5, path).
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        boolean failed = recorder == null;
        try {
            if (recorder != null) {
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released in finally so the microphone is freed even when stop throws, which
            // MediaRecorder does when no valid audio was captured.
            if (recorder != null) {
                recorder.release();
            }
        }
        // Cleared so the next press builds a fresh recorder.
        recorder = null;
        if (dropped || failed) {
            file.delete();
        } else if (seconds < 1) {
            file.delete();
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
        } else if (listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        }
    }

    private void showRecording(boolean recording) {
        if (imageView1 != null) {
            // Null views are skipped, so the button works without them.
            imageView1.setSelected(recording);
        }
        if (imageView2 != null) {
            imageView2.setVisibility(recording ? VISIBLE : GONE);
        }
    }
}

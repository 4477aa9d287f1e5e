/*
 * Wraps one MediaPlayer and forwards its prepared, completion and error events to a single
 * listener. init must run before prepare, start, stop or reset, because those use the player
 * without a null check. After onDestroy the player is released and stays null until init runs
 * again. While the player is playing, a task on the main looper reports the position once a
 * second.
 */
package com.bramenix.cutmusic2.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Wraps a MediaPlayer and reports its state, with the position about once a second while playing.
 */
public class MediaPlayerUtil {

    public interface OnMediaStateListener {
        void onPrepared();

        void onSeekUpdate(int currentSeek);

        void onCompletion();

        boolean onError();
    }

    private MediaPlayer mediaPlayer;
    private OnMediaStateListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself only while the player is playing, so after a pause the next tick reports
     * nothing and the chain ends; start posts it again.
     */
    private final Runnable seekTask = new Runnable() {
        @Override
        public void run() {
            if (isPlay()) {
                if (listener != null) listener.onSeekUpdate(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void init() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            if (listener != null) listener.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(seekTask);
            if (listener != null) listener.onCompletion();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(seekTask);
            // Returns false when no listener is set, and MediaPlayer then also calls the
            // completion listener.
            return listener != null && listener.onError();
        });
    }

    public void setOnMediaStateListener(OnMediaStateListener listener) {
        this.listener = listener;
    }

    public void prepare(String path) throws IOException {
        mediaPlayer.reset();
        mediaPlayer.setDataSource(path);
        // Preparing is asynchronous, and onPrepared signals when start may be called.
        mediaPlayer.prepareAsync();
    }

    public void start() {
        mediaPlayer.start();
        // The task is removed before posting, so repeated start calls keep a single chain of
        // ticks, the first about one second later.
        handler.removeCallbacks(seekTask);
        handler.postDelayed(seekTask, 1000);
    }

    public void stop() {
        handler.removeCallbacks(seekTask);
        mediaPlayer.stop();
    }

    public void reset() {
        handler.removeCallbacks(seekTask);
        mediaPlayer.reset();
    }

    public boolean isPlay() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void onDestroy() {
        handler.removeCallbacks(seekTask);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }
}

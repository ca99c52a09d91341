/*
 * Plays one sound at a time through a single static MediaPlayer, either from a Uri (prepared
 * asynchronously) or from a path string (prepared on the calling thread), and reports progress to
 * a MediaPlayerListener. Each playSound call resets and reuses the player, so a new sound cuts off
 * the previous one and replaces its listeners. pause, resume, stop and reset act on that player
 * and keep isPause in step. release frees the player, and the next playSound creates a new one.
 */
package cn.jaldavo.sxz.core.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

/**
 * 普通介质管理类
 */
public class LocalMediaManager {
    private static MediaPlayer mMediaPlayer;
    /**
     * Set by pause and cleared by resume, reset and release. setPause writes it directly.
     */
    private static boolean isPause = false;

    public static boolean isPause() {
        return isPause;
    }

    public static boolean isPlaying() {
        synchronized (LocalMediaManager.class) {
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        }
    }

    /**
     * Only a playing player is paused, so isPause stays false when nothing was playing.
     */
    public static void pause() {
        synchronized (LocalMediaManager.class) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                isPause = true;
            }
        }
    }

    /**
     * 播放raw进行提示音（只播放一次）
     */
    public static void playSound(Context context, Uri uri, MediaPlayerListener mediaPlayerListener) {

        // A null context or uri plays nothing and calls no listener.
        if (context == null) {
            return;
        }

        if (uri == null) {
            return;
        }
        playSound(context, null, uri, mediaPlayerListener);
    }

    /**
     * The public overloads pass exactly one of assets and uri, and uri wins when set. reset
     * returns a reused player to the idle state so setDataSource can be called again.
     */
    private static void playSound(Context context, String assets, Uri uri, MediaPlayerListener mediaPlayerListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        // Set on each call, so the error goes to this call's listener. The player is reset on
        // error. Returning false makes MediaPlayer also call the completion listener.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mp.reset();
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onError(what, extra);
            }
            return false;
        });
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                if (mediaPlayerListener != null)
                    mediaPlayerListener.onBufferingUpdate(percent);
            });

            if (uri != null) {
                mMediaPlayer.setDataSource(context, uri);
                // Uri sources prepare asynchronously. The prepared listener starts playback and
                // reports the duration from getDuration in milliseconds.
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener((mp) -> {
                    mp.start();
                    int calculatedDuration = mp.getDuration();
                    if (mediaPlayerListener != null) {
                        mediaPlayerListener.onPreparedListener(calculatedDuration);
                    }
                });
            } else {
                // Path sources prepare and start at once, and onPreparedListener is not called for
                // them.
                if (!TextUtils.isEmpty(assets)) {
                    mMediaPlayer.setDataSource(assets);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                }
            }
            mMediaPlayer.setOnCompletionListener((mp) -> {
                if (mediaPlayerListener != null)
                    mediaPlayerListener.onCompletion();
            });
        } catch (Exception e) {
            // Failures from setDataSource or prepare are only logged, and the listener's onError
            // is not called for them.
            e.printStackTrace();
            Logger.e("语音error==", e.getMessage());
        }
    }

    /**
     * 播放指定路径的声音（只播放一次）
     */
    public static void playSound(Context context, String assets, MediaPlayerListener mediaPlayerListener) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(assets)) {
            return;
        }
        playSound(context, assets, null, mediaPlayerListener);
    }

    /**
     * Stops and frees the player and clears the field, so the next playSound builds a new one.
     */
    public static void release() {
        if (mMediaPlayer != null) {
            isPause = false;
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static void reset() {
        synchronized (LocalMediaManager.class) {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                isPause = false;
            }
        }
    }

    /**
     * Restarts only a player paused through pause or setPause(true).
     */
    public static void resume() {
        synchronized (LocalMediaManager.class) {
            if (mMediaPlayer != null && isPause) {
                mMediaPlayer.start();
                isPause = false;
            }
        }
    }

    public static void setPause(boolean pause) {
        isPause = pause;
    }

    /**
     * Acts only while playing, so a paused player keeps isPause true. A stopped player needs a new
     * playSound before it can play again.
     */
    public static void stop() {
        synchronized (LocalMediaManager.class) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                isPause = false;
            }
        }
    }

    /**
     * onPreparedListener receives the duration in milliseconds, and only for Uri sources.
     */
    public interface MediaPlayerListener {
        void onBufferingUpdate(int percent);

        void onCompletion();

        void onError(int what, int extra);

        void onPreparedListener(int duration);
    }

}

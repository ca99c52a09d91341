package cn.jaldavo.sxz.core.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The scan prompts: each prompt number (1 success, 2 failure, 3 new order, ...) has its own tone,
 * played the given number of times.
 */
public class PlaySoundPool {

    private static final int[] TONES = {
            ToneGenerator.TONE_PROP_ACK,
            ToneGenerator.TONE_PROP_NACK,
            ToneGenerator.TONE_PROP_PROMPT,
            ToneGenerator.TONE_PROP_BEEP2,
            ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD,
            ToneGenerator.TONE_SUP_ERROR,
            ToneGenerator.TONE_CDMA_CONFIRM,
    };
    private static final int TONE_MS = 150;

    private static volatile PlaySoundPool instance;
    private ToneGenerator toneGenerator;

    private PlaySoundPool(Context context) {
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        } catch (RuntimeException e) {
            // no audio output on this device: prompts stay silent
            toneGenerator = null;
        }
    }

    public static PlaySoundPool getInstance(Context context) {
        if (instance == null) {
            synchronized (PlaySoundPool.class) {
                if (instance == null) {
                    instance = new PlaySoundPool(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Plays prompt number sound (1-based) times times. */
    public void playCirculation(int sound, int times) {
        if (toneGenerator == null || sound < 1 || sound > TONES.length) {
            return;
        }
        toneGenerator.startTone(TONES[sound - 1], TONE_MS * Math.max(1, times));
    }
}

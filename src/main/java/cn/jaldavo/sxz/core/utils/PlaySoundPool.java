package cn.jaldavo.sxz.core.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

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
    /** Long enough for the longest of the fixed patterns above (three 100 ms bursts). */
    private static final int TONE_MS = 500;
    private static final int TONE_GAP_MS = 150;

    private static volatile PlaySoundPool instance;
    private ToneGenerator toneGenerator;
    private final Handler handler = new Handler(Looper.getMainLooper());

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
        int tone = TONES[sound - 1];
        toneGenerator.startTone(tone, TONE_MS);
        // Each further play starts once the one before it has ended.
        for (int i = 1; i < times; i++) {
            handler.postDelayed(() -> toneGenerator.startTone(tone, TONE_MS), (long) i * (TONE_MS + TONE_GAP_MS));
        }
    }
}

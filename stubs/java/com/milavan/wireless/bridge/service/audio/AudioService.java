// Stand-in for the host's speech recognition (a plain stand-in: no recogniser here). While a
// recognition is started, a text handed in through handIn is what it recognised.
package com.milavan.wireless.bridge.service.audio;

public class AudioService implements IAudioService {
    private static AudioService sActive;

    private AudioRecognizeCallback mCallback;

    /** Gives the started recognition its text; false when none is started. */
    public static boolean handIn(String text) {
        AudioRecognizeCallback callback;
        synchronized (AudioService.class) {
            callback = sActive == null ? null : sActive.mCallback;
        }
        if (callback == null) {
            return false;
        }
        callback.onSuccess(text);
        return true;
    }

    @Override
    public void startAsr(AudioRecognizeCallback callback) {
        synchronized (AudioService.class) {
            mCallback = callback;
            sActive = this;
        }
    }

    @Override
    public void stopAsr() {
        synchronized (AudioService.class) {
            mCallback = null;
        }
    }

    @Override
    public void releaseAsr() {
        synchronized (AudioService.class) {
            mCallback = null;
            if (sActive == this) {
                sActive = null;
            }
        }
    }
}

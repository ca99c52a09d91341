// Stand-in for the host's bridge: speech recognition.
package com.milavan.wireless.bridge.service.audio;

public interface IAudioService {
    void startAsr(AudioRecognizeCallback callback);

    void stopAsr();

    void releaseAsr();
}

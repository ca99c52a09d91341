// Stand-in for the host's bridge: the text speech recognition gave, or why it failed.
package com.milavan.wireless.bridge.service.audio;

public abstract class AudioRecognizeCallback {
    public abstract void onSuccess(String recognizedText);

    public abstract void onFailure(String message);
}

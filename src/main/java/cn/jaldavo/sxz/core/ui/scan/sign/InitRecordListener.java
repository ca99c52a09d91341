/*
 * Receives the recorder library's result callback and passes the recorded file, with the activity
 * fixed at construction, to the static ElectVoiceSignActivity._lambda$initRecord$0.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

public final class InitRecordListener implements RecordResultListener {
    private final ElectVoiceSignActivity activity;

    public InitRecordListener(ElectVoiceSignActivity electVoiceSignActivity) {
        this.activity = electVoiceSignActivity;
    }

    public final void onResult(File file) {
        ElectVoiceSignActivity._lambda$initRecord$0(this.activity, file);
    }
}

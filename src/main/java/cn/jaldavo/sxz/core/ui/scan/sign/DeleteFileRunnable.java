/*
 * A task that, when run, passes the file fixed at construction to the static
 * ElectVoiceSignActivity._lambda$null$1.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import java.io.File;

public final class DeleteFileRunnable implements Runnable {
    private final File file;

    public DeleteFileRunnable(File file) {
        this.file = file;
    }

    @Override
    public final void run() {
        ElectVoiceSignActivity._lambda$null$1(this.file);
    }
}

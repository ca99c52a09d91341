/*
 * Passes a permission-grant result, with the file fixed at construction, to the static
 * ElectVoiceSignActivity._lambda$deleteCacheFile$2.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import cn.jaldavo.android.base.PermissionListener;

import java.io.File;
import java.util.List;

public final class DeleteCacheFileListener implements PermissionListener {
    private final File file;

    public DeleteCacheFileListener(File file) {
        this.file = file;
    }

    @Override
    public final void requestSuccess(List list) {
        ElectVoiceSignActivity._lambda$deleteCacheFile$2(this.file, list);
    }
}

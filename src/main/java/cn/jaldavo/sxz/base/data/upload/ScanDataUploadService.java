/*
 * Runs one automatic upload pass on a new background thread. Each enqueueWork call starts a
 * separate thread that calls the shared UploadScanDataEngine.execute, which is synchronized.
 */
package cn.jaldavo.sxz.base.data.upload;

import android.content.Context;
import android.content.Intent;

public class ScanDataUploadService extends Thread {
    public static final int JOB_ID = 888;

    private Context context;

    private Intent intent;

    public ScanDataUploadService(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static void enqueueWork(Context context, Intent intent) {
        new ScanDataUploadService(context, intent).start();
    }

    @Override
    public void run() {
        super.run();
        UploadScanDataEngine.getInstance(context).execute();
    }
}

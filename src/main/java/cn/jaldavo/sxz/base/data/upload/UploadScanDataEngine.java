/*
 * Singleton that runs one automatic upload pass. execute checks the network, collects the auto
 * tables that have pending rows and hands each table to the upload implementation chosen by
 * UploadFactory, passing itself as the callback. The callbacks act on shared state: next is the
 * table being uploaded, and iterator.remove drops the entry most recently returned by the loop.
 * success broadcasts the counts and uploads the same table again while it still has pending rows.
 */
package cn.jaldavo.sxz.base.data.upload;

import android.content.Context;
import android.content.Intent;

import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.scan.db.IScanDataEngine;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadScanDataEngine implements UploadCallBack {

    private static UploadScanDataEngine engine;

    private Iterator<IScanDataEngine> iterator;

    /**
     * Set by upload before each upload call, then read in success to re-check and re-upload the
     * same table.
     */
    private IScanDataEngine next;

    private Context context;

    /**
     * The context from the first call is kept for the life of the process; contexts passed later
     * are ignored.
     */
    public static UploadScanDataEngine getInstance(Context context) {
        if (engine == null) {
            synchronized (UploadScanDataEngine.class) {
                if (engine == null) {
                    engine = new UploadScanDataEngine(context);
                }
            }
        }
        return engine;
    }

    private UploadScanDataEngine(Context context) {
        this.context = context;
    }

    private void upload(IScanDataEngine scanDataEngine) {
        next = scanDataEngine;
        IScanDataLoad scanDataLoadEngine = UploadFactory.getScanDataLoadEngine(context, scanDataEngine);
        // The result arrives through success, failed, noNet or noData on this object, not through
        // the return value.
        scanDataLoadEngine.upload(this);
    }

    public synchronized void execute() {
        //没网跳过
        int net = DeviceUtils.getNetStatus(context);
        // A status of 0 is treated as no network, and the whole pass is skipped.
        if (net == 0) {
            Logger.i("扫描数据自动上传中--无网络，不上传");
            return;
        }
        //获取本地所有有待上传数据的表
        List<IScanDataEngine> engineList = new ArrayList<>();
        ScanDataEnum[] values = ScanDataEnum.values();
        for (ScanDataEnum scanDataEnum : values) {
            if (scanDataEnum.isAuto()) {
                IScanDataEngine scanDataEngine = scanDataEnum.getScanDataEngine(context);
                // Unlike the totals in UploadFactory, this includes the bag send and air bag
                // handling tables whenever they have pending rows.
                if (scanDataEngine.getNoUploadCount() != 0) {
                    engineList.add(scanDataEngine);
                }
            }
        }
        if (engineList.isEmpty()) {
            Logger.i("扫描数据自动上传中--没有数据可上传");
            return;
        }
        Logger.i("扫描数据上传中--" + engineList.size() + " 个表待上传");
        iterator = engineList.iterator();
        while (iterator.hasNext()) {
            IScanDataEngine next = iterator.next();
            upload(next);
        }
        Logger.i("扫描数据上传中--上传完成");
    }

    @Override
    public void success(int totalCount, int errorCount) {
        Intent intent = new Intent(SCAN_DATA_UPLOAD_SUCCESS_ACTION);
        intent.putExtra(TOTAL_COUNT_KEY, totalCount);
        intent.putExtra(ERROR_COUNT_KEY, errorCount);
        context.sendBroadcast(intent);
        // Example: a batch leaves 2 rows pending, so upload runs again on the same table; this
        // repeats until the count reaches 0, and then the table is removed.
        long noUploadCount = next.getNoUploadCount();
        if (noUploadCount != 0L) {
            Logger.i("扫描数据上传中--还有数据可传");
            upload(next);
        } else {
            Logger.i("扫描数据上传中--该表上传完成");
            iterator.remove();
        }
    }

    @Override
    public void failed(String message) {
        // A failed table is dropped for this pass only; its rows stay pending and are picked up by
        // the next execute.
        iterator.remove();
        Logger.i("扫描数据上传中--" + message);
    }

    @Override
    public void noNet() {
        iterator.remove();
    }

    @Override
    public void noData() {
        iterator.remove();
    }

    @Override
    public void finish() {
    }
}

/*
 * Receives the broadcasts AlarmClockManager schedules and, by their type extra, starts a scan-data
 * upload job, a time sync, or a download job limited to the intercept data type.
 */
package cn.jaldavo.sxz.base.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.sxz.base.data.download.BaseDataDownService;
import cn.jaldavo.sxz.base.data.download.BaseDataEnum;
import cn.jaldavo.sxz.base.data.upload.ScanDataUploadService;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Must equal the action AlarmClockManager puts on its Intents; the type strings below are the
     * extra values both classes share.
     */
    public static final String ALARM_CLOCK_ACTION = "sto.sxz.alarm.clock";
    public final static String ALARM_RECEIVER_DATA_TYPE_KEY = "alarm_receiver_data_type_key";
    public final static String UPLOAD_SCAN_DATA_TYPE = "upload_scan_data_type";
    public final static String TIME_SYNC_TYPE = "time_sync_type";
    public final static String INTERCEPT_DATA_TYPE = "intercept_data_type";

    /**
     * Work starts only once HttpManager has a Retrofit instance; a tick before that is dropped and
     * the next repeat tries again. A missing or unknown type matches no branch, since
     * TextUtils.equals treats null as unequal to any non-null string.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //准备好了再开启
        if (null != HttpManager.getInstance().getRetrofit()) {
            String dataType = intent.getStringExtra(ALARM_RECEIVER_DATA_TYPE_KEY);
            if (TextUtils.equals(UPLOAD_SCAN_DATA_TYPE, dataType)) {
                Intent uploadIntent = new Intent();
                ScanDataUploadService.enqueueWork(context, uploadIntent);
            } else if (TextUtils.equals(dataType, TIME_SYNC_TYPE)) {
                TimeSyncManager.getInstance(context.getApplicationContext()).timeSync();
            } else if (TextUtils.equals(dataType, INTERCEPT_DATA_TYPE)) {
                Intent downloadIntent = new Intent();
                // Asks for only the INTERCEPT data type, passed as a one-element list under the
                // literal key data_types_key.
                ArrayList<String> dataTypes = new ArrayList<>();
                dataTypes.add(BaseDataEnum.INTERCEPT.getDataType());
                downloadIntent.putStringArrayListExtra("data_types_key", dataTypes);
                BaseDataDownService.enqueueWork(context, downloadIntent);
            }
        }
    }

}

/*
 * Runs a base-data refresh on its own thread for the logged-in user's company. enqueueWork starts
 * a new thread on every call. run stops early if no user is logged in, the network is down or no
 * intent was given. An intent list of data-type codes limits the refresh to matching BaseDataEnum
 * entries. Without that list, tables from another organisation are cleared first and every entry
 * is downloaded, in enum declaration order.
 */
package cn.jaldavo.sxz.base.data.download;

import android.content.Context;
import android.content.Intent;

import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.download.engine.CommonDownload;
import cn.jaldavo.sxz.base.data.download.engine.WaybillRecordDownload;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class BaseDataDownService extends Thread {

    private Context context;
    private Intent intent;
    public static final int JOB_ID = 666;

    public static final String DATA_TYPES_KEY = "data_types_key";

    public BaseDataDownService(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static void enqueueWork(Context context, Intent intent) {
        BaseDataDownService s = new BaseDataDownService(context, intent);
        s.start();
    }

    private void download(BaseDataEnum item, String orgCode) {
        // WAYBILL_RECORD has its own downloader; every other kind goes through CommonDownload.
        if (item == BaseDataEnum.WAYBILL_RECORD) {
            WaybillRecordDownload d = new WaybillRecordDownload(item, orgCode);
            d.download();
            return;
        }
        CommonDownload d = new CommonDownload(item, orgCode);
        d.download();
    }

    @Override
    public void run() {
        super.run();
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            Logger.d("没有登录，无法更新数据");
            return;
        }
        if (DeviceUtils.getNetStatus(context) == 0) {
            Logger.d("没有网络，无法更新数据");
            return;
        }
        if (intent == null) {
            return;
        }
        String orgCode = user.getCompanyCode();
        ArrayList<String> dataTypes = intent.getStringArrayListExtra(DATA_TYPES_KEY);

        if (dataTypes != null) {
            for (BaseDataEnum item : BaseDataEnum.values()) {
                // Matching uses the getDataType code, such as EMP or NEXT_STOP, not the constant
                // name; codes that match no entry are skipped.
                if (dataTypes.contains(item.getDataType())) {
                    download(item, orgCode);
                }
            }
        } else {
            // Runs before the downloads, so rows of a previous organisation are removed before the
            // new data is written; the filtered branch above skips this check.
            BaseDataHelper.check(context, orgCode);
            for (BaseDataEnum item : BaseDataEnum.values()) {
                download(item, orgCode);
            }
        }
    }
}

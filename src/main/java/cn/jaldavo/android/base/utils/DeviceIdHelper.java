package cn.jaldavo.android.base.utils;

import android.provider.Settings;
import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;

import java.util.UUID;

/**
 * The device's id: the Android id, or a random one kept in the preferences when there is none.
 */
public class DeviceIdHelper {

    private static final DeviceIdHelper INSTANCE = new DeviceIdHelper();

    public static DeviceIdHelper getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(AppBaseWrapper.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SPUtils sp = SPUtils.getInstance(AppBaseWrapper.getApplication());
        id = sp.getString("device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.put("device_id", id);
        }
        return id;
    }
}

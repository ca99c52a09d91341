package cn.jaldavo.sxz.core.bean;

import android.content.Context;

import cn.jaldavo.android.base.AppBaseWrapper;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The delivery list's grouping choice (group by receiver address, and whether the switch is on),
 * kept as JSON in preferences.
 */
public class DeliveryGroupSp implements Serializable {
    private static final String SP_NAME = "delivery_group_sp";
    private static final String KEY = "delivery_group";

    private boolean group;
    private boolean checked;

    /** The saved choice, or a new one with both off. */
    public static DeliveryGroupSp getDeliveryGroupSp() {
        String json = AppBaseWrapper.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY, "");
        DeliveryGroupSp sp = new Gson().fromJson(json, DeliveryGroupSp.class);
        return sp == null ? new DeliveryGroupSp() : sp;
    }

    public static void saveDeliveryGroupSp(DeliveryGroupSp sp) {
        AppBaseWrapper.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(sp)).apply();
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

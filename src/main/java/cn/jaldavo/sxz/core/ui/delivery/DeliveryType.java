/*
 * Base for per-status rendering of a delivery row. A static table maps scan-type codes to
 * subclasses, createDeliveryType instantiates one by reflection, and each subclass's process call
 * uses the protected helpers to show or hide parts of the view holder. Because holders are reused,
 * subclasses set visibility in both branches of each check.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.db.Delivery;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public abstract class DeliveryType {


    protected String getSendGuideName(String scanType) {
        String sendGuideName = "";
        if (TextUtils.equals(scanType, "contact")) {
            sendGuideName = "";
        } else if (TextUtils.equals(scanType, "yizhan")) {
            sendGuideName = "";
        } else if (TextUtils.equals(scanType, "ziti")) {
            sendGuideName = "";
        } else if (TextUtils.equals(scanType, "home")) {
            sendGuideName = "";
        } else if (TextUtils.equals(scanType, "social")) {
            sendGuideName = "";
        }
        return sendGuideName;
    }

    /**
     * Shows the bottom action bar and the checkbox, which received rows hide on the same holder.
     */
    protected void setStatusExRecived(BaseViewHolder viewHolder) {
        viewHolder.setVisible(R.id.ll_bottom, true);
        viewHolder.setVisible(R.id.checkbox, true);
    }

    protected void setStatusExWaitSend(BaseViewHolder viewHolder) {
        viewHolder.getView(R.id.ll_contact).setVisibility(View.GONE);
    }

    /**
     * Empty hook; calling it changes nothing.
     */
    protected void setStatusExIssue(BaseViewHolder viewHolder) {
    }


    /**
     * Each mapped class needs a no-argument constructor that Class.newInstance can reach.
     */
    private static Map<String, Class<? extends DeliveryType>> map = new HashMap<>();

    static {
        map.put("710", WaitSend.class);
        map.put("795", Recived.class);
        map.put("410", Issue.class);
        map.put("790", StoresCollecting.class);
    }

    public static DeliveryType createDeliveryType(String type) {
        try {
            // An unmapped type makes map.get return null. The resulting NullPointerException, like
            // any reflection failure, is caught and turned into a null return, so callers must
            // null-check.
            return map.get(type).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public abstract void process(BaseViewHolder viewHolder, Delivery deliverySxz);
}

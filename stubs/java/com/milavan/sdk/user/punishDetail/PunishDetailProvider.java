// Stand-in for the host's view of one penalty detail in a list: its reason as text.
package com.milavan.sdk.user.punishDetail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milavan.sdk.common.base.MTSimpleAdapter.bean.IItemBean;
import com.milavan.sdk.common.base.MTSimpleAdapter.provider.ViewProvider;

public class PunishDetailProvider extends ViewProvider {
    @Override
    public View getItemView(Context context, IItemBean item, View convertView) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(String.valueOf(item));
        return view;
    }
}

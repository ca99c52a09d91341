// Stand-in for the host's simple list adapter: makes and fills the view of one kind of item.
package com.milavan.sdk.common.base.MTSimpleAdapter.provider;

import android.content.Context;
import android.view.View;

import com.milavan.sdk.common.base.MTSimpleAdapter.bean.IItemBean;

public abstract class ViewProvider {
    public abstract View getItemView(Context context, IItemBean item, View convertView);
}

// Stand-in for the host's simple list adapter: an item names the view provider that shows it.
package com.milavan.sdk.common.base.MTSimpleAdapter.bean;

import com.milavan.sdk.common.base.MTSimpleAdapter.provider.ViewProvider;

public interface IItemBean {
    Class<? extends ViewProvider> getViewProviderClass();
}

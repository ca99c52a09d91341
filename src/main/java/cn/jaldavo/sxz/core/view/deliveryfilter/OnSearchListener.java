/*
 * Callbacks for search actions: a local search with its flags and key, an issue search by parent
 * and child values, and a server request by key.
 */
package cn.jaldavo.sxz.core.view.deliveryfilter;

public interface OnSearchListener {

    void onSearch(boolean isLocalOrderNo, boolean isLocalOrderType, String key, boolean isCancel);

    void onSearchIssue(String parent, String child);

    void onReqServer(String key);
}

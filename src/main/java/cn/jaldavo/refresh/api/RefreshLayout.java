package cn.jaldavo.refresh.api;

import android.view.ViewParent;

import cn.jaldavo.refresh.listener.OnLoadMoreListener;
import cn.jaldavo.refresh.listener.OnMultiPurposeListener;
import cn.jaldavo.refresh.listener.OnRefreshListener;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;

/**
 * A pull-to-refresh and pull-up-to-load-more container (SmartRefreshLayout).
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /**
     * With no more data, pulling up loads nothing and the footer says so.
     */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    /**
     * Starts a refresh as if the user had pulled; false when refreshing is off or busy.
     */
    boolean autoRefresh();

    ViewParent getParent();
}

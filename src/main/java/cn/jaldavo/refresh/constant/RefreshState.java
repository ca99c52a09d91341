package cn.jaldavo.refresh.constant;

/**
 * States of a RefreshLayout.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    Refreshing,
    PullUpToLoad,
    Loading
}

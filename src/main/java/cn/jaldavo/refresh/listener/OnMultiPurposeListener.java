package cn.jaldavo.refresh.listener;

import android.support.annotation.NonNull;

import cn.jaldavo.refresh.api.RefreshFooter;
import cn.jaldavo.refresh.api.RefreshHeader;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.constant.RefreshState;

/**
 * Refresh and load-more, plus the progress of the pull: percent is the pulled distance over the
 * distance that triggers (0 when closed, 1 or more when releasing would trigger).
 */
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}

package cn.jaldavo.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.constant.RefreshState;
import cn.jaldavo.refresh.listener.OnLoadMoreListener;
import cn.jaldavo.refresh.listener.OnMultiPurposeListener;
import cn.jaldavo.refresh.listener.OnRefreshListener;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.refresh.util.DensityUtil;

/**
 * A plain pull-to-refresh / load-more container around one content view (usually a list).
 * Pulling down from the top past TRIGGER_DP refreshes; pulling up at the bottom, or (with auto
 * load-more) scrolling the content to its end, loads more. The listener is told, and the layout
 * stays busy until finishRefresh / finishLoadMore. A one-line text shows the state.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int TRIGGER_DP = 60;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    private final TextView indicator;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (enableAutoLoadMore && state == RefreshState.None && canLoadMore() && content != null
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = DensityUtil.dp2px(TRIGGER_DP);
        indicator = new TextView(context);
        indicator.setTextColor(Color.GRAY);
        indicator.setGravity(Gravity.CENTER);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != indicator) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View content = getContent();
        return content != null && content.canScrollVertically(direction);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    /**
     * The pull this gesture may start: PullDownToRefresh, PullUpToLoad, or None.
     */
    private RefreshState pullFor(float dy) {
        if (state == RefreshState.None) {
            if (dy > touchSlop && enableRefresh && !canScroll(-1)) {
                return RefreshState.PullDownToRefresh;
            }
            if (dy < -touchSlop && canLoadMore() && !canScroll(1)) {
                return RefreshState.PullUpToLoad;
            }
        }
        return RefreshState.None;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullFor(ev.getY() - downY) != RefreshState.None) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.None) {
                    setState(pullFor(dy));
                }
                moved(dy, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moved(0, false);
                if (state == RefreshState.PullDownToRefresh && dy >= triggerDistance) {
                    startRefresh();
                } else if (state == RefreshState.PullUpToLoad && -dy >= triggerDistance) {
                    startLoadMore();
                } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad) {
                    setState(RefreshState.None);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moved(float dy, boolean dragging) {
        View content = getContent();
        if (state == RefreshState.PullDownToRefresh) {
            float offset = Math.max(0, dy);
            if (content != null) {
                content.setTranslationY(offset / 2);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderMoving(null, dragging, offset / triggerDistance, (int) offset, triggerDistance, 2 * triggerDistance);
            }
        } else if (state == RefreshState.PullUpToLoad) {
            float offset = Math.max(0, -dy);
            if (content != null) {
                content.setTranslationY(-offset / 2);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterMoving(null, dragging, offset / triggerDistance, (int) offset, triggerDistance, 2 * triggerDistance);
            }
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (old != newState && multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, old, newState);
        }
        if (newState == RefreshState.Refreshing || newState == RefreshState.PullDownToRefresh) {
            showIndicator(newState == RefreshState.Refreshing ? "正在刷新..." : "下拉可以刷新", Gravity.TOP);
        } else if (newState == RefreshState.Loading || newState == RefreshState.PullUpToLoad) {
            showIndicator(newState == RefreshState.Loading ? "正在加载..." : "上拉加载更多", Gravity.BOTTOM);
        } else {
            indicator.setVisibility(GONE);
        }
    }

    private void showIndicator(String text, int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = gravity;
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
        indicator.requestLayout();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(null, true);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(null, true);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    /**
     * The listener is called from the message queue, after the caller's own set-up is done.
     */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Refreshing);
        post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    startRefresh();
                }
            }
        });
        return true;
    }
}

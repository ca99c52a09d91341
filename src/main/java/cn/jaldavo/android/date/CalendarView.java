/*
 * Shows a scrolling month-by-month date grid. init orders the two dates, gets the cells from
 * CalendarManager and shows them through CalendarViewAdapter in a seven-column grid. A title bar
 * follows scrolling to show the month of the first visible entry, and taps reach the
 * OnSelectListener as dates. Span and mode come from XML attributes and are pushed to the adapter
 * after each init. clearSelected, inMode and setSpan need init to have run first, because the
 * adapter is only created there.
 */
package cn.jaldavo.android.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;

import java.util.Date;
import java.util.List;

/**
 * 日历选择控件
 */
public class CalendarView extends FrameLayout {
    /**
     * 单选模式
     */
    public static final int SINGLE = 0;
    /**
     * 多选模式
     */
    public static final int MULTIPLE = 1;
    /**
     * Read from the span attribute, default 0, and passed to the adapter on each init.
     */
    private int span;//间隔
    private int mode;//模式
    private Date startDate;//开始日期
    private Date endDate;
    private OnSelectListener onSelectListener;
    private CalendarViewAdapter adapter;
    private RecyclerView mRecyclerView;
    private TextView mTitle;
    /**
     * Passed to CalendarManager as its single flag: when true only days from start through end are
     * selected, otherwise every day of each month is.
     */
    private boolean limit;//限制时间区间
    private List<CalendarEntity> cellsList;

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 获取当前时间对应日历中的位置
     *
     * @return 返回日历中的位置
     */
    private int getCurentTimePos() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(adapter.getData().get(i).getTitle())) {
                if (TextUtils.equals(adapter.getData().get(i).getTitle(), TimeUtil.getStringTime(new Date(), "yyyy年MM月"))) {
                    mTitle.setText(adapter.getData().get(i).getTitle());
                    return i + 1;
                }
            }
        }
        return 0;
    }

    private void initRecycleView() {
        // Shows the first month at first; getCurentTimePos below replaces it when the current
        // month is in range.
        mTitle.setText(TimeUtil.getStringTime(startDate, "yyyy年MM月"));
        adapter = new CalendarViewAdapter(mRecyclerView, CalendarManager.getCellsList(startDate, endDate, limit));
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Entries of view type 1 fill one of the seven columns; any other type takes a
                // full row.
                return adapter.getItemViewType(position) == 1 ? 1 : 7;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        // Each call to init adds another such listener to the same RecyclerView.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisiblePosition = 0;
                int endVisiblePosition = 0;
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                // manager set above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    endVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
                final CalendarEntity calendarEntity = adapter.getItem(firstVisiblePosition);
                // A title entry at the top shows its own text and a day of the month shows that
                // month. A leading or trailing day of a neighbouring month leaves the title
                // unchanged.
                if (!TextUtils.isEmpty(calendarEntity.getTitle())) {
                    mTitle.setText(calendarEntity.getTitle());
                } else {
                    if (calendarEntity.isCurrentMonth()) {
                        mTitle.setText(TimeUtil.getStringTime(calendarEntity.getDate(), "yyyy年MM月"));
                    }
                }
            }
        });

        // Runs after the adapter is attached, so the list opens on the current month when it lies
        // in range.
        mRecyclerView.scrollToPosition(getCurentTimePos());

        //页面item点击事件
        adapter.setOnItemClickListener(new CalendarViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Date date) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(date);
                }
            }
        });
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's views directly to this FrameLayout.
        View rootView = View.inflate(getContext(), R.layout.view_calendar, this);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mTitle = rootView.findViewById(R.id.title);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        // Both attributes default to SINGLE, that is 0, when the layout does not set them.
        span = ta.getInteger(R.styleable.CalendarView_span, SINGLE);
        mode = ta.getInteger(R.styleable.CalendarView_mode, SINGLE);
        ta.recycle();
    }

    /**
     * 清空所有选中状态
     */
    public void clearSelected() {
        // Needs init first, since the adapter only exists after initRecycleView.
        adapter.clearSelected();
    }

    /**
     * 设置日历模式
     *
     * @param mode {@link #SINGLE} 单选模式 {@link #MULTIPLE} 多选模式
     */
    public CalendarView inMode(int mode) {
        adapter.inMode(mode);
        return this;
    }

    /**
     * 初始化
     *
     * @param startDate 开始日期
     * @return CalendarView
     */
    public CalendarView init(Date startDate) {
        // Uses now as the end date, with no limit.
        init(startDate, new Date());
        return this;
    }

    /**
     * 初始化
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return CalendarView
     */
    public CalendarView init(Date startDate, Date endDate) {
        init(startDate, endDate, false);
        return this;
    }

    /**
     * 初始化
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param limit     设置最大日期为统计日期
     * @return CalendarView
     */
    public CalendarView init(Date startDate, Date endDate, boolean limit) {
        // Orders the dates so startDate is the earlier one; passing them reversed gives the same
        // calendar.
        Date fastTime = startDate.getTime() > endDate.getTime() ? endDate : startDate;
        Date lastTime = startDate.getTime() > endDate.getTime() ? startDate : endDate;
        this.limit = limit;
        this.endDate = lastTime;
        this.startDate = fastTime;

        initRecycleView();

        // Applies the stored attribute span and mode to the adapter just built.
        setSpan(span)
                .inMode(mode);
        return this;
    }

    /**
     * 初始化
     *
     * @param startDate 开始日期
     * @param limit     设置最大日期为统计日期
     * @return CalendarView
     */
    public CalendarView init(Date startDate, boolean limit) {
        // Same as the two-date form with now as the end date.
        init(startDate, new Date(), limit);
        return this;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 日期间隔
     *
     * @param span 间隔
     */
    public CalendarView setSpan(int span) {
        adapter.setSpan(span);
        return this;
    }

    public interface OnSelectListener {
        /**
         * 日期被选中时的回调
         *
         * @param date 日期对象
         */
        void onSelect(Date date);
    }
}

/*
 * Feeds a RecyclerView calendar grid from a list of CalendarEntity items: the first item and every
 * untitled item render as day cells, and other titled items render as header rows. Tapping a
 * selectable day goes through modeType, which updates the shared selection state and redraws every
 * row with notifyDataSetChanged. In single mode that state is currentPosition; in range mode it is
 * startPosition, endPosition and clickCount. The same handler reports the chosen Date to the
 * listener, and onBindViewHolder reads that state to style each cell. Set inMode and setSpan
 * before taps, since they decide how the next tap is handled.
 */
package cn.jaldavo.android.date;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for header rows; any type other than TYPE_GROUP inflates the header layout.
     */
    private static final int TYPE_LINE = 2;
    public static final int TYPE_GROUP = 1;
    private Context mContext;
    private List<CalendarEntity> dataList = new ArrayList<>();
    // 0: single selection, 1: range selection
    private int mode = 0;
    /**
     * Counts accepted range taps: an even count means the next tap starts a range, an odd count
     * means it ends one.
     */
    private int clickCount = 0;
    /**
     * Adapter positions of the range ends; -1 means not chosen yet.
     */
    private int startPosition = -1, endPosition = -1;
    private int currentPosition = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * Upper bound on range length, checked against TimeUtil.getOffectDay; a value of 0 or less
     * turns the check off.
     */
    public int span = 0;

    public CalendarViewAdapter(RecyclerView recyclerView, List<CalendarEntity> list) {
        mContext = recyclerView.getContext();
        addData(list);
    }

    public CalendarViewAdapter(RecyclerView recyclerView) {
        mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendarview, parent, false));
        } else {
            return new LineViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_line, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Days outside the current month keep their cell but show empty text.
            if (dataList.get(position) != null) {
                if (dataList.get(position).isCurrentMonth()) {
                    if (dataList.get(position).getDate() != null) {
                        // Date.getDate() yields the day of month, e.g. 15 for the 15th.
                        viewHolder.tv.setText(String.valueOf(dataList.get(position).getDate().getDate()));
                    }
                } else {
                    viewHolder.tv.setText("");
                }
                // The mode branches below may replace this colour with white for highlighted
                // cells.
                if (dataList.get(position).isSelect()) {
                    viewHolder.tv.setTextColor(Color.parseColor("#333333"));
                } else {
                    viewHolder.tv.setTextColor(Color.parseColor("#999999"));
                }
            }
            // With only a start chosen, that cell gets the start shape; once both ends exist,
            // every selectable cell in the inclusive range is highlighted, e.g. start 10 and end
            // 14 give shape_first at 10, shape_end at 14 and the fill colour at 11 to 13.
            if (mode == 1) {
                if (startPosition == position && endPosition == -1 && dataList.get(position).isSelect()) { //单独的不连续选中
                    viewHolder.tv.setBackgroundResource(R.drawable.shape_first);
                    viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (startPosition > -1 && endPosition > -1 && position >= startPosition && position <= endPosition && dataList.get(position).isSelect()) {
                    if (startPosition == position) {
                        viewHolder.tv.setBackgroundResource(R.drawable.shape_first);
                    } else if (endPosition == position) {
                        viewHolder.tv.setBackgroundResource(R.drawable.shape_end);
                    } else {
                        viewHolder.tv.setBackgroundResource(R.color.color_FFD9C0);
                    }
                    viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // The background is always reset here because a recycled holder may still
                    // carry an earlier highlight.
                    viewHolder.tv.setBackgroundResource(R.color.white);
                }
            } else if (mode == 0) {
                if (currentPosition == position && dataList.get(position).isSelect()) { //单独的不连续选中
                    viewHolder.tv.setBackgroundResource(R.drawable.shape_single);
                    viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    viewHolder.tv.setBackgroundResource(R.color.white);
                }
            }
            // The lambda captures the position from bind time, and only selectable days react.
            viewHolder.tv.setOnClickListener(v -> {
                if (dataList.get(position).isSelect()) {
                    modeType(position);
                }
            });
        } else {
            LineViewHolder viewHolder = (LineViewHolder) holder;
            // A header with an empty title leaves the text view unchanged.
            if (!TextUtils.isEmpty(dataList.get(position).getTitle())) {
                viewHolder.title.setText(dataList.get(position).getTitle());
            }
        }
    }

    private void modeType(int position) {
        if (mode == 1) {
            // First tap of a pair starts a new range and drops any previous end.
            if (clickCount % 2 == 0) {
                startPosition = position;
                endPosition = -1;
                notifyDataSetChanged();
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(dataList.get(position).getDate());
                }
            } else {
                // An end too far from the start is rejected: the listener receives null, and
                // because of the early return endPosition and clickCount stay as they were, so the
                // next tap is again taken as an end.
                if (span > 0) {
                    if (TimeUtil.getOffectDay(dataList.get(position).getDate().getTime(), dataList.get(startPosition).getDate().getTime()) >= span) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(null);
                        }
                        return;
                    }
                }
                endPosition = position;
                notifyDataSetChanged();
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(dataList.get(position).getDate());
                }
            }
            // Advances the pair only after a start or an accepted end.
            clickCount++;
        } else if (mode == 0) {
            this.currentPosition = position;
            notifyDataSetChanged();
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(dataList.get(position).getDate());
            }
        }

    }

    /**
     * Appends rather than replaces, so stored selection positions still index the longer list.
     */
    public void addData(List<CalendarEntity> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Makes the next range tap a start again; currentPosition is left as it is.
     */
    public void clearSelected() {
        startPosition = -1;
        endPosition = -1;
        clickCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so outside edits need a notify call to show.
     */
    public List<CalendarEntity> getData() {
        return dataList;
    }

    public CalendarEntity getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a day cell even when it has a title.
        if (position == 0 || TextUtils.isEmpty(dataList.get(position).getTitle())) {
            return TYPE_GROUP;
        }
        return TYPE_LINE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {
        View line;
        LinearLayout root;
        TextView title;

        public LineViewHolder(@NonNull View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            title = itemView.findViewById(R.id.title);
            root = itemView.findViewById(R.id.root);
        }
    }

    /**
     * Only 0 (single) and 1 (range) are handled; any other value leaves cells unstyled by mode and
     * makes taps do nothing.
     */
    public void inMode(int type) {
        mode = type;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public interface OnItemClickListener {
        void onItemClick(Date value);
    }
}

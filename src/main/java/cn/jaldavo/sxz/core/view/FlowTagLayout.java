/*
 * Lays out child views left to right in rows. It wraps to a new row when the next child plus the
 * horizontal gap would pass the right edge, and it can center each row and cap the number of rows.
 * onMeasure and onLayout apply the same wrap rule. onLayout also records how many children landed
 * in each row in lineNumList, which setMaxLine later reads to keep only the children of the first
 * rows. setTags fills the layout with styled TextView tags wired to one click listener, and when a
 * row cap is set it defers the trim to the next global layout.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class FlowTagLayout extends ViewGroup {

    /**
     * Row cap, where -1 means no cap; setTags only schedules trimming when the value differs from
     * -1.
     */
    private int maxLine = -1;
    /**
     * vSpace is the gap between rows and above the first row; hSpace is the gap between tags and
     * at both ends of a row.
     */
    private int vSpace;
    private int hSpace;
    private int mBackground;
    /**
     * Read as an integer attribute and applied to each tag in sp units.
     */
    private float mTagSize;
    private int mTagColor;
    private boolean isCenter;

    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {

        /**
         * position is the index in the list given to setTags, which also counts skipped empty
         * strings, so it can differ from the child index.
         */
        void onTagClick(View view, int position);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowTagLayout);
        // Defaults are 5 px gaps, 12 sp black text, no row cap and left-aligned rows.
        vSpace = a.getDimensionPixelSize(R.styleable.FlowTagLayout_ftl_v_space, 5);
        hSpace = a.getDimensionPixelSize(R.styleable.FlowTagLayout_ftl_h_space, 5);
        mBackground = a.getResourceId(R.styleable.FlowTagLayout_ftl_bg, R.drawable.shape_radius2_solid_white);
        mTagSize = a.getInteger(R.styleable.FlowTagLayout_ftl_text_size, 12);
        mTagColor = a.getColor(R.styleable.FlowTagLayout_ftl_text_color, Color.BLACK);
        maxLine = a.getInteger(R.styleable.FlowTagLayout_ftl_max_line, -1);
        isCenter = a.getBoolean(R.styleable.FlowTagLayout_ftl_is_center, false);
        a.recycle();
    }

    /**
     * 测量子View
     */
    public void measureView(View child) {
        if (child == null) {
            return;
        }
        // Unspecified specs in both directions let the child report its natural size with no width
        // limit.
        child.measure
                (MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }


    /**
     * Holds the children per row from the most recent onLayout, in child order; for example [2, 1]
     * means children 0 and 1 sit on the first row and child 2 on the second.
     */
    List<Integer> lineNumList = new ArrayList<>();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cl = 0;
        int ct = 0;
        int cr = 0;
        int cb = 0;
        int childLeft = cl + hSpace;
        int childTop = ct + vSpace;
        // Tracks the tallest child of the current row; starting at vSpace makes each row at least
        // vSpace tall.
        int maxChildHeight = vSpace;

        lineNumList.clear();
        int lineNum = 0;
        for (int m = 0; m < getChildCount(); m++) {
            View childView = getChildAt(m);
            if (childView.getVisibility() != GONE) {
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();
                cr = childLeft + childWidth;
                cb = childTop + childHeight;


                // With width 300, hSpace 5 and three 100 px children, the first two fit at 5..105
                // and 110..210. The third needs 215 + 100 + 5 = 320 > 300, so it starts a new row
                // at x = 5, and lineNumList ends as [2, 1].
                if (childLeft + childWidth + hSpace + cl > r - l) {
                    childLeft = cl + hSpace;
                    childTop += maxChildHeight + vSpace;
                    cr = childLeft + childWidth;
                    cb = childTop + childHeight;
                    maxChildHeight = vSpace;
                    lineNumList.add(lineNum);
                    lineNum = 0;
                }
                childView.layout(childLeft, childTop, cr, cb);
                lineNum++;

                maxChildHeight = maxChildHeight > childHeight ? maxChildHeight : childHeight;
                childLeft += childWidth + hSpace;
            }
        }
        // The last row is never closed inside the loop, so its count is added here.
        lineNumList.add(lineNum);

        if (isCenter && getChildCount() > 0) {
            int key = 0;

            for (int n = 0; n < lineNumList.size(); n++) {
                int num = lineNumList.get(n);

                // The index of the row's first child is the running total of earlier row counts
                // kept in key.
                int index = n == 0 ? 0 : key;

                int lineLeft = getChildAt(index).getLeft();

                int rightChildIndex = n == 0 ? num - 1 : key + num - 1;

                int lineRight = getChildAt(rightChildIndex).getRight();

                int lineWidth = lineRight - lineLeft;

                // Splits the row's free space evenly, and subtracting hSpace cancels the left
                // inset the row already starts at. With width 300 and a row spanning 5..210,
                // lineWidth 205 gives offsetX = 47 - 5 = 42, which moves the row to 47..252.
                int offsetX = (r - l - lineWidth) / 2 - hSpace;

                for (int i1 = index; i1 <= rightChildIndex; i1++) {
                    View view = getChildAt(i1);

                    view.layout(view.getLeft() + offsetX, view.getTop(), view.getRight() + offsetX, view.getBottom());
                }

                key = key + num;

            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width always comes straight from the spec; only the height depends on the children.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        int childLeft = 0 + hSpace;
        int childTop = 0 + vSpace;
        // Unlike in onLayout, the row height tracker starts at 0 here.
        int maxChildHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                // Children are measured against this layout's own specs, so a child can be as wide
                // as the whole layout.
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();
                if (childLeft + childWidth + hSpace + 0 > selfWidth) {
                    childLeft = 0 + hSpace;
                    childTop += maxChildHeight + vSpace;
                    maxChildHeight = 0;
                }
                maxChildHeight = maxChildHeight > childHeight ? maxChildHeight : childHeight;
                childLeft += childWidth + hSpace;
            }
        }
        switch (modeHeight) {
            case MeasureSpec.EXACTLY:
                // With an exact height, vSpace is still added beyond the given size.
                setMeasuredDimension(selfWidth, selfHeight + vSpace);
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
            default:
                // With vSpace 5 and two rows of 30 px tags, childTop becomes 5 + 30 + 5 = 40, so
                // the height is 40 + 30 + 5 = 75.
                setMeasuredDimension(selfWidth, childTop + maxChildHeight + vSpace);
                break;
        }
    }

    /**
     * Keeps only the children of the first min(line, row count) rows from the last layout and
     * re-adds them in order; tags removed here come back only through setTags. If no layout has
     * run yet, or line is zero or negative, childNum is 0 and every child is removed.
     */
    public void setMaxLine(int line) {
        this.maxLine = line;
        int lineCount = line > lineNumList.size() ? lineNumList.size() : line;
        int childNum = 0;
        for (int i = 0; i < lineCount; i++) {
            childNum += lineNumList.get(i);
        }
        List<View> children = new ArrayList<>();
        for (int i = 0; i < childNum; i++) {
            children.add(getChildAt(i));
        }
        removeAllViews();
        for (View child : children) {
            addView(child);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTags(List<String> tagList) {
        setTags(tagList, 10, 3);
    }

    public void setTags(List<String> tagList, int tagHorizontalPadding, int tagVerticalPadding) {
        // A null or empty list leaves the existing tags in place.
        if (tagList == null || tagList.size() == 0) {
            return;
        }
        removeAllViews();

        for (int i = 0; i < tagList.size(); i++) {
            // Empty strings get no view, but position still uses the list index.
            if (!TextUtils.isEmpty(tagList.get(i))) {
                final int position = i;
                final TextView tagView = new TextView(getContext());
                // Padding arguments are in dp and converted to pixels; setTags(List) passes 10 dp
                // horizontal and 3 dp vertical.
                tagView.setPadding(
                        QMUIDisplayHelper.dp2px(getContext(), tagHorizontalPadding),
                        QMUIDisplayHelper.dp2px(getContext(), tagVerticalPadding),
                        QMUIDisplayHelper.dp2px(getContext(), tagHorizontalPadding),
                        QMUIDisplayHelper.dp2px(getContext(), tagVerticalPadding)
                );
                tagView.setBackgroundResource(mBackground);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagSize);
                tagView.setTextColor(mTagColor);
                tagView.setText(tagList.get(i));
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(tagView, position);
                        }
                    }
                });
                addView(tagView);
            }
        }

        // Waits for the next layout pass so lineNumList is filled for the new tags before the
        // rows are cut.
        if (maxLine != -1) {
            // Removing the listener first keeps repeated setTags calls from stacking several
            // copies of it.
            getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Runs setMaxLine once after the layout that follows setTags, then unregisters itself, so the
     * layout triggered by re-adding the kept children does not trim again.
     */
    OnGlobalLayoutListener listener = new OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            setMaxLine(maxLine);
            FlowTagLayout.this.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    };
}

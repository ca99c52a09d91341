// Stand-in for QMUI 1.x QMUITabSegment: a row of text tabs with an indicator under the selected
// one and an optional count badge per tab. Tapping a tab selects it; setupWithViewPager keeps the
// tabs and a ViewPager's pages in step (and, by default, takes the tab titles from the pager
// adapter, refreshing them when the adapter changes). Written from this app's callers.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedIndex = -1;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator = true;
    private boolean mIndicatorTop = false;
    private boolean mIndicatorWidthAdjustContent = true;
    private Drawable mIndicatorDrawable;
    private int mDefaultNormalColor = Color.parseColor("#666666");
    private int mDefaultSelectedColor = Color.parseColor("#FE7621");
    private int mTabTextSize;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private DataSetObserver mPagerAdapterObserver;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private OnTabSelectedListener mViewPagerSelectedListener;
    private boolean mUseAdapterTitle;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        mContainer = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(canvas);
            }
        };
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setWillNotDraw(false);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(mDefaultSelectedColor);
    }

    // ---- configuration ----

    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mContainer.invalidate();
    }

    /** true puts the indicator above the text, false below. */
    public void setIndicatorPosition(boolean isIndicatorTop) {
        mIndicatorTop = isIndicatorTop;
        mContainer.invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        mIndicatorWidthAdjustContent = adjust;
        mContainer.invalidate();
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
        mContainer.invalidate();
    }

    public void setDefaultNormalColor(int color) {
        mDefaultNormalColor = color;
        refreshTabViews();
    }

    public void setDefaultSelectedColor(int color) {
        mDefaultSelectedColor = color;
        mIndicatorPaint.setColor(color);
        refreshTabViews();
    }

    public void setTabTextSize(int px) {
        mTabTextSize = px;
        refreshTabViews();
    }

    // ---- tabs ----

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        notifyDataChanged();
        return this;
    }

    public Tab getTab(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /** Removes every tab. */
    public void reset() {
        mTabs.clear();
        mSelectedIndex = -1;
        notifyDataChanged();
    }

    /** Rebuilds the tab views from the tabs; the pager's page (if any) stays selected. */
    public void notifyDataChanged() {
        mContainer.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            View view = mTabs.get(i).createView(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            LinearLayout.LayoutParams lp = mMode == MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.addView(view, lp);
        }
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0
                && mViewPager.getCurrentItem() < mTabs.size()) {
            mSelectedIndex = mViewPager.getCurrentItem();
        } else if (mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = mTabs.isEmpty() ? -1 : 0;
        }
        refreshTabViews();
    }

    private void refreshTabViews() {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).bind(i == mSelectedIndex, mDefaultNormalColor, mDefaultSelectedColor, mTabTextSize);
        }
        mContainer.invalidate();
    }

    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        int previous = mSelectedIndex;
        mSelectedIndex = index;
        refreshTabViews();
        if (previous == index) {
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                l.onTabReselected(index);
            }
            return;
        }
        for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
            if (previous >= 0) {
                l.onTabUnselected(previous);
            }
            l.onTabSelected(index);
        }
        View child = mContainer.getChildAt(index);
        if (child != null && mMode == MODE_SCROLLABLE) {
            smoothScrollTo(Math.max(0, child.getLeft() - getWidth() / 2 + child.getWidth() / 2), 0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListeners.remove(listener);
    }

    // ---- ViewPager ----

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mViewPagerSelectedListener != null) {
            removeOnTabSelectedListener(mViewPagerSelectedListener);
        }
        if (mPagerAdapter != null && mPagerAdapterObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
            mPagerAdapter = null;
        }
        mViewPager = viewPager;
        mUseAdapterTitle = useAdapterTitle;
        if (viewPager == null) {
            return;
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelectedIndex) {
                    selectTab(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        mViewPagerSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                if (mViewPager != null && mViewPager.getCurrentItem() != index
                        && mViewPager.getAdapter() != null && index < mViewPager.getAdapter().getCount()) {
                    mViewPager.setCurrentItem(index, false);
                }
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        };
        addOnTabSelectedListener(mViewPagerSelectedListener);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            mPagerAdapter = adapter;
            mPagerAdapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPagerAdapter();
                }

                @Override
                public void onInvalidated() {
                    populateFromPagerAdapter();
                }
            };
            adapter.registerDataSetObserver(mPagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        if (mUseAdapterTitle && adapter != null) {
            mTabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                mTabs.add(new Tab(title == null ? "" : title));
            }
        }
        notifyDataChanged();
    }

    // ---- drawing ----

    private void drawIndicator(Canvas canvas) {
        if (!mHasIndicator || mSelectedIndex < 0 || mSelectedIndex >= mContainer.getChildCount()) {
            return;
        }
        View tabView = mContainer.getChildAt(mSelectedIndex);
        Tab tab = mTabs.get(mSelectedIndex);
        int left = tabView.getLeft();
        int right = tabView.getRight();
        if (mIndicatorWidthAdjustContent && tab.mTextView != null && tab.mTextView.getWidth() > 0) {
            int textWidth = (int) tab.mTextView.getPaint().measureText(String.valueOf(tab.getText()));
            int center = tabView.getLeft() + tab.mTextView.getLeft() + tab.mTextView.getWidth() / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        int height = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        int top = mIndicatorTop ? 0 : mContainer.getHeight() - height;
        if (mIndicatorDrawable != null) {
            mIndicatorDrawable.setBounds(left, top, right, top + height);
            mIndicatorDrawable.draw(canvas);
        } else {
            canvas.drawRect(left, top, right, top + height, mIndicatorPaint);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    /** One tab: its text, colours, size and count badge. */
    public static class Tab {
        private CharSequence text;
        private int normalColor = 0;
        private int selectedColor = 0;
        private int textSize = 0;
        private int contentLeft = 0;
        private int signCountLeftMargin = 0;
        private int signCountTopMargin = 0;
        private int signCountDigits = 2;
        private int signCount = 0;
        private boolean signCountShown = false;
        TextView mTextView;
        private TextView mSignView;

        public Tab(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
            if (mTextView != null) {
                mTextView.setText(text);
            }
        }

        public void setTextColor(int normalColor, int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setContentLeft(int contentLeft) {
            this.contentLeft = contentLeft;
        }

        public void setSignCountMargin(int leftMargin, int topMargin) {
            this.signCountLeftMargin = leftMargin;
            this.signCountTopMargin = topMargin;
        }

        public void setmSignCountDigits(int digit) {
            this.signCountDigits = digit;
        }

        public int getSignCount() {
            return signCountShown ? signCount : 0;
        }

        public void showSignCountView(Context context, int count) {
            signCount = count;
            signCountShown = true;
            bindSign();
        }

        public void hideSignCountView() {
            signCountShown = false;
            bindSign();
        }

        private String formatCount() {
            if (signCountDigits > 0 && signCountDigits < 10 && String.valueOf(signCount).length() > signCountDigits) {
                StringBuilder nines = new StringBuilder();
                for (int i = 0; i < signCountDigits; i++) {
                    nines.append('9');
                }
                return nines + "+";
            }
            return String.valueOf(signCount);
        }

        View createView(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            layout.setPadding(pad + contentLeft, (int) (10 * density), pad, (int) (10 * density));
            mTextView = new TextView(context);
            mTextView.setText(text);
            mTextView.setSingleLine(true);
            layout.addView(mTextView);
            mSignView = new TextView(context);
            mSignView.setTextColor(Color.WHITE);
            mSignView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mSignView.setGravity(Gravity.CENTER);
            int signPad = (int) (4 * density);
            mSignView.setPadding(signPad, 0, signPad, 0);
            mSignView.setMinWidth((int) (16 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F44336"));
            bg.setCornerRadius(8 * density);
            mSignView.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, (int) (16 * density));
            lp.leftMargin = (int) (2 * density) + signCountLeftMargin;
            lp.topMargin = signCountTopMargin;
            lp.gravity = Gravity.TOP;
            layout.addView(mSignView, lp);
            bindSign();
            return layout;
        }

        void bind(boolean selected, int defaultNormal, int defaultSelected, int defaultSize) {
            if (mTextView == null) {
                return;
            }
            int normal = normalColor != 0 || selectedColor != 0 ? normalColor : defaultNormal;
            int chosen = normalColor != 0 || selectedColor != 0 ? selectedColor : defaultSelected;
            mTextView.setTextColor(selected ? chosen : normal);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize != 0 ? textSize : defaultSize);
        }

        private void bindSign() {
            if (mSignView == null) {
                return;
            }
            mSignView.setText(formatCount());
            mSignView.setVisibility(signCountShown ? View.VISIBLE : View.GONE);
        }
    }
}

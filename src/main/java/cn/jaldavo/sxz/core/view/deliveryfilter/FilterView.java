/*
 * A vertical bar of three tap targets (time, group-by, filter), each opening one child panel below
 * the bar and turning the panel's choice into a query for the OnSearchListener. Choices live in
 * checkedText, keyed by FilterType numbers: 0 the day, 2 the grouping, 3 and 4 the screen choices,
 * 10 to 12 the issue choices. getFilterViewChild removes any earlier panel before adding a new
 * one. A panel's onCheck copies its keys back, recolours the label blue for a non-default value,
 * removes the panel and then calls onReqServer, onSearch or onSearchIssue. switchType decides
 * which targets show and whether filter opens the issue panel.
 */
package cn.jaldavo.sxz.core.view.deliveryfilter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.DeliveryGroupSp;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class FilterView extends LinearLayout {
    /**
     * Public selection state passed to the TimeView, GroupByView and DeliveryScreenView panels;
     * key 0 starts as "今天".
     */
    public SparseArray<String> checkedText = new SparseArray();
    private static final String ORDERTIMEVIEW = "ORDERTIMEVIEW";
    private static final String ORDERBYVIEW = "ORDERBYVIEW";
    private static final String ORDERBYGROUP = "ORDERBYGROUP";
    private static final String ORDERSCREENVIEW = "ORDERSCREENVIEW";
    private static final String ISSUE_SCREEN = "ISSUE_SCREEN";
    /**
     * The panel currently held, or null after dismiss; a panel hidden by a second tap stays held
     * and attached until the next dismiss.
     */
    private IFilterViewChild mIFilterViewChild;
    private TextView mTvTime;
    private LinearLayout mLlTime;
    private TextView mTvGroupby;
    private LinearLayout mLlGroupby;
    private TextView mTvFilter;
    private LinearLayout mLlFilter;
    private OnSearchListener onSearchListener;
    /**
     * When true the filter tap opens IssueView instead of DeliveryScreenView; switchType sets it
     * true only for position 2.
     */
    private boolean isIssue = false;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initDefaultChecked();
        this.initView();
    }

    /**
     * Removes the held panel from the layout and forgets it; does nothing when none is held, so it
     * can be called before every open.
     */
    private void dismiss() {
        if (this.mIFilterViewChild != null) {
            this.removeView((View) this.mIFilterViewChild);
            this.mIFilterViewChild = null;
        }

    }

    /**
     * Key 0 defaults to "今天", which turnToDate maps to the current date and which keeps the time
     * label grey.
     */
    private void initDefaultChecked() {
        this.checkedText.put(0, "今天");
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        // Inflated into this layout first, so panels added later by getFilterViewChild sit below
        // the bar.
        View view = inflate(getContext(), R.layout.filter_view, this);
        this.mTvTime = view.findViewById(R.id.tv_time);
        this.mLlTime = view.findViewById(R.id.ll_time);
        this.mTvGroupby = view.findViewById(R.id.tv_groupby);
        this.mLlGroupby = view.findViewById(R.id.ll_groupby);
        this.mTvFilter = view.findViewById(R.id.tv_filter);
        this.mLlFilter = view.findViewById(R.id.ll_filter);
        this.mLlTime.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                StatisticUtils.clickStatistic("btn_x_choose_date");
                // A tap while any panel is visible only hides it with GONE and returns; the next
                // tap sees it hidden and opens a fresh panel, which also removes the hidden one.
                if (FilterView.this.mIFilterViewChild != null) {
                    View contentView = (View) FilterView.this.mIFilterViewChild;
                    if (contentView.getVisibility() == View.VISIBLE) {
                        contentView.setVisibility(View.GONE);
                        return;
                    }
                }

                FilterView.this.mIFilterViewChild = FilterView.this.getFilterViewChild(ORDERTIMEVIEW);
                FilterView.this.mIFilterViewChild.setOnCheckedListener(new OnCheckedListener() {
                    public void onCheck(SparseArray<String> checkedText) {
                        // The label turns blue for any day other than "今天" and grey for "今天" or an
                        // empty value.
                        FilterView.this.mTvTime.setText(CommonUtils.checkIsEmpty(checkedText.get(0)));
                        FilterView.this.checkedText.put(0, checkedText.get(0));
                        if (!TextUtils.isEmpty(checkedText.get(0)) && !"今天".equals(checkedText.get(0))) {
                            FilterView.this.mTvTime.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                        } else {
                            FilterView.this.mTvTime.setTextColor(CommonUtils.getColor(R.color.color_999999));
                        }

                        // The panel is removed before the listener runs, so the search callback
                        // finds no panel attached.
                        FilterView.this.dismiss();
                        if (FilterView.this.onSearchListener != null) {
                            // Only the time panel triggers onReqServer, with key 0 as a yyyy-MM-dd
                            // string; e.g. "昨天" sends yesterday's date.
                            FilterView.this.onSearchListener.onReqServer(FilterView.this.turnToDate(FilterView.this.checkedText.get(0)));
                        }

                    }

                    public void dismiss() {
                        FilterView.this.dismiss();
                    }
                });
            }
        });
        this.mLlGroupby.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                StatisticUtils.clickStatistic("btn_x_group");
                if (FilterView.this.mIFilterViewChild != null) {
                    View contentView = (View) FilterView.this.mIFilterViewChild;
                    if (contentView.getVisibility() == View.VISIBLE) {
                        contentView.setVisibility(GONE);
                        return;
                    }
                }

                // getFilterViewChild rewrites key 2 from DeliveryGroupSp before GroupByView is
                // built, so the panel opens on the grouping derived from that preference.
                FilterView.this.mIFilterViewChild = FilterView.this.getFilterViewChild(ORDERBYGROUP);
                FilterView.this.mIFilterViewChild.setOnCheckedListener(new OnCheckedListener() {
                    public void onCheck(SparseArray<String> checkedText) {
                        FilterView.this.checkedText.put(2, checkedText.get(2));
                        // Grey marks "收件地址", the same value getFilterViewChild uses as its
                        // default; any other non-empty value turns the label blue.
                        if (!TextUtils.isEmpty(checkedText.get(2)) && !"收件地址".equals(checkedText.get(2))) {
                            FilterView.this.mTvGroupby.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                        } else {
                            FilterView.this.mTvGroupby.setTextColor(CommonUtils.getColor(R.color.color_999999));
                        }

                        FilterView.this.dismiss();
                        if (FilterView.this.onSearchListener != null) {
                            // Every onSearch call sends all four flags, so a grouping change also
                            // re-sends the current key 3 and 4 choices.
                            FilterView.this.onSearchListener.onSearch(FilterView.this.isGroup(FilterView.this.checkedText.get(2)), FilterView.this.isDl(FilterView.this.checkedText.get(3)), FilterView.this.isSuccessFlag(FilterView.this.checkedText.get(3)), FilterView.this.isCND(FilterView.this.checkedText.get(4)));
                        }

                    }

                    public void dismiss() {
                        FilterView.this.dismiss();
                    }
                });
            }
        });
        this.mLlFilter.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                StatisticUtils.clickStatistic("btn_x_filter");
                if (FilterView.this.mIFilterViewChild != null) {
                    View contentView = (View) FilterView.this.mIFilterViewChild;
                    if (contentView.getVisibility() == View.VISIBLE) {
                        contentView.setVisibility(GONE);
                        return;
                    }
                }

                // isIssue is read at tap time, so a switchType call between taps changes which
                // panel opens.
                if (!FilterView.this.isIssue) {
                    FilterView.this.mIFilterViewChild = FilterView.this.getFilterViewChild(ORDERSCREENVIEW);
                    FilterView.this.mIFilterViewChild.setOnCheckedListener(new OnCheckedListener() {
                        public void onCheck(SparseArray<String> checkedText) {
                            // Both keys are copied even when empty; the label is blue if either
                            // holds a value, so reset followed by confirm with nothing checked
                            // leaves it grey.
                            FilterView.this.checkedText.put(3, checkedText.get(3));
                            FilterView.this.checkedText.put(4, checkedText.get(4));

                            if (!TextUtils.isEmpty(checkedText.get(3)) || !TextUtils.isEmpty(checkedText.get(4))) {
                                FilterView.this.mTvFilter.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                            } else {
                                FilterView.this.mTvFilter.setTextColor(CommonUtils.getColor(R.color.color_999999));
                            }

                            FilterView.this.dismiss();
                            if (FilterView.this.onSearchListener != null) {
                                FilterView.this.onSearchListener.onSearch(FilterView.this.isGroup(FilterView.this.checkedText.get(2)), FilterView.this.isDl(FilterView.this.checkedText.get(3)), FilterView.this.isSuccessFlag(FilterView.this.checkedText.get(3)), FilterView.this.isCND(FilterView.this.checkedText.get(4)));
                            }

                        }

                        public void dismiss() {
                            FilterView.this.dismiss();
                        }
                    });
                } else {
                    FilterView.this.mIFilterViewChild = FilterView.this.getFilterViewChild(ISSUE_SCREEN);
                    FilterView.this.mIFilterViewChild.setOnCheckedListener(new OnCheckedListener() {
                        public void onCheck(SparseArray<String> checkedText) {
                            // IssueView is built without checkedText, so keys 10 to 12 come only
                            // from its callback; the colour depends on key 10 alone while the
                            // search uses keys 11 and 12.
                            FilterView.this.checkedText.put(10, checkedText.get(10));
                            FilterView.this.checkedText.put(11, checkedText.get(11));
                            FilterView.this.checkedText.put(12, checkedText.get(12));
                            if (!TextUtils.isEmpty(checkedText.get(10))) {
                                FilterView.this.mTvFilter.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                            } else {
                                FilterView.this.mTvFilter.setTextColor(CommonUtils.getColor(R.color.color_999999));
                            }

                            FilterView.this.dismiss();
                            if (FilterView.this.onSearchListener != null) {
                                FilterView.this.onSearchListener.onSearchIssue(FilterView.this.checkedText.get(11), FilterView.this.checkedText.get(12));
                            }

                        }

                        public void dismiss() {
                            FilterView.this.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * True for any non-empty key 4 value, such as "橙诺达".
     */
    private boolean isCND(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Means only "non-empty", so "全部电联" counts as well as the success and failure entries.
     */
    private boolean isDl(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Exact match only: null, "不分组" or any other text gives false.
     */
    private boolean isGroup(String s) {
        return "收件地址".equals(s);
    }

    /**
     * A three-way result as a string: "电联成功" gives "true", "电联失败" gives "false", anything else,
     * including "全部电联" or null, gives null.
     */
    private String isSuccessFlag(String s) {
        if ("电联成功".equals(s)) {
            return "true";
        } else {
            return "电联失败".equals(s) ? "false" : null;
        }
    }

    /**
     * The time of day is kept. On the first of a month, -1 gives the
     * last day of the previous month.
     */
    private Date setDate(int date) {
        Date olddate = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(olddate);
        cal.add(Calendar.DATE, date);
        return new Date(cal.getTime().getTime());
    }

    /**
     * Only the three day words are recognised; null, empty or other text falls back to today,
     * while e.g. "前天" gives the date two days back as yyyy-MM-dd.
     */
    private String turnToDate(String s) {
        if ("今天".equals(s)) {
            return TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd");
        } else if ("昨天".equals(s)) {
            return TimeUtil.getStringByFormat(this.setDate(-1), "yyyy-MM-dd");
        } else {
            return "前天".equals(s) ? TimeUtil.getStringByFormat(this.setDate(-2), "yyyy-MM-dd") : TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd");
        }
    }

    /**
     * Public wrapper around the private dismiss.
     */
    public void disMiss() {
        this.dismiss();
    }

    public IFilterViewChild getFilterViewChild(String tag) {
        // Removing the previous panel first keeps at most one panel attached through this method.
        this.dismiss();
        FrameLayout view = null;
        if (ORDERTIMEVIEW.equals(tag)) {
            view = new TimeView(this.getContext(), this.checkedText);
        } else if (ORDERBYGROUP.equals(tag)) {
            // Key 2 is reset on every open: with the preference checked it mirrors isGroup ("收件地址"
            // or "不分组"), otherwise it is "收件地址".
            if (DeliveryGroupSp.getDeliveryGroupSp().isChecked()) {
                this.checkedText.put(2, DeliveryGroupSp.getDeliveryGroupSp().isGroup() ? "收件地址" : "不分组");
            } else {
                this.checkedText.put(2, "收件地址");
            }
            view = new GroupByView(this.getContext(), this.checkedText);
        } else if (ORDERSCREENVIEW.equals(tag)) {
            view = new DeliveryScreenView(this.getContext(), this.checkedText);
        } else if (ISSUE_SCREEN.equals(tag)) {
            view = new IssueView(this.getContext());
        }

        this.addView(view);
        // Callers attach their OnCheckedListener right after this returns; each panel class must
        // implement IFilterViewChild for the cast.
        return (IFilterViewChild) view;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach, a preference that is neither checked nor grouped is set to grouped and saved,
        // matching the "收件地址" default used for an unchecked preference.
        if (!DeliveryGroupSp.getDeliveryGroupSp().isChecked() && !DeliveryGroupSp.getDeliveryGroupSp().isGroup()) {
            DeliveryGroupSp deliveryGroupSp = DeliveryGroupSp.getDeliveryGroupSp();
            deliveryGroupSp.setGroup(true);
            DeliveryGroupSp.saveDeliveryGroupSp(deliveryGroupSp);
        }

    }

    /**
     * GONE, so a hidden target takes no space in the bar.
     */
    public void setFilterVisiblity(boolean visiblity) {
        this.mLlFilter.setVisibility(visiblity ? VISIBLE : GONE);
    }

    public void setGroupVisiblity(boolean visiblity) {
        this.mLlGroupby.setVisibility(visiblity ? VISIBLE : GONE);
    }

    public void setOnQueryListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void setIssue(boolean issue) {
        this.isIssue = issue;
    }

    /**
     * Positions 0 to 3 set which targets show and whether filter opens the issue panel; any other
     * value changes none of that, but every call ends by removing the open panel.
     */
    public void switchType(int position) {
        switch (position) {
            case 0:
                this.setGroupVisiblity(true);
                this.setFilterVisiblity(false);
                this.setIssue(false);
                // The filter label colour is restored from keys 3 and 4 even though this case
                // hides the filter target.
                if (this.checkedText != null && (!TextUtils.isEmpty(this.checkedText.get(3)) || !TextUtils.isEmpty(this.checkedText.get(4)))) {
                    this.mTvFilter.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                } else {
                    this.mTvFilter.setTextColor(CommonUtils.getColor(R.color.color_999999));
                }
                break;
            case 1:
            case 3:
                this.setGroupVisiblity(false);
                this.setFilterVisiblity(false);
                this.setIssue(false);
                break;
            case 2:
                this.setGroupVisiblity(false);
                this.setFilterVisiblity(true);
                this.setIssue(true);
                // Issue mode recolours from key 10 only, matching the issue panel's onCheck.
                if (this.checkedText != null && !TextUtils.isEmpty(this.checkedText.get(10))) {
                    this.mTvFilter.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                } else {
                    this.mTvFilter.setTextColor(CommonUtils.getColor(R.color.color_999999));
                }
        }

        this.disMiss();
    }
}

/*
 * Tab bar with time, sort and filter tabs; each tab opens a drop-down panel below the bar and
 * turns the panel's choice into a search request. Selections live in checkedText under fixed
 * slots: 0 for time, 1 for the sort label, and 6, 8, 9 and 4 for the filter values. The array is
 * handed to each panel. Tapping a tab while a panel is open only closes that panel. Otherwise
 * getFilterViewChild seeds default slot values, builds and adds the panel, and the tab attaches a
 * listener. On a choice, the listener stores the slot, recolors the tab, closes the panel and
 * calls onReqServer. status, set by switchType, picks the defaults and the sort labels.
 */
package cn.jaldavo.sxz.core.view.orderfilter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.deliveryfilter.IFilterViewChild;
import cn.jaldavo.sxz.core.view.deliveryfilter.OnCheckedListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.WeakHashMap;

/**
 * 订单过滤
 */
public class OrderFilterView extends LinearLayout {

    public static final int UNDEAL = 0;
    private static final String ORDERTIMEVIEW = "ORDERTIMEVIEW";
    private static final String ORDERBYVIEW = "ORDERBYVIEW";
    private static final String ORDERSCREENVIEW = "ORDERSCREENVIEW";
    /**
     * yyyy-MM-dd bounds sent to onReqServer; turnToDate recomputes them from slot 0.
     */
    private String beginTime;
    private String endTime;

    public static final String dateFormatMD = "MM.dd";
    public SparseArray<String> checkedText = new SparseArray<>();
    private LinearLayout llFilter;
    private LinearLayout llOrderby;
    private LinearLayout llTime;
    private TextView tvFilter;
    private TextView tvOrderby;
    private TextView tvTime;

    private IFilterViewChild mIFilterViewChild;
    private OnSearchListener onSearchListener;
    /**
     * "0" selects the unfinished defaults and labels; any other value selects the finished ones.
     */
    private String status = "";
    /**
     * Same as finishedName without its last label; used when status is "0".
     */
    private String[] unfinishedName = {"t排序方式", "取件时间最近",
            "下单时间最近"};
    private String[] finishedName = {"t排序方式", "取件时间最近",
            "下单时间最近", "完成时间最近"};

    public OrderFilterView(Context context) {
        this(context, null);
    }

    public OrderFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The initial window is setDate(-2) through today whatever the status, because status is
        // still empty at this point.
        beginTime = TimeUtil.getStringByFormat(setDate(-2),"yyyy-MM-dd");
        endTime = TimeUtil.getStringByFormat(new Date(),"yyyy-MM-dd");
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);

        View view = View.inflate(getContext(), R.layout.view_order_filter, this);
        tvTime = view.findViewById(R.id.tv_time);
        llTime = view.findViewById(R.id.ll_time);
        tvOrderby = view.findViewById(R.id.tv_orderby);
        llOrderby = view.findViewById(R.id.ll_orderby);
        tvFilter = view.findViewById(R.id.tv_filter);
        llFilter = view.findViewById(R.id.ll_filter);

        llTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one panel exists at a time. A tab tap while a panel is open closes it
                // rather than switching to another panel.
                if (mIFilterViewChild != null) {
                    dismiss();
                } else {
                    mIFilterViewChild = getFilterViewChild(ORDERTIMEVIEW);
                    mIFilterViewChild.setOnCheckedListener(new OnCheckedListener() {
                        @Override
                        public void dismiss() {
                            OrderFilterView.this.dismiss();
                        }


                        @Override
                        public void onCheck(SparseArray<String> checkedText) {

                            // The range is recomputed before the request is sent, so the request
                            // carries the newly chosen dates.
                            turnToDate(checkedText.get(0));
                            tvTime.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                            OrderFilterView.this.checkedText.put(0, checkedText.get(0));
                            dismiss();
                            if (onSearchListener != null) {
                                // The third, fourth, fifth and last arguments come from slots 6,
                                // 8, 9 and 4, in the order onReqServer declares its parameters.
                                onSearchListener.onReqServer(beginTime, endTime,OrderFilterView.this.checkedText.get(6),
                                        OrderFilterView.this.checkedText.get(8),OrderFilterView.this.checkedText.get(9),
                                        getOrderByType(), OrderFilterView.this.checkedText.get(4));
                            }
                        }
                    });
                }
            }
        });

        llOrderby.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIFilterViewChild != null) {
                    dismiss();
                } else {
                    mIFilterViewChild = getFilterViewChild(ORDERBYVIEW);
                    mIFilterViewChild.setOnCheckedListener(new OnCheckedListener() {
                        @Override
                        public void dismiss() {
                            OrderFilterView.this.dismiss();
                        }

                        @Override
                        public void onCheck(SparseArray<String> checkedText) {
                            tvOrderby.setText(CommonUtils.checkIsEmpty(checkedText.get(1)));
                            tvOrderby.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                            OrderFilterView.this.checkedText.put(1, checkedText.get(1));
                            dismiss();
                            if (onSearchListener != null) {
                                String orderByType = getOrderByType();
                                // The range is rebuilt from slot 0 at request time. Presets are
                                // therefore measured from the current date, and an empty slot
                                // falls back to the status default.
                                turnToDate(OrderFilterView.this.checkedText.get(0));
                                onSearchListener.onReqServer(beginTime,endTime,OrderFilterView.this.checkedText.get(6),
                                        OrderFilterView.this.checkedText.get(8),OrderFilterView.this.checkedText.get(9),
                                        orderByType, OrderFilterView.this.checkedText.get(4));
                            }
                        }
                    });
                }
            }
        });

        llFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIFilterViewChild != null) {
                    dismiss();
                } else {
                    mIFilterViewChild = getFilterViewChild(ORDERSCREENVIEW);
                    mIFilterViewChild.setOnCheckedListener(new OnCheckedListener() {
                        @Override
                        public void dismiss() {
                            OrderFilterView.this.dismiss();
                        }

                        @Override
                        public void onCheck(SparseArray<String> checkedText) {
                            // Copies the four filter slots from the panel's array into this view's
                            // array before the request reads them.
                            OrderFilterView.this.checkedText.put(6, checkedText.get(6));
                            OrderFilterView.this.checkedText.put(8, checkedText.get(8));
                            OrderFilterView.this.checkedText.put(9, checkedText.get(9));
                            OrderFilterView.this.checkedText.put(4, checkedText.get(4));
                            tvFilter.setTextColor(CommonUtils.getColor(R.color.color_0077FF));
                            dismiss();
                            if (onSearchListener != null) {
                                onSearchListener.onReqServer(beginTime,endTime, OrderFilterView.this.checkedText.get(6),
                                        OrderFilterView.this.checkedText.get(8),OrderFilterView.this.checkedText.get(9),
                                        getOrderByType(), OrderFilterView.this.checkedText.get(4));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 是获取多少天之前的日期
    **/
    private Date setDate(int date) {
        // Returns the current time shifted by the given amount; the presets pass negative values
        // (-2 and -6) to move back.
        Date currDate = new Date();
        Calendar gc = new GregorianCalendar();
        gc.setTime(currDate);
        gc.add(5, date);

        return new Date(gc.getTime().getTime());
    }

    private void turnToDate(String datestr){
        // If slot 0 is empty: with status "0" the range is setDate(-2) to today; otherwise it is
        // today to today.
        if (TextUtils.isEmpty(datestr)){
            if (TextUtils.equals(status, "0") ){
                beginTime = TimeUtil.getStringByFormat(setDate(-2),"yyyy-MM-dd");
            }else {
                beginTime = TimeUtil.getStringByFormat(new Date(),"yyyy-MM-dd");
            }
            endTime = TimeUtil.getStringByFormat(new Date(),"yyyy-MM-dd");
            return;
        }

        // The raw text is shown first; the custom-range branch below replaces it with a shorter
        // form.
        tvTime.setText(datestr);
        WeakHashMap hashMap = new WeakHashMap<String, Object>();

        if ("今天".equals(datestr)){
            beginTime = TimeUtil.getStringByFormat(new Date(),"yyyy-MM-dd");
            endTime = TimeUtil.getStringByFormat(new Date(),"yyyy-MM-dd");
            hashMap.put("type", datestr);
        }else if ("近三天".equals(datestr)){
            beginTime = TimeUtil.getStringByFormat(setDate(-2),"yyyy-MM-dd");
            endTime = TimeUtil.getStringByFormat(new Date(),"yyyy-MM-dd");
            hashMap.put("type", datestr);
        }else if ("近一周".equals(datestr)){
            beginTime = TimeUtil.getStringByFormat(setDate(-6),"yyyy-MM-dd");
            endTime = TimeUtil.getStringByFormat(new Date(),"yyyy-MM-dd");
            hashMap.put("type", datestr);
        }else if (datestr.contains(" ")){
            beginTime = datestr.split(" ")[0];
            endTime = datestr.split(" ")[1];
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                tvTime.setText(CommonUtils.getStringByFormat(beginTime, "yyyy-MM-dd", dateFormatMD) + "--"+CommonUtils.getStringByFormat(endTime, "yyyy-MM-dd", dateFormatMD));
            }
            hashMap.put("type","自定义时间");
        }
    }


    /**
     * Removing the panel and clearing the field lets the next tab tap build a fresh panel. Does
     * nothing when no panel is open.
     */
    public void dismiss() {
        if (mIFilterViewChild != null) {
            removeView((View) mIFilterViewChild);
            mIFilterViewChild = null;
        }
    }


    public IFilterViewChild getFilterViewChild(String flag) {
        IFilterViewChild filterViewChild = null;
        if (ORDERTIMEVIEW.equals(flag)) {
            // Seeds slot 0 and the tab text when no time has been chosen: "近三天" for status "0",
            // otherwise "今天".
            if (TextUtils.isEmpty(checkedText.get(0))) {
                checkedText.put(0, TextUtils.equals(status, "0") ? "近三天" : "今天");
                tvTime.setText(TextUtils.equals(status, "0") ? "近三天" : "今天");
            }
            //动态添加
            filterViewChild = new OrderTimeView(getContext(), checkedText, status);
            addView((View) filterViewChild);


        } else if (ORDERBYVIEW.equals(flag)) {
            // Slot 1 is seeded before OrderByView is built, because its setDefaultChecked compares
            // each item with slot 1. setLabels then rebuilds the panel with the status-specific
            // labels.
            if (TextUtils.isEmpty(checkedText.get(1))) {
                checkedText.put(1, TextUtils.equals(status, "0") ? "取件时间最近" : "完成时间最近");
                tvOrderby.setText(TextUtils.equals(status, "0") ? "取件时间最近" : "完成时间最近");
            }
            //动态添加排序
            filterViewChild = new OrderByView(getContext(), checkedText);
            ((OrderByView) filterViewChild).setLabels(TextUtils.equals(status, "0") ? unfinishedName : finishedName);
            addView((View) filterViewChild);


        } else if (ORDERSCREENVIEW.equals(flag)) {
            // Each empty filter slot defaults to "全部" before the screen panel is created.
            if (TextUtils.isEmpty(checkedText.get(6))) {
                checkedText.put(6,"全部");
            }
            if (TextUtils.isEmpty(checkedText.get(8))) {
                checkedText.put(8,"全部");
            }
            if (TextUtils.isEmpty(checkedText.get(9))) {
                checkedText.put(9,"全部");
            }
            if (TextUtils.isEmpty(checkedText.get(4))) {
                checkedText.put(4,"全部");
            }
            //动态添加筛选
            filterViewChild = new OrderScreenView(getContext(), checkedText);
            addView((View) filterViewChild);
        }
        // Null for any flag other than the three constants.
        return filterViewChild;
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }


    /**
     * Maps the sort label in slot 1 to the sort type sent to the server. A missing or unknown
     * label yields an empty string.
     */
    private String getOrderByType() {
        if ( "取件时间最近".equals(checkedText.get(1))){
            return "取件时间";
        }else if ("下单时间最近".equals(checkedText.get(1))){
            return "下单时间";
        }else if ("完成时间最近".equals(checkedText.get(1))){
            return "完成时间";
        }else {
            return "";
        }
    }

    /**
     * Takes effect on later panel opens and range recomputations. Tab text already shown and the
     * current beginTime stay as they are.
     */
    public void switchType(String flag){
        status = flag;
    }
}

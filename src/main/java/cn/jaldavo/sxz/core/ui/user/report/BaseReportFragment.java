/*
 * Provides a shared base for report fragments: a filter panel that slides open and closed, three
 * preset period labels, and a start/end date picker. Subclasses supply doFilterData, which is
 * called when the user confirms; they read the filter from selectType, sDate and eDate. A preset
 * label and a custom date range exclude each other, because picking a label clears both dates and
 * picking a date clears the label. mIsExpand follows the panel state, and the filter title, the
 * arrow icon and the animations are switched together wherever the panel opens or closes.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.utils.DateUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class BaseReportFragment extends BaseFragmentBridge {

    View filterLayout;
    RecyclerView rvType;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvFilter;
    ImageView ivFilter;
    RelativeLayout filterShade;
    LinearLayout filterAction;
    Button confirmAction;
    Button resetAction;
    /**
     * Four fixed chart-style colors that are available to subclasses.
     */
    protected static final int[] COLORS = new int[]{
            Color.rgb(78, 203, 203),
            Color.rgb(72, 162, 253),
            Color.rgb(251, 212, 65),
            Color.rgb(243, 102, 126)
    };
    protected User user;
    protected List<Object> mdata;
    List<LabelType> timeList;
    protected Date sDate;
    protected Date eDate;
    /**
     * Holds the typeCode of the chosen preset label ("1", "2" or "3"); an empty string means no
     * preset is chosen.
     */
    protected String selectType = "";
    private int choseTimePicker = -1;
    private BaseQuickAdapter mTimeAdapter;
    private boolean mIsExpand = false;
    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;
    TimePickerView pvTime;
    /**
     * A single listener that sends every filter-related click to onViewClicked, where the view id
     * is checked to pick the action.
     */
    private OnClickListener filterClick = this::onViewClicked;

    @Override
    public void init(Bundle savedInstanceState) {
        // setPickerView and setFilterView use rvType, tvStartTime and tvEndTime, so those views
        // must already be bound by initView when this runs.
        super.init(savedInstanceState);
        user = LoginUserManager.getInstance().getUser();
        mdata = new ArrayList<>();
        setPickerView();
        setFilterView();
        initAnimal();
    }

    private void initAnimal() {
        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
        // The expand animation makes the panel visible as soon as it starts so the slide-in can be
        // seen; the collapse animation hides it only when it ends.
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                filterLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Routes clicks by view id. The filter title toggles the panel. Confirm first checks the range
     * and may run doFilterData, then toggles the panel, which closes it because it is open. Reset
     * clears both dates and the preset label. The two date fields open the shared picker anchored
     * to that field. A tap on the shade closes the panel.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.filterAction || id == R.id.confirmAction) {
            if (view.getId() == R.id.confirmAction) {
                // Math.abs makes the order of the two dates irrelevant. For example, Jan 1 to Apr
                // 5 is 94 days, which is more than 92, so a warning shows and the early return
                // leaves the panel open. The check is skipped unless both dates are set.
                if (sDate != null && eDate != null && Math.abs(DateUtils.getOffectDay(eDate.getTime(),
                        sDate.getTime())) > 92) {
                    MyToastUtils.showWarnToast("账单选择跨度最多为3个月");
                    return;
                }
                // The fast-click guard applies only to the data request; the panel below still
                // toggles on a rapid repeat tap.
                if (!ViewClickUtils.isFastClick()) {
                    doFilterData();
                }
            }
            if (mIsExpand) {
                tvFilter.setTextColor(Color.parseColor("#999999"));
                ivFilter.setImageResource(R.mipmap.arrow_point_to_down);
                mIsExpand = false;
                collapse();
            } else {
                tvFilter.setTextColor(Color.parseColor("#0077FF"));
                ivFilter.setImageResource(R.mipmap.arrow_point_to_up_blue);
                mIsExpand = true;
                expand();
            }
        } else if (id == R.id.resetAction) {
            resetFilterDate();
            resetFilterTimeTag();
        } else if (id == R.id.tv_startTime) {
            pvTime.show(tvStartTime);
        } else if (id == R.id.tv_endTime) {
            pvTime.show(tvEndTime);
        } else if (id == R.id.filter_shade) {
            if (!ViewClickUtils.isFastClick()) {
                tvFilter.setTextColor(Color.parseColor("#999999"));
                ivFilter.setImageResource(R.mipmap.arrow_point_to_down);
                mIsExpand = false;
                collapse();
            }
        }
    }

    /**
     * Clears only the custom date range and its two text fields; the preset label is left as it
     * is.
     */
    final void resetFilterDate() {
        sDate = null;
        eDate = null;
        tvStartTime.setText("");
        tvEndTime.setText("");

    }

    private void resetFilterTimeTag() {
        for (LabelType labelType : timeList) {
            labelType.setSelect(false);
        }
        selectType = "";
        // Refreshes every label row so that all of them go back to the unselected background.
        mTimeAdapter.notifyDataSetChanged();
    }

    private void setFilterView() {
        timeList = new ArrayList<>();
        timeList.add(new LabelType("昨天", "1", false));
        timeList.add(new LabelType("上周", "2", false));
        timeList.add(new LabelType("上月", "3", false));

        // Three columns, so the three preset labels sit in a single row.
        rvType.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvType.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(11)));
        mTimeAdapter = new BaseQuickAdapter<LabelType, BaseViewHolder>(R.layout.item_popup_filter, timeList) {

            @Override
            protected void convert(BaseViewHolder helper, LabelType item) {
                helper.setText(R.id.tv_item, item.getTypeName());
                if (item.isSelect()) {
                    helper.setBackgroundRes(R.id.ll_filter_item, R.drawable.shape_radius2_solid_pick);
                } else {
                    helper.setBackgroundRes(R.id.ll_filter_item, R.drawable.shape_radius2_solid_f6f6f6);
                }
                // The click listener is set again on each bind, so it always refers to the item
                // currently shown in that row.
                helper.getView(R.id.tv_item).setOnClickListener(v -> onLabelTypeClicked(item, v));
            }

            // Selection is exclusive: all labels are cleared and only the tapped one is marked.
            // Any custom dates are cleared too, so the preset alone defines the period.
            void onLabelTypeClicked(LabelType item, View v) {
                for (LabelType temp : timeList) {
                    temp.setSelect(false);
                }
                resetFilterDate();
                selectType = item.getTypeCode();
                item.setSelect(true);
                notifyDataSetChanged();
            }
        };
        rvType.setAdapter(mTimeAdapter);
    }

    /**
     * The picker shows only year, month and day, and the choice is limited to the span from two
     * years ago up to yesterday.
     */
    private void setPickerView() {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -2);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, -1);//昨天

        pvTime = new TimePickerBuilder(mContext, (date, v) -> {
                    // v is the view passed to pvTime.show, so its id tells whether the start field
                    // or the end field is being set.
                    int id = v.getId();
                    if (id == R.id.tv_startTime) {
                        tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                        sDate = date;
                    } else if (id == R.id.tv_endTime) {
                        tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                        eDate = date;
                    }
                    // Choosing a custom date deselects any preset label, which keeps the two
                    // filter modes apart.
                    resetFilterTimeTag();
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setRangDate(startDate, endDate)
                .setOutSideColor(0xFFFFFF)
                .setDecorView(null)
                .setTimeSelectChangeListener(date -> {
                    // warn when the selected range exceeds 30 days
                    if (choseTimePicker == 1) {
                        // The span between the two dates is measured in days without regard to
                        // sign; the warning only informs the user and does not undo the selection.
                        if (eDate != null
                                && Math.abs(DateUtils.getOffectDay(eDate.getTime(), date.getTime())) > 30) {
                            MyToastUtils.showWarnToast("最长间隔为30天");
                            return;
                        }
                    } else if (sDate != null
                            && Math.abs(DateUtils.getOffectDay(sDate.getTime(), date.getTime())) > 30) {
                        MyToastUtils.showWarnToast("最长间隔为30天");
                    }
                })
                .build();
    }

    public void collapse() {
        // clearAnimation stops any animation still running on the panel, so a quick toggle does
        // not leave two animations fighting over it.
        filterLayout.clearAnimation();
        filterLayout.startAnimation(mCollapseAnimation);
    }

    public void expand() {
        filterLayout.clearAnimation();
        filterLayout.startAnimation(mExpandAnimation);
    }

    /**
     * Called on confirm when the range check and the fast-click guard pass; implementations read
     * selectType, sDate and eDate to build their query.
     */
    protected abstract void doFilterData();

    /**
     * One preset period chip: typeName is the text shown, typeCode is copied into selectType, and
     * isSelect controls which background the adapter draws.
     */
    protected class LabelType {
        private int resId;
        private String typeCode;
        private String typeName;
        private boolean isSelect;

        public LabelType(String typeName, String typeCode, boolean isSelect) {
            this.typeName = typeName;
            this.typeCode = typeCode;
            this.isSelect = isSelect;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    @Override
    public void initView(View view) {
        filterLayout = view.findViewById(R.id.filterLayout);
        rvType = view.findViewById(R.id.rv_type);
        tvStartTime = view.findViewById(R.id.tv_startTime);
        tvEndTime = view.findViewById(R.id.tv_endTime);
        tvFilter = view.findViewById(R.id.tv_filter);
        ivFilter = view.findViewById(R.id.iv_filter);
        filterShade = view.findViewById(R.id.filter_shade);
        filterAction = view.findViewById(R.id.filterAction);
        confirmAction = view.findViewById(R.id.confirmAction);
        resetAction = view.findViewById(R.id.resetAction);
    }

    /**
     * Every filter control shares filterClick, so onViewClicked decides what happens from the view
     * id.
     */
    @Override
    public void setListener() {
        filterAction.setOnClickListener(filterClick);
        confirmAction.setOnClickListener(filterClick);
        resetAction.setOnClickListener(filterClick);
        filterShade.setOnClickListener(filterClick);
        tvStartTime.setOnClickListener(filterClick);
        tvEndTime.setOnClickListener(filterClick);
    }

    /**
     * Meant to handle the back key from the host. It closes the panel if it is visible, and
     * otherwise passes the back press on to mContext, so one back press first closes the filter
     * before it leaves the screen.
     */
    public void onKeyDown() {
        if (filterLayout.getVisibility() == View.VISIBLE) {
            if (!ViewClickUtils.isFastClick()) {
                tvFilter.setTextColor(Color.parseColor("#999999"));
                ivFilter.setImageResource(R.mipmap.arrow_point_to_down);
                mIsExpand = false;
                collapse();
            }
        } else {
            mContext.onBackPressed();
        }
    }
}

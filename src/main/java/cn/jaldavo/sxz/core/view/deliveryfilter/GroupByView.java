/*
 * Filter panel where the user picks one of two grouping options and sets a switch, then saves both
 * through DeliveryGroupSp on confirm. The chosen option's label text is kept in checkedText under
 * key 2. Each highlight change first resets both option frames with clearChecked, then marks one.
 * Confirm saves a new DeliveryGroupSp, passes checkedText to the listener and asks it to dismiss;
 * the back control only dismisses. When the view is restored with a non-empty map, setChecked
 * redraws the highlight from the saved group flag rather than from the map.
 */
package cn.jaldavo.sxz.core.view.deliveryfilter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.DeliveryGroupSp;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.suke.widget.SwitchButton;

public class GroupByView extends FrameLayout implements IFilterViewChild {
    private OnCheckedListener mOnCheckedListener;
    private TextView mTvCenter, mTvLeft, mTvTitle;
    private SwitchButton mSwitchButton;
    private Button mBtnReset, mBtnComfirm;
    private View mIvBack;
    private QMUIRoundFrameLayout mQmLeft, mQmCenter;
    /**
     * Selection map handed back through OnCheckedListener.onCheck; this view only writes key 2.
     * The click listeners read this field when clicked, so replacing it in the constructor still
     * reaches them.
     */
    private SparseArray<String> checkedText = new SparseArray<>();

    public GroupByView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public GroupByView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupByView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A previous selection is adopted only when the passed map has entries. With an empty map the
     * fresh map stays and no highlight is set in code, so confirming without a choice leaves key 2
     * null and saves the group flag as false.
     */
    public GroupByView(@NonNull Context context, SparseArray<String> checkedText) {
        this(context);
        if (checkedText.size() > 0) {
            this.checkedText = checkedText;
            setChecked();
        }
    }

    /**
     * Returns both option frames and texts to the unselected colours; every selection path calls
     * this first, so at most one option is drawn highlighted afterwards.
     */
    private void clearChecked() {
        mQmLeft.setBackgroundResource(R.color.color_EDEDEE);
        mTvLeft.setTextColor(getResources().getColor(R.color.color_666666));

        mQmCenter.setBackgroundResource(R.color.color_EDEDEE);
        mTvCenter.setTextColor(getResources().getColor(R.color.color_666666));
    }

    @Override
    public void initView() {
        View view = View.inflate(getContext(), R.layout.delivery_view_group_by, this);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvLeft = view.findViewById(R.id.tv_left);
        mTvCenter = view.findViewById(R.id.tv_center);
        mSwitchButton = view.findViewById(R.id.switchButton);
        mBtnReset = view.findViewById(R.id.btn_reset);
        mBtnComfirm = view.findViewById(R.id.btn_comfirm);
        mIvBack = view.findViewById(R.id.iv_back);
        mQmLeft = findViewById(R.id.qm_left);
        mQmCenter = findViewById(R.id.qm_center);

        // The switch starts from the persisted state, not from the checkedText map.
        mSwitchButton.setChecked(DeliveryGroupSp.getDeliveryGroupSp().isChecked());
        mTvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChecked();
                mQmLeft.setBackgroundResource(R.mipmap.message_triangle_o);
                mTvLeft.setTextColor(getResources().getColor(R.color.color_fe7621));
                checkedText.put(2, CommonUtils.getTextString(mTvLeft));
            }
        });
        mTvCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChecked();
                mQmCenter.setBackgroundResource(R.mipmap.message_triangle_o);
                mTvCenter.setTextColor(getResources().getColor(R.color.color_fe7621));
                checkedText.put(2, CommonUtils.getTextString(mTvCenter));
            }
        });
        // Reset selects the left option exactly as clicking it does, rather than leaving nothing
        // chosen.
        mBtnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearChecked();
                mQmLeft.setBackgroundResource(R.mipmap.message_triangle_o);
                mTvLeft.setTextColor(getResources().getColor(R.color.color_fe7621));
                checkedText.put(2, CommonUtils.getTextString(mTvLeft));
            }
        });
        mBtnComfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved or reported when no listener is set.
                if (mOnCheckedListener != null) {
                    DeliveryGroupSp groupSp = new DeliveryGroupSp();
                    groupSp.setChecked(mSwitchButton.isChecked());
                    // The group flag is true only when key 2 holds exactly this fixed label; a
                    // null or any other text gives false, because equals is called on the literal.
                    groupSp.setGroup("\u6536\u4ef6\u5730\u5740".equals(checkedText.get(2)));
                    DeliveryGroupSp.saveDeliveryGroupSp(groupSp);

                    mOnCheckedListener.onCheck(checkedText);
                    mOnCheckedListener.dismiss();
                }
            }
        });
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.dismiss();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch, so taps on empty areas of the panel do not reach views underneath.
        return true;
    }

    /**
     * The highlight comes from the saved group flag: true marks the left option, false the center
     * one; checkedText is not read here.
     */
    public void setChecked() {
        clearChecked();
        if (DeliveryGroupSp.getDeliveryGroupSp().isGroup()) {
            mQmLeft.setBackgroundResource(R.mipmap.message_triangle_o);
            mTvLeft.setTextColor(getResources().getColor(R.color.color_fe7621));
        } else {
            mQmCenter.setBackgroundResource(R.mipmap.message_triangle_o);
            mTvCenter.setTextColor(getResources().getColor(R.color.color_fe7621));
        }
    }

    @Override
    public void setOnCheckedListener(OnCheckedListener listener) {
        mOnCheckedListener = listener;
    }
}

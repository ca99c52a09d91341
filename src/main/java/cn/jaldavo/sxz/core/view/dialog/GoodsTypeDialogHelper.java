/*
 * Builds a bottom-sheet dialog that lists goods types and reports the chosen type to a listener
 * set by the caller. The constructor inflates the layout and shows the sheet at once, but the list
 * appears only after setGridLayoutManager or setLinearLayoutManager attaches the adapter. Tapping
 * a row marks only that row as selected. The last row opens a text input, and its confirm button
 * returns a new type with the typed name and the ADDBANKCARD code. Any other row is returned as it
 * is and closes the sheet.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.LabelType;
import cn.jaldavo.sxz.core.ui.orders.handler.GoodsTypeEnum;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsTypeDialogHelper {
    /**
     * 声明
     */
    private final Context mContext;
    private final List<LabelType> mData;
    private final View mView;
    private final BottomSheetDialog mDialog;
    /**
     * Built in the constructor over mData itself, so row taps call setSelect on the LabelType
     * objects that were passed in.
     */
    private final BaseQuickAdapter mDdapter;
    private RecyclerView    recyclerView;

    private TextView tvConfirm;
    private EditText etLeft;
    LinearLayout llOther;
    View line;
    /**
     * The type the caller passed in as preselected, which may be null; it is replaced by a new
     * ADDBANKCARD type when the last row is tapped.
     */
    LabelType mLabelType = null;

    /**
     * Stays null until setOnMyItemClickListener is called; without it, tapping an ordinary row
     * still closes the sheet but confirm returns nothing.
     */
    OnMyItemClickListener onMyItemClickListener = null;

    /**
     * 在调用的地方实例化 传进来 上下文参数 和 数据源
     *
     * @param context
     * @param data
     * @param labelType
     */
    public GoodsTypeDialogHelper(Context context, List<LabelType> data,LabelType labelType) {
        this.mContext = context;
        this.mData = data;
        this.mLabelType = labelType;

        //底部dialog内容
        mDialog = new BottomSheetDialog(mContext);
        mView = View.inflate(mContext, R.layout.goods_type_bottom, null);

        // and this id is your RecyclerView 绑定RecyclerView的id
        recyclerView = mView.findViewById(R.id.recyclerView);
        line = mView.findViewById(R.id.line);
        etLeft = mView.findViewById(R.id.et_left);
        tvConfirm = mView.findViewById(R.id.tv_confirm);
        llOther = mView.findViewById(R.id.ll_other);


        // 设置内容
        mDialog.setContentView(mView);
        // The sheet is shown before the adapter exists; the rows fill in once a layout-manager
        // setter attaches the adapter.
        showBottomDialog();

        // 设置Adapter
        mDdapter = new BaseQuickAdapter<LabelType, BaseViewHolder>(R.layout.item_goods_type_bottom, mData) {
            @Override
            protected void convert(BaseViewHolder holder, LabelType type) {
                holder.setText(R.id.tv,type.getTypeName());
                // A row that matches mLabelType's code is highlighted first, and otherwise its own
                // isSelect flag decides. Each highlighted row calls showOtherView, which looks at
                // mLabelType and not at the row.
                if(mLabelType != null && mLabelType.getTypeCode().equals(type.getTypeCode())){
                    holder.setTextColor(R.id.tv, CommonUtils.getColor(R.color.color_FE7621));
                    showOtherView();
                }else{
                    if (type.isSelect()) {
                        holder.setTextColor(R.id.tv, CommonUtils.getColor(R.color.color_FE7621));
                        showOtherView();
                    }else{
                        holder.setTextColor(R.id.tv, CommonUtils.getColor(R.color.color_333333));
                    }
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves the tapped row as the only one with its select flag set, so the
                        // next rebind highlights just that row.
                        for (int i = 0; i < mData.size(); i++) {
                            if(holder.getLayoutPosition() == i){
                                mData.get(i).setSelect(true);
                            }else{
                                mData.get(i).setSelect(false);
                            }
                        }
                        int size = mData.size();
                        // 最后一项为"其他"，展开输入框
                        if(holder.getLayoutPosition() == size - 1){
                            line.setVisibility(View.VISIBLE);
                            llOther.setVisibility(View.VISIBLE);
                            LabelType type = new LabelType();
                            type.setTypeName("");
                            type.setTypeCode(GoodsTypeEnum.ADDBANKCARD.getCode());
                            // notifyDataSetChanged rebinds the rows. The highlighted row then runs
                            // showOtherView, which sees the ADDBANKCARD code, keeps the input
                            // visible and fills it from this empty name.
                            mLabelType = type;
                            notifyDataSetChanged();
                        }else{
                            line.setVisibility(View.GONE);
                            llOther.setVisibility(View.GONE);
                            if (onMyItemClickListener != null) {
                                // Returns the LabelType bound to this row, which is the one
                                // captured from convert.
                                onMyItemClickListener.Result(type);
                            }
                            hideBottomDialog();
                        }
                    }
                });

            }
        };

        /**
         * 确认
         */
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //物品名称
                String name = etLeft.getText().toString().trim();
                // Because the text is trimmed, input made only of spaces counts as empty; the
                // warning is shown and the sheet stays open.
                if(TextUtils.isEmpty(name)){
                    MyToastUtils.showWarnToast("物品名称不能为空");
                    return;
                }
                // With no listener set, nothing is returned and the sheet stays open.
                if (onMyItemClickListener != null) {
                    //回传数据
                    LabelType labelType = new LabelType();
                    labelType.setTypeName(name);
                    labelType.setTypeCode(GoodsTypeEnum.ADDBANKCARD.getCode());
                    onMyItemClickListener.Result(labelType);
                    hideBottomDialog();
                }
            }
        });

    }

    /**
     * Visibility depends on mLabelType's code, not on the row being bound. A null mLabelType or
     * any other code hides and clears the input.
     */
    final void showOtherView(){
        if(mLabelType != null && GoodsTypeEnum.ADDBANKCARD.getCode().equals(mLabelType.getTypeCode())){
            line.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.VISIBLE);
            etLeft.setText(CommonUtils.checkIsEmpty(mLabelType.getTypeName()));
        }else{
            line.setVisibility(View.GONE);
            llOther.setVisibility(View.GONE);
            etLeft.setText("");
        }
    }


    /**
     * 关闭弹窗
     */
    public void hideBottomDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 网格排列
     */
    public void setGridLayoutManager(int column, int space) {
        // Lays rows out in the given number of columns (for example 3). The space value is in dp
        // and is converted to pixels for the item decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(space)));
        recyclerView.setAdapter(mDdapter);
    }

    /**
     * 线性排列
     *
     * @param space
     */
    public void setLinearLayoutManager(int space) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(space)));
        recyclerView.setAdapter(mDdapter);
    }

    /**
     * 通过接口  作为 回调方法
     * @param mOnMyItemClickListener
     */
    public void setOnMyItemClickListener(OnMyItemClickListener mOnMyItemClickListener) {
        this.onMyItemClickListener = mOnMyItemClickListener;
    }


    /**
     * Callback that receives either the tapped row's type or the typed "other" type built at
     * confirm.
     */
    public interface OnMyItemClickListener {
        void Result(LabelType data);
    }

    //显示弹窗
    public void showBottomDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

}

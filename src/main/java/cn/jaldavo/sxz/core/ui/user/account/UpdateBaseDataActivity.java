/*
 * Lists every BaseDataEnum entry as a checkable row and sends the codes of the checked rows to
 * BaseDataDownService for a background download. init builds the beans list and the map of check
 * states in parallel, so row index i in beans has its state at map key i. Keys run from 0 to n-1
 * and every one is filled before the adapter binds. Row toggles, the select-all box and the update
 * button all read or write that shared map by index. The select-all label shows how many rows are
 * checked.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.sxz.base.data.download.BaseDataDownService;
import cn.jaldavo.sxz.base.data.download.BaseDataEnum;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BaseInfoBean;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新基础数据
 */
@Route(path = "/sto/setting/base_data")
public class UpdateBaseDataActivity extends SxzCoreThemeActivity {
    RecyclerView rvBaseInfo;
    AppCompatCheckBox mCbSelect;
    Button btnUpdate;
    /**
     * Check state per row position, keyed 0..n-1 in the same order as beans; every loop here walks
     * keys 0..size-1 and unboxes the value, so every key must exist.
     */
    Map<Integer,Boolean> map = new HashMap<>();
    private BaseQuickAdapter<BaseInfoBean, BaseViewHolder> adapter;
    private List<BaseInfoBean> beans = new ArrayList<>();

    private void initRecycler() {
        rvBaseInfo.setLayoutManager(new LinearLayoutManager(this));
        rvBaseInfo.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<BaseInfoBean, BaseViewHolder>(R.layout.item_select_base_info, beans) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder helper, BaseInfoBean item) {
                AppCompatCheckBox view;
                // Every row except WAYBILL_RECORD uses the plain checkbox with the item name. The
                // WAYBILL_RECORD row uses a separate arrow layout whose tap opens the
                // provide-history screen, and its checkbox has no text.
                if(!BaseDataEnum.WAYBILL_RECORD.getDataType().equals(item.getCode()) ){
                    view = helper.getView(R.id.cbSelect);
                    helper.getView(R.id.cbSelect).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_arrow).setVisibility(View.GONE);
                    view.setText(item.getName());
                }else {
                    view = helper.getView(R.id.arrow_checkbox);
                    helper.getView(R.id.cbSelect).setVisibility(View.GONE);
                    helper.getView(R.id.ll_arrow).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_arrow,item.getName());
                    helper.getView(R.id.ll_arrow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.getInstance().build("/sto/setting/base_data/electron_form_provide_history").route();
                        }
                    });
                    view.setText("");
                }

                int layoutPosition = helper.getLayoutPosition();
                //默认展示
                view.setOnCheckedChangeListener(null);
                view.setChecked(map.get(layoutPosition));

                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stores the new state, then recounts all checked entries to refresh the
                        // select-all label; for example 2 of 5 rows checked shows "全选(已选2)".
                        map.put(layoutPosition,isChecked);
                        int sum = 0;
                        for (int i = 0; i < map.size(); i++) {
                            if(map.get(i)){
                                sum++;
                            }
                        }
                        mCbSelect.setText("全选(已选"+sum+")");
                    }
                });

            }
        };
        rvBaseInfo.setAdapter(adapter);
        mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking or unchecking select-all overwrites every row's state; the rebind below
                // then shows the new states.
                for (int i = 0; i <map.size(); i++) {
                    map.put(i,isChecked);
                }
                // Rebinding no longer fires the row listeners, so the count is set here.
                mCbSelect.setText("全选(已选"+(isChecked ? map.size() : 0)+")");
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        rvBaseInfo = (RecyclerView) findViewById(R.id.rvBaseInfo);
        mCbSelect = (AppCompatCheckBox) findViewById(R.id.cbSelect);
        btnUpdate = (Button) findViewById(R.id.btnUpdate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_base_data;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // index follows the enum order, so bean i and map key i describe the same data type.
        int index = 0;
        for (BaseDataEnum baseDataEnum : BaseDataEnum.values()) {
            // Each row is built from its enum constant's table name and data type, and every row
            // starts unchecked.
            BaseInfoBean baseInfoBean = new BaseInfoBean(baseDataEnum.getTableName(), baseDataEnum.getDataType());
            beans.add(baseInfoBean);
            map.put(index,false);
            index++;
        }
        // Called after the map is filled because binding a row unboxes map.get(position).
        initRecycler();
    }

    @Override
    public void setListener() {
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> types = new ArrayList<>();
                // Collects the codes of the checked rows in row order; if none is checked, a
                // warning toast is shown and nothing is sent.
                for (int i = 0; i <map.size(); i++) {
                    if (map.get(i)){
                        types.add(beans.get(i).getCode());
                    }
                }
                if (types.size() <= 0) {
                    MyToastUtils.showWarnToast("请选择要更新的基础数据");
                    return;
                }
                Intent intent = new Intent();
                // The list goes under "data_types_key" in the intent passed to
                // BaseDataDownService.enqueueWork, and this screen stays open.
                intent.putExtra("data_types_key", types);
                BaseDataDownService.enqueueWork(getContext(), intent);
                MyToastUtils.showSuccessToast("基础数据正在后台更新");
            }
        });
    }
}

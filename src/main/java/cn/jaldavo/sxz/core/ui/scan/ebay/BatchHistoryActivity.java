/*
 * Lists stored batches grouped by upload date. setGroupData reads the batches from the scan
 * database, buckets them by date, and flattens the buckets into mList as a header section followed
 * by that date's rows. The adapter is built over that same list before it is filled, then given it
 * again through setNewData. Tapping a row opens the detail page with that batch's uuid.
 */
package cn.jaldavo.sxz.core.ui.scan.ebay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.MultipleItemEntity;
import cn.jaldavo.sxz.core.bean.MySection;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.orders.MultipleFields;
import cn.jaldavo.sxz.core.utils.DateUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 批次库：历史批次
 */
@Route(path = "/sto/batch_delivery/history")
public class BatchHistoryActivity extends SxzCoreThemeActivity {

    RecyclerView rcv;

    private BaseSectionQuickAdapter<MySection, BaseViewHolder> adapter;
    /**
     * Shared by the adapter and setGroupData, which fills it in place after the adapter is
     * created.
     */
    private List<MySection> mList = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_history;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        rcv=findViewById(R.id.rcv);
        mList = new ArrayList<>();

        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseSectionQuickAdapter<MySection, BaseViewHolder>(R.layout.item_batch_history, R.layout.item_group_sms_header_layout, mList) {
            @Override
            protected void convertHead(BaseViewHolder helper, MySection item) {
                helper.setText(R.id.tv_group_title, item.header);
            }

            @Override
            protected void convert(BaseViewHolder helper, MySection item) {
                helper.setText(R.id.tvTime, item.t.getField(MultipleFields.TIME));
                helper.setText(R.id.tvCarNo, item.t.getField(MultipleFields.TITLE));
                helper.getView(R.id.rlBatchItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the batch uuid, which the detail page uses to load the record.
                        Router.getInstance().build("/sto/batch_delivery/detail").paramString("batch_detail",item.t.getField(MultipleFields.ID)).route();
                    }
                });
            }
        };
        rcv.setAdapter(adapter);
        setGroupData();
        adapter.setNewData(mList);

    }

    private void setGroupData() {
        List<BitchDispatch> list = DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).getSuccessData();
        // LinkedHashMap keeps dates in the order they are first met, so sections follow the order
        // of the returned records rather than a sorted date order.
        Map<String, List<MySection>> map = new LinkedHashMap<>();//格式化后的数据，按日期分组
        for (BitchDispatch bitchDispatch : list) {
            String time=bitchDispatch.getUploadTime();
            // A non-empty upload time shorter than 19 characters gets ":00" appended, so a
            // 16-character value becomes 19 before parsing.
            if (!TextUtils.isEmpty(time) && time.length()<19){
                time=new StringBuilder().append(bitchDispatch.getUploadTime()).append(":00").toString();
            }
            // The same time yields the date used as the group key and the HH:mm text shown on the
            // row.
            String date = DateUtils.getStringByFormat(time, "yyyy-MM-dd");
            String day = DateUtils.getStringByFormat(time, "HH:mm");
            MultipleItemEntity multipleItemEntity= MultipleItemEntity.builder()
                    .setField(MultipleFields.ID, bitchDispatch.getUuid())
                    .setField(MultipleFields.TITLE, bitchDispatch.getCarNo())
                    .setField(MultipleFields.TIME, day)
                    .setField(MultipleFields.DATE,date)
                    .build();

            // Looks up by date and stores under the DATE field, which holds that same string, so
            // both refer to one bucket.
            List<MySection> mySection = map.get(date);
            if (mySection == null) {
                mySection = new ArrayList<>();
                mySection.add(new MySection(multipleItemEntity));
                map.put(multipleItemEntity.getField(MultipleFields.DATE), mySection);
            } else {
                mySection.add(new MySection(multipleItemEntity));
            }
        }
        Set<Map.Entry<String, List<MySection>>> entrys = map.entrySet();
        for (Map.Entry<String, List<MySection>> entry : entrys) {
            String key = entry.getKey();
            List<MySection> value = entry.getValue();
            // Each group becomes a header followed by its rows; dates with two batches and one
            // batch give five entries: header, row, row, header, row.
            mList.add(new MySection(true, key));
            mList.addAll(value);
        }
    }
}

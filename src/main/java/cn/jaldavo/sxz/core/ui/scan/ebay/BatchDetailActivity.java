/*
 * Shows one stored batch: the record id arrives as the "batch_detail" extra, the record is loaded
 * from the scan database by that id, and its fields fill the labels; when no record matches, the
 * labels keep their layout values.
 */
package cn.jaldavo.sxz.core.ui.scan.ebay;

import android.os.Bundle;
import android.widget.TextView;

import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 我的批次：详情展示页面
 */
@Route(path = "/sto/batch_delivery/detail")
public class BatchDetailActivity extends SxzCoreThemeActivity {

    TextView tvCarNo,tvScanName,tvBagsCount,tvScanTime,tvUploadTime,tvBagNos;

    private String uuId;
    private BitchDispatch bitchDispatch;


    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvCarNo=findViewById(R.id.tvCarNo);
        tvScanName=findViewById(R.id.tvScanName);
        tvBagsCount=findViewById(R.id.tvBagsCount);
        tvScanTime=findViewById(R.id.tvScanTime);
        tvUploadTime=findViewById(R.id.tvUploadTime);
        tvBagNos=findViewById(R.id.tvBagNos);
        uuId=getIntent().getStringExtra("batch_detail");

        bitchDispatch= DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).load(uuId);
        if (bitchDispatch!=null){
            String bagNos=bitchDispatch.getBagNos();
            tvCarNo.setText(bitchDispatch.getCarNo());
            tvScanName.setText(bitchDispatch.getUserName());
            // The count is the number of comma-separated entries, so "A,B,C" shows 3.
            tvBagsCount.setText(new StringBuilder().append(bagNos.split(",").length).append(""));
            tvBagNos.setText(bagNos);
            // Scan time is stored as text holding a number and is parsed with Long.valueOf before
            // formatting; the upload time is shown exactly as stored.
            tvScanTime.setText(CommonTimeUtils.getStringDate(Long.valueOf(bitchDispatch.getScanTime())));
            tvUploadTime.setText(bitchDispatch.getUploadTime());
        }
    }

}

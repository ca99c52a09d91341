/*
 * Shows the details of one site, passed in as a Parcelable under "data", and uses a pair of tabs
 * to switch between two range texts. init binds the views and fills them from the site.
 * setListener wires the two tabs; each one recolours both tab labels, shows only its own underline
 * and puts its range text into tvRange. initView starts with the not-dispatch range, the same text
 * the super-range tab shows.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrganizeRes;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

/**
 * 查询结果
 */
@Route(path = "/sto/exceed_delivery/site_detail")
public class QueryResultsActivity extends SxzCoreThemeActivity {
    private TextView tvFullName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvSuperRange;
    private View vSuperRange;
    private TextView tvTakeRange;
    private View vTakeRange;
    private TextView tvRange;

    /**
     * Site read from the intent. It stays null when the extra is missing; the text views then keep
     * their layout values, and the tab clicks change only the tab styling.
     */
    private OrganizeRes.OrganizeList data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_results;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvFullName = findViewById(R.id.tv_fullName);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        tvSuperRange = findViewById(R.id.tv_super_range);
        vSuperRange = findViewById(R.id.v_super_range);
        tvTakeRange = findViewById(R.id.tv_take_range);
        vTakeRange = findViewById(R.id.v_take_range);
        tvRange = findViewById(R.id.tv_range);
        BundleWarp bundle = new BundleWarp(getIntent());
        data = (OrganizeRes.OrganizeList) bundle.getParcelable("data");
        if (data != null) {
            initView(data);
        }
    }

    private void initView(OrganizeRes.OrganizeList data) {
        tvFullName.setText(CommonUtils.checkIsEmpty(data.getFullName()));
        tvPhone.setText(CommonUtils.checkIsEmpty(data.getOuterPhone()));
        tvAddress.setText(CommonUtils.checkIsEmpty(data.getAddress()));
        // An empty range is shown as the placeholder 暂无 instead of a blank line. this.data is the
        // same object that init passed in.
        tvRange.setText(TextUtils.isEmpty(this.data.getNotDispatchRange()) ? "暂无" : this.data.getNotDispatchRange());
    }

    @Override
    public void setListener() {
        super.setListener();
        tvSuperRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab gets color_333333 and its underline; the other tab gets
                // color_666666, and its underline is hidden.
                tvSuperRange.setTextColor(CommonUtils.getColor(R.color.color_333333));
                tvTakeRange.setTextColor(CommonUtils.getColor(R.color.color_666666));
                vSuperRange.setVisibility(View.VISIBLE);
                vTakeRange.setVisibility(View.GONE);
                if (data != null) {
                    tvRange.setText(TextUtils.isEmpty(data.getNotDispatchRange()) ? "暂无" : data.getNotDispatchRange());
                }
            }
        });

        tvTakeRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSuperRange.setTextColor(CommonUtils.getColor(R.color.color_666666));
                tvTakeRange.setTextColor(CommonUtils.getColor(R.color.color_333333));
                vSuperRange.setVisibility(View.GONE);
                vTakeRange.setVisibility(View.VISIBLE);
                if (data != null) {
                    // This tab shows the dispatch range, with the same placeholder for an empty
                    // value.
                    tvRange.setText(TextUtils.isEmpty(data.getDispatchRange()) ? "暂无" : data.getDispatchRange());
                }
            }
        });
    }
}

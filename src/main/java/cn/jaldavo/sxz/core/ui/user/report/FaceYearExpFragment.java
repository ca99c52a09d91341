/*
 * Shows the user's yearly summary: a footer with total count and amount, and a list of months
 * grouped under year header rows, both filled by one request made in init. Tapping a month row
 * opens FaceMouthExpFragment in month mode with that month's totals. doFilterData opens the same
 * fragment in range mode. It uses sDate, eDate, selectType, user and the start and end time views,
 * all taken from BaseReportFragment.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.FaceExpressMInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FaceYearExpFragment extends BaseReportFragment {

    TextView tvTotalCount;//数量
    TextView tvTotalCost;//金额

    RecyclerView recyclerView;

    /**
     * Holds two kinds of entry: a String year header or a FaceExpressMInfo.ListBean month row.
     * convert and the click handler tell them apart with instanceof.
     */
    private List<Object> mdata;

    private BaseQuickAdapter mDataAdapter;

    public static FaceYearExpFragment newInstance() {
        FaceYearExpFragment fragment = new FaceYearExpFragment();
        return fragment;
    }

    @Override
    protected void doFilterData() {
        // When neither custom date is set, selectType "1", "2" and "3" map to named ranges, and
        // any other value leaves type empty. If either date is set, the custom range is read from
        // the start and end time views.
        if (sDate == null && eDate == null) {
            String type = "";
            if ("1".equals(selectType)) {
                type = "yesterday";
            } else if ("2".equals(selectType)) {
                type = "last_week";
            } else if ("3".equals(selectType)) {
                type = "last_month";
            }
            showFragment(FaceMouthExpFragment.newInstance(user.getId(), type, "", ""));
        } else {

            showFragment(FaceMouthExpFragment.newInstance(user.getId(), "user_defined", tvStartTime.getText().toString(), tvEndTime.getText().toString()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_face_year_express;

    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The adapter must exist before the request, because analysisData fills mdata and notifies
        // mDataAdapter.
        initDataView();
        getExpressYear();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        tvTotalCount = (TextView) rootView.findViewById(R.id.tv_totalCount);
        tvTotalCost = (TextView) rootView.findViewById(R.id.tv_totalCost);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

    }

    /**
     * @Description : 初始化按年分组的列表
     */
    private void initDataView() {
        mdata = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_arrow_view_layout, mdata) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                if (item instanceof FaceExpressMInfo.ListBean) {
                    FaceExpressMInfo.ListBean bean = (FaceExpressMInfo.ListBean) item;
                    // Both views are toggled on every bind, since a recycled holder may last have
                    // shown the other row kind.
                    helper.getView(R.id.childItem).setVisibility(View.VISIBLE);
                    helper.getView(R.id.groupItem).setVisibility(View.GONE);
                    HCommonLinearLayout layout = helper.getView(R.id.arrowItem);
                    layout.setDesText(convertDate(bean.getDate()) + "月");
                    layout.setContentText(bean.getCount() + "单");
                } else {
                    String year = item.toString() + "年";
                    helper.getView(R.id.childItem).setVisibility(View.GONE);
                    helper.getView(R.id.groupItem).setVisibility(View.VISIBLE);
                    helper.setText(R.id.groupItem, year);
                }
            }
        };
        recyclerView.setAdapter(mDataAdapter);
        mDataAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (mdata.get(i) instanceof FaceExpressMInfo.ListBean) {
                FaceExpressMInfo.ListBean bean = (FaceExpressMInfo.ListBean) mdata.get(i);
                if (!ViewClickUtils.isFastClick()) {
                    // The month's count and gross are passed as the footer totals, with an empty
                    // type, so month mode needs no extra totals request.
                    showFragment(FaceMouthExpFragment.newInstance(user.getId(), bean.getDate(), bean.getCount(), bean.getGross(), ""));
                }
            }
        });
        mDataAdapter.bindToRecyclerView(recyclerView);
        mDataAdapter.setEmptyView(R.layout.no_view_data_layout, recyclerView);

    }

    /**
     * Keeps only the text after the last "-": "A-B" gives "B". A string with no dash comes back
     * whole, since lastIndexOf gives -1 and substring starts at 0. Null or empty input gives "".
     */
    private String convertDate(String date) {
        String _date = "";
        if (!TextUtils.isEmpty(date)) {
            int index = date.lastIndexOf("-");
            _date = date.substring(index + 1);
        }
        return _date;
    }

    /**
     * 获取所有的按年列表
     */
    private void getExpressYear() {
        if (user == null) {
            return;
        }

        Call call = ApiFactory.getApiService(UserApi.class).getFaceExpressYear(user.getId());
        // Only success is overridden, so failures go to StoResultCallBack's own handling and the
        // totals and list stay as they were.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<FaceExpressMInfo>() {
            @Override
            public void success(FaceExpressMInfo data) {
                if (data != null) {
                    FaceExpressMInfo.StatisticsBean statisticsBean = data.getStatistics();
                    if (statisticsBean != null) {
                        tvTotalCount.setText(statisticsBean.getCount());
                        tvTotalCost.setText(BigDecimalUtils.formatMicrometer(statisticsBean.getGross()));
                    }
                    analysisData(data);
                }
            }
        });
    }

    private void analysisData(FaceExpressMInfo data) {
        // A null list leaves the rows already shown in place.
        if (data.getList() != null) {
            mdata.clear();
            String year = "";
            // Insert a year header before each new year's months
            for (FaceExpressMInfo.ListBean da : data.getList()) {
                // The year key is everything before the last "-". A header is added only when the
                // key differs from the previous row's key, so rows must arrive grouped by year to
                // get one header per year.
                int index = da.getDate().lastIndexOf("-");
                String _year = da.getDate().substring(0, index);
                if (!_year.equals(year)) {
                    year = _year;
                    mdata.add(year);
                }
                mdata.add(da);
            }
            mDataAdapter.notifyDataSetChanged();
        }
    }
}

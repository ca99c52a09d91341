/*
 * Loads two sets of report counts for the inherited user and shows them in one screen. Monthly
 * counts from six months ago to today fill a RecyclerView, with the months grouped under year
 * headers. Daily counts for the past week feed a single-series MPAndroidChart line chart. Both
 * requests go through getSendReportByTime and differ only in dateDms and the date range. Tapping a
 * month row, or calling doFilterData, opens SendReportMouthFragment with a yyyyMMdd start and end
 * date.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.graphics.Color;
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
import cn.jaldavo.sxz.core.bean.SendReportBean;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

public class SendReportYearFragment extends BaseReportFragment {

    /**
     * Sent as the dateDms request parameter by getSendReportByWeek; DATEDMS_MOUTH plays the same
     * role for getSendReportByYear.
     */
    public static final int DATEDMS_DAY = 1;
    public static final int DATEDMS_MOUTH = 3;
    LineChart mLineChart;
    RecyclerView recyclerView;
    TextView linechartTip;
    /**
     * Created in setLineChart and read by the left-axis formatter in setAxis, so it must be set
     * before the chart draws its labels.
     */
    DecimalFormat mFormat;
    /**
     * Each row is either a year String acting as a group header or a SendReportBean.ListBean month
     * row; convert and the click listener branch on that type.
     */
    private BaseQuickAdapter mDataAdapter;

    public static SendReportYearFragment newInstance() {
        SendReportYearFragment sendReportFragment = new SendReportYearFragment();
        return sendReportFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_report_year_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initDataView must run before either fetch, because both success callbacks write into
        // mdata and mDataAdapter. It also uses recyclerView, so initView has to have run before
        // init.
        super.init(savedInstanceState);
        initDataView();
        getSendReportByYear();
        getSendReportByWeek();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mLineChart = view.findViewById(R.id.lineChart);
        recyclerView = view.findViewById(R.id.recyclerView);
        linechartTip = view.findViewById(R.id.linechart_tip);
        linechartTip.setText("近一周签收量");
        mLineChart.setNoDataText("暂无数据");
        mLineChart.invalidate();
    }

    //初始化ListVieiew相关视图数据
    private void initDataView() {
        mdata = new ArrayList();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_arrow_view_layout, mdata) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // A month row shows the child layout and hides the group header. The description
                // and the count are both set on the same arrowItem view, so an accountDate of
                // "2024-03" with qty 12 reads "03月" and "12单".
                if (item instanceof SendReportBean.ListBean) {
                    SendReportBean.ListBean bean = (SendReportBean.ListBean) item;
                    helper.getView(R.id.childItem).setVisibility(View.VISIBLE);
                    helper.getView(R.id.groupItem).setVisibility(View.GONE);
                    HCommonLinearLayout desView = helper.getView(R.id.arrowItem);
                    desView.setDesText(convertDate(bean.getAccountDate()) + "月");
                    HCommonLinearLayout contView = helper.getView(R.id.arrowItem);
                    contView.setContentText(bean.getQty() + "单");
                } else {
                    // Any non-bean item is a year header, so "2024" is shown as "2024年".
                    String text = item.toString() + "年";
                    helper.getView(R.id.childItem).setVisibility(View.GONE);
                    helper.getView(R.id.groupItem).setVisibility(View.VISIBLE);
                    helper.setText(R.id.groupItem, text);
                }
            }
        };
        recyclerView.setAdapter(mDataAdapter);
        mDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only month rows react to taps, and isFastClick filters out repeated taps.
            if (mdata.get(position) instanceof SendReportBean.ListBean) {
                SendReportBean.ListBean bean = (SendReportBean.ListBean) mdata.get(position);
                if (!ViewClickUtils.isFastClick()){
                    // The month's first day is built by text, so "2024-03" becomes "2024-03-01"
                    // and then "20240301". The end date comes from DateUtils, formatted as
                    // yyyyMMdd.
                    String sDate = bean.getAccountDate() + "-01";
                    sDate = sDate.replace("-","");
                    String eDate = DateUtils.getLastDayOfDate(DateUtils.getDateByFormat(bean.getAccountDate(),"yyyy-MM"), "yyyyMMdd");
                    showFragment(SendReportMouthFragment.newInstance(sDate, eDate, bean.getQty() + ""));
                }
            }
        });
        mDataAdapter.bindToRecyclerView(recyclerView);
        mDataAdapter.setEmptyView(R.layout.no_view_data_layout, recyclerView);
    }

    /**
     * Returns the text after the last '-', so "2024-03" gives "03". Null or empty input gives "".
     * A string with no '-' is returned whole, because lastIndexOf gives -1 and substring(0) keeps
     * everything.
     */
    private String convertDate(String dayStr) {
        String convert = "";
        if (!TextUtils.isEmpty(dayStr)) {
            int index = dayStr.lastIndexOf("-");
            String tem = dayStr.substring(index + 1);
            return tem;
        }
        return convert;
    }

    /**
     * Rebuilds mdata from the monthly list and inserts a year header whenever the first four
     * characters of accountDate differ from the previous bean's. For example, "2023-12" followed
     * by "2024-01" yields "2023", bean, "2024", bean. A year repeats as a header if its beans are
     * not adjacent, and each accountDate needs at least four characters. A null list leaves the
     * current rows unchanged.
     */
    private void analysisData(List<SendReportBean.ListBean> beanList) {
        if (beanList == null) {
            return;
        }
        mdata.clear();
        String temYear = "";
        for (SendReportBean.ListBean bean : beanList) {
            String year = bean.getAccountDate().substring(0, 4);
            if (!year.equals(temYear)) {
                mdata.add(year);
                temYear = year;
            }
            mdata.add(bean);
        }
        mDataAdapter.notifyDataSetChanged();
    }

    @Override
    protected void doFilterData() {
        // The preset branch applies only when both inherited sDate and eDate are null. The locals
        // declared inside it shadow those fields and never assign them.
        if (sDate == null && eDate == null) {
            String sDate = "";
            String eDate = "";
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            // Without a chosen range, the range comes from selectType. "1" gives yesterday only.
            // "2" ends on the Sunday found from the date a week back and starts six days earlier,
            // covering seven days. "3" starts on the 1st of the month one month back and ends on
            // the last day of that month. Any other value passes two empty strings.
            if ("1".equals(selectType)) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                Date yesterday = calendar.getTime();
                sDate = DateUtils.getStringByFormat(yesterday, "yyyyMMdd");
                eDate = sDate;
            } else if ("2".equals(selectType)) {
                Date sunday = DateUtils.getWeekSunday(DateUtils.addDay(calendar.getTime(), -7));
                sDate = DateUtils.getStringByFormat(DateUtils.addDay(sunday, -6), "yyyyMMdd");
                eDate = DateUtils.getStringByFormat(sunday, "yyyyMMdd");
            } else if ("3".equals(selectType)) {
                calendar.add(Calendar.MONTH, -1);
                Date lastMounth = calendar.getTime();
                sDate = DateUtils.getStringByFormat(lastMounth, "yyyyMM") + "01";
                eDate = DateUtils.getLastDayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1).replace("-", "");
            }
            showFragment(SendReportMouthFragment.newInstance(sDate, eDate, ""));
        } else {
            // When one picker text is empty, the other value is used for both ends. For example,
            // start "" with end "20240310" gives a single-day range of "20240310" to "20240310".
            String startDate = "".equals(tvStartTime.getText().toString()) ? tvEndTime.getText().toString() : tvStartTime.getText().toString();
            String endDate = "".equals(tvEndTime.getText().toString()) ? tvStartTime.getText().toString() : tvEndTime.getText().toString();
            showFragment(SendReportMouthFragment.newInstance(startDate, endDate, ""));
        }
    }

    /**
     * Callers must check that user is non-null, since user.getCode() is read here. Besides the
     * range and dateDms, each request carries fixed dataDms and feeCodes values. The result is
     * delivered through the given callback under this fragment's request id.
     */
    private void getSendReportByTime(int dateDms, String beginDate, String endDate, StoResultCallBack<SendReportBean> callBack) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("postmanCode", user.getCode());
        params.put("dateDms", dateDms + "");
        params.put("dataDms", "2");
        params.put("feeCodes", "030201");
        Call call = ApiFactory.getApiService(UserApi.class).querySendReportByTime(params);
        HttpManager.getInstance().execute(call, getRequestId(), callBack);
    }

    //获取近一周签收数据
    private void getSendReportByWeek() {
        if (user == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The range runs from seven days before now through today. setLineChart later keeps only
        // the seven dates it asks DateUtils.getPastDate for.
        String beginDate = DateUtils.getStringByFormat(DateUtils.addDay(calendar.getTime(), -7), "yyyyMMdd");
        String endData = DateUtils.getStringByFormat(new Date(), "yyyyMMdd");
        getSendReportByTime(DATEDMS_DAY, beginDate, endData, new StoResultCallBack<SendReportBean>() {
            @Override
            public void success(SendReportBean sendReportBean) {
                // The chart is skipped if its view is gone or the response has no list, so a
                // failed or empty reply leaves the no-data text showing.
                if (mLineChart == null || sendReportBean == null || sendReportBean.getList() == null) {
                    return;
                }
                setLineChart(sendReportBean.getList());
            }
        });
    }

    //获取近六个月按月统计的签收数据 dateDms 3按月
    private void getSendReportByYear() {
        if (user == null) {
            return;
        }
        Calendar calendaer = Calendar.getInstance();
        // The start date is the same day of the month six months back, for example 20240915 when
        // today is 20250315. The end date is today.
        calendaer.add(Calendar.MONTH, -6);
        String beginDate = DateUtils.getStringByFormat(calendaer.getTime(), "yyyyMMdd");
        String endData = DateUtils.getStringByFormat(new Date(), "yyyyMMdd");
        getSendReportByTime(DATEDMS_MOUTH, beginDate, endData, new StoResultCallBack<SendReportBean>() {
            @Override
            public void success(SendReportBean sendReportBean) {
                // A null list inside a non-null bean is ignored by analysisData.
                if (sendReportBean != null) {
                    analysisData(sendReportBean.getList());
                }
            }
        });
    }

    //================================ LineChart begin ===========================

    private void setLineChart(List<SendReportBean.ListBean> lineData) {
        mFormat = new DecimalFormat("#,###");
        List<SendReportBean.ListBean> dataList = new ArrayList();
        // Builds exactly seven slots, oldest first, from getPastDate(6) down to getPastDate(0).
        // Each slot takes the first bean whose accountDate equals that value. Otherwise it gets a
        // new ListBean with only the date set, so days with no data still get a point.
        for (int i = 6; i >= 0; i--) {
            boolean isTodayData = false;
            for (SendReportBean.ListBean bean : lineData) {
                if (DateUtils.getPastDate(i).equals(bean.getAccountDate())) {
                    dataList.add(bean);
                    isTodayData = true;
                    break;
                }
            }
            if (!isTodayData) {
                SendReportBean.ListBean b1 = new SendReportBean.ListBean();
                b1.setAccountDate(DateUtils.getPastDate(i));
                dataList.add(b1);
            }
        }

        ArrayList<Entry> values1 = new ArrayList<>();
        // The x value is the slot index 0 to 6 and the y value is that bean's qty. setAxis maps
        // these indices back to dates.
        for (int i = 0; i < dataList.size(); i++) {
            values1.add(new Entry(i, dataList.get(i).getQty()));
        }

        List<ArrayList<Entry>> values = new ArrayList<>();

        // values1 always has seven entries here, so values holds one series and only COLORS[0] is
        // used below.
        if (!values1.isEmpty()) {
            values.add(values1);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (int x = 0; x < values.size(); x++) {
            LineDataSet d = new LineDataSet(values.get(x), "签收量");
            d.setDrawIcons(false);
            d.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.setCircleColor(COLORS[x]);
            d.setCircleColorHole(COLORS[x]);
            d.setLineWidth(1.5f);
            d.setColor(COLORS[x]);
            d.setCircleRadius(4f);
            d.setDrawCircleHole(false);
            d.setHighLightColor(Color.TRANSPARENT);
            d.setDrawFilled(true);
            d.setFillAlpha(40);
            dataSets.add(d);
        }

        // The x-axis formatter keeps a reference to dataList, so the labels always match the slots
        // built above.
        setAxis(dataList);

        Description desc = new Description();
        desc.setText("");
        mLineChart.setDescription(desc);
        LineData data = new LineData(dataSets);

        // Point values are hidden and dragging, double-tap and pinch zoom are turned off, which
        // keeps the seven-day view fixed. highlightValues(null) clears any highlight left from a
        // previous draw.
        data.setDrawValues(false);
        mLineChart.setData(data);

        Legend legend = mLineChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(true);


        mLineChart.setDragEnabled(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.highlightValues(null);
        mLineChart.invalidate();
    }

    private void setAxis(List<SendReportBean.ListBean> dataList) {
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is cast to an int index into dataList. A granularity of 1 keeps
                // labels on whole indices. substring(5) drops the first five characters, so
                // "2024-03-15" would become "03-15"; an empty date is returned as is.
                int index = (int) value;
                String date = dataList.get(index).getAccountDate();
                if (date.length() > 0) {
                    date = date.substring(5, date.length());
                }
                return date;
            }
        };

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.rgb(233, 233, 233));
        xAxis.setAxisLineWidth(1f);

        mLineChart.getAxisRight().setEnabled(false);

        IAxisValueFormatter custom = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates to int and groups thousands, so 12345.7 is shown as "12,345".
                return mFormat.format((int) value);
            }
        };

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(custom);

        mLineChart.invalidate();

    }

    //================================ LineChart end ===========================
}

/*
 * Shows the current user's collection counts in two views, each fed by its own request: a list of
 * monthly totals grouped under year headers, and a seven-day line chart. init first builds the
 * list adapter over the shared mdata list and then starts the year and week requests. Each reply
 * is handled on its own, so the two views fill in whichever order the replies arrive. The year
 * reply rebuilds mdata as header strings mixed with month beans, and the week reply is padded to
 * seven days before it is drawn. Tapping a month, or filtering through doFilterData, opens
 * ReceiverReportMouthFragment for a start and end date.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ReciverReportWInfo;
import cn.jaldavo.sxz.core.bean.ReciverReportYInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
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

import retrofit2.Call;

/**
 * 揽收统计
 */

public class ReceiverReportYearFragment extends BaseReportFragment {
    /**
     * Thousands-grouping format for the left axis labels. It is created in setLineChart before
     * setAxis installs the formatter that reads it, and it stays null until the first week reply.
     */
    DecimalFormat mFormat;
    LineChart mLineChart;
    RecyclerView recyclerView;
    /**
     * Adapter over mdata. analysisData only refreshes it, so it must exist before the year reply
     * arrives.
     */
    private BaseQuickAdapter mDataAdapter;

    /**
     * Takes no arguments, because all data is fetched after the view is created, in init.
     */
    public static ReceiverReportYearFragment newInstance() {
        ReceiverReportYearFragment fragment = new ReceiverReportYearFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reciver_year_layout;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        mLineChart = (LineChart) v.findViewById(R.id.lineChart);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // Set here as well as in setLineChart so that the empty chart shows the placeholder text
        // while the week request is still pending.
        mLineChart.setNoDataText("暂无数据");
        mLineChart.invalidate();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The adapter and mdata have to exist before the requests start, because the year callback
        // clears mdata and notifies the adapter.
        initDataView();
        getRecReportByYear();
        getRecReportByWeek();
    }


    private void getRecReportByWeek() {
        // Without a user there is nothing to query, and the chart keeps its no-data text.
        if(user == null){
            return;
        }
        Call recReportByWeek = ApiFactory.getApiService(UserApi.class).getRecReportByWeek(user.getRealName(), user.getCompanyName());
        // Unlike the year request, this one carries the fragment's request id and no loading
        // dialog.
        HttpManager.getInstance().execute(recReportByWeek, getRequestId(), new StoResultCallBack<List<ReciverReportWInfo>>() {
            @Override
            public void success(List<ReciverReportWInfo> weekData) {
                // A null list leaves the chart as it was.
                if(weekData!=null){
                    setLineChart(weekData);
                }
            }
        });
    }

    private void getRecReportByYear() {
        if(user == null){
            return;
        }
        Call recReportByYear = ApiFactory.getApiService(UserApi.class).getRecReportByYear(user.getRealName(), user.getCompanyName());
        // A CommonLoadingDialog is shown while this request runs.
        HttpManager.getInstance().execute(recReportByYear, new StoResultCallBack<List<ReciverReportYInfo>>(new CommonLoadingDialog(mContext)) {
            @Override
            public void success(List<ReciverReportYInfo> monthData) {
                if(monthData!=null){
                    analysisData(monthData);
                }
            }
        });
    }

    /**
     * Rebuilds mdata in reply order: a header string is inserted whenever the part of getMonth()
     * before its last hyphen differs from the previous bean's, and then the bean follows. Three
     * beans whose prefixes read A, A, B give A, bean, bean, B, bean. Each header is only compared
     * with the one before it, so the reply must be ordered by that prefix or a header repeats.
     */
    private void analysisData(List<ReciverReportYInfo> monthData) {
        if(monthData==null){
            return ;
        }
        // Clearing first makes a repeated reply replace the list instead of adding to it.
        mdata.clear();
        String lastMonth = "";
        String currentMonth="";
        for(ReciverReportYInfo bean:monthData){
            currentMonth = bean.getMonth().substring(0,bean.getMonth().lastIndexOf("-"));
            if(!currentMonth.equals(lastMonth)){
            	mdata.add(currentMonth);
            	lastMonth = currentMonth;
            }
            mdata.add(bean);
        }
        mDataAdapter.notifyDataSetChanged();
        
    }

    private void initDataView(){
    	mdata = new ArrayList();
    	recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    	// Rows are a mix of header strings and ReciverReportYInfo beans, so the item type is
    	// Object and convert tells them apart with instanceof.
    	mDataAdapter = new BaseQuickAdapter<Object,BaseViewHolder>(R.layout.item_arrow_view_layout,mdata) {
    		@Override
    		protected void convert(BaseViewHolder helper, Object item) {
    			if(item instanceof ReciverReportYInfo){
    				ReciverReportYInfo info = (ReciverReportYInfo) item;
    				// Every row layout holds both a month row and a header view. One is shown and
    				// the other hidden, because a recycled holder may last have shown either kind.
    				helper.getView(R.id.childItem).setVisibility(View.VISIBLE);
    				helper.getView(R.id.groupItem).setVisibility(View.GONE);
    				((HCommonLinearLayout)helper.getView(R.id.arrowItem)).setDesText(convertDate(info.getMonth())+"月");
    				((HCommonLinearLayout)helper.getView(R.id.arrowItem)).setContentText(info.getConsigncount()+"单");
    			}else {
    				// Any item that is not a bean is a header, and its text is the month prefix
    				// with 年 appended.
    				String group = item.toString()+"年";
    				helper.getView(R.id.childItem).setVisibility(View.GONE);
    				helper.getView(R.id.groupItem).setVisibility(View.VISIBLE);
    				helper.setText(R.id.groupItem, group);
    			}
    		}
    	};
    	recyclerView.setAdapter(mDataAdapter);
    	mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
    		@Override
    		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    			// Tapping a header row does nothing.
    			if(mdata.get(position) instanceof ReciverReportYInfo){
    				ReciverReportYInfo info = (ReciverReportYInfo) mdata.get(position);
    				// isFastClick filters rapid repeated taps, so a burst of taps opens only one
    				// month fragment.
    				if(!ViewClickUtils.isFastClick()){
    					// The range covers the whole tapped month: the first day is built by
    					// appending -01, and the last day is computed by DateUtils from the
    					// yyyy-MM value. The month's count is passed along as text.
    					String start = info.getMonth()+"-01";
    					String end = DateUtils.getLastDayOfDate(DateUtils.getDateByFormat(info.getMonth(), "yyyy-MM"), "yyyy-MM-dd");
						showFragment(ReceiverReportMouthFragment.newInstance(start,end, info.getConsigncount()+""));
					}
    			}
    		}
		});
    	// The empty-view layout is attached to the bound recycler and shows whenever mdata holds
    	// no rows, such as before the year reply or after an empty one.
    	mDataAdapter.bindToRecyclerView(recyclerView);
    	mDataAdapter.setEmptyView(R.layout.no_view_data_layout,recyclerView);
	}
    
    
    /**
     * Returns the text after the last hyphen, so a yyyy-MM value yields its MM part. A string with
     * no hyphen is returned whole, and null or empty input gives an empty string.
     */
    private String convertDate(String item) {
    	String month="";
    	if(!TextUtils.isEmpty(item))month=item.substring(item.lastIndexOf("-")+1);
		return month;
	}
	/**
	 * Configures both axes for the padded week list. X values are list indexes shown as dates, and
	 * the left axis shows whole counts with grouping separators.
	 */
	private void setAxis(final List<ReciverReportWInfo> data) {

        XAxis xAxis = mLineChart.getXAxis();
        // Granularity 1 keeps x labels on whole indexes, so each label maps to one item in data.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float x value is cast to an index into data, so it must stay within the list
                // the entries were built from.
                String scandate = data.get((int) value).getScandate();
                if(scandate.length()>0)
                {
                    // Drops the first five characters of the date text; an empty date gives an
                    // empty label.
                    return scandate.substring(5);
                }else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.rgb(233, 233, 233));
        xAxis.setAxisLineWidth(1f);
        YAxis rightAxis = mLineChart.getAxisRight();
        // Only the left axis is used, and the data set is bound to it.
        rightAxis.setEnabled(false);
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values are cast to int before formatting, so a fractional step is truncated; for
                // example, 1234.7 shows as 1,234 in a locale that groups with commas.
                return mFormat.format((int) value);
            }
        });
    }

    /**
     * Builds the series for the dates DateUtils.getPastDate(6) down to getPastDate(0). For each
     * date it takes every reply item whose scandate equals it, or adds a placeholder that carries
     * only that date when none match. The list is therefore ordered from the furthest past date
     * and has at least seven items. Duplicates for a date are all kept, each at its own x
     * position, and reply items for any other date are dropped.
     */
    private void setLineChart(final List<ReciverReportWInfo> data) {
        mFormat = new DecimalFormat("#,###");
        List<ReciverReportWInfo> myData = new ArrayList<>();

        // 填充数据，避免只有当天数据
        for (int i = 6; i >= 0; i--) {
            boolean flag = false;
            for (ReciverReportWInfo info : data) {
                if (DateUtils.getPastDate(i).equals(info.getScandate())) {
                    myData.add(info);
                    flag = true;
                }
            }

            if (!flag) {
                ReciverReportWInfo tempInfo = new ReciverReportWInfo();
                tempInfo.setScandate(DateUtils.getPastDate(i));
                myData.add(tempInfo);
            }
        }
        List<Entry> others_values = new ArrayList<Entry>();
        int i = 0, size = myData.size();
        for (i = 0; i < size; i++) {
            // The x value is the position in myData, which the x-axis formatter maps back to that
            // item's date.
            others_values.add(new Entry(i, myData.get(i).getConsigncount()));
        }

        List<List<Entry>> params = new ArrayList<List<Entry>>();
        // myData always has at least seven items, so params holds exactly one series here.
        if (!others_values.isEmpty()) {
            params.add(others_values);
        }

        List<ILineDataSet> dataSets = new ArrayList<>();
        for (i = 0; i < params.size(); i++) {

            LineDataSet set = new LineDataSet(params.get(i), "揽收量");
            set.setDrawIcons(false);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            // COLORS comes from the base class and is indexed by series number, so index 0 is used
            // for the single series.
            set.setCircleColor(COLORS[i]);
            set.setCircleColorHole(COLORS[i]);
            set.setLineWidth(1.5f);
            set.setColor(COLORS[i]);
            set.setCircleRadius(4f);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.TRANSPARENT);
            set.setDrawFilled(true);
            // Fill alpha is on a 0 to 255 scale, so 40 gives a faint area under the line.
            set.setFillAlpha(40);

            dataSets.add(set);
        }


        // The axis formatters are built from the padded list, which is the same list the entries
        // index into.
        setAxis(myData);
        Description d = new Description();
        d.setText("");
        mLineChart.setDescription(d);
        mLineChart.setDragEnabled(false);// 是否可以拖拽
        mLineChart.setDoubleTapToZoomEnabled(false); // 禁止双击缩放

        mLineChart.setNoDataText("暂无数据");// 没有数据时显示的文字
        mLineChart.setNoDataTextColor(0x0FFF7621);// 没有数据时显示文字的颜色

        // create a data object with the datasets
        LineData lineData = new LineData(dataSets);
        // Point values are hidden, and the left axis carries the counts.
        lineData.setDrawValues(false);
        // set data
        mLineChart.setData(lineData);

        // get the legend (only possible after setting data)
        Legend l = mLineChart.getLegend();
        // modify the legend ...
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);

        // Clears any point left highlighted from an earlier draw before redrawing.
        mLineChart.highlightValues(null);
        mLineChart.invalidate();
    }


    /**
     * In both branches the month fragment gets an empty count string.
     */
    @Override
    protected void doFilterData() {
        // With no dates chosen, selectType picks the range. "1" is the day before server time. "2"
        // runs from 14 to 7 days before server time. "3" is the whole
        // previous month.
        if(null == sDate&&null==eDate){// 按天数展示
            Calendar calendar = Calendar.getInstance();
            // Dates are counted from the synced server time instead of the device clock.
            calendar.setTimeInMillis(TimeSyncManager.getInstance(getContext()).getServerTime());
            // If selectType matches none of the three values, start and end stay empty when passed
            // on.
            String start = "";
            String end = "";
            if ("1".equals(selectType)) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                start = DateUtils.getStringByFormat(calendar.getTime(), "yyyy-MM-dd");
                end = DateUtils.getStringByFormat(calendar.getTime(), "yyyy-MM-dd");
            } else if ("2".equals(selectType)) {
                Date date_s1 = DateUtils.addDay(calendar.getTime(), -7);
                Date date_s2 = DateUtils.addDay(date_s1, -7);
                start = DateUtils.getStringByFormat(date_s2, "yyyy-MM-dd");
                end = DateUtils.getStringByFormat(date_s1, "yyyy-MM-dd");
            } else if ("3".equals(selectType)) {
                calendar.add(Calendar.MONTH, -1);
                start = DateUtils.getStringByFormat(calendar.getTime(), "yyyy-MM") + "-01";
                end = DateUtils.getLastDayOfDate(calendar.getTime(), "yyyy-MM-dd");
            }
            showFragment(ReceiverReportMouthFragment.newInstance(start,end,""));
        }else {
            // When one date field is empty, the other field's text fills both ends, so a single
            // chosen date becomes a one-day range.
            showFragment(ReceiverReportMouthFragment.newInstance(
                    "".equals(tvStartTime.getText().toString()) ? tvEndTime.getText().toString() : tvStartTime.getText().toString(),
                    "".equals(tvEndTime.getText().toString()) ? tvStartTime.getText().toString() : tvEndTime.getText().toString(),
                    ""));
        }
    }
}

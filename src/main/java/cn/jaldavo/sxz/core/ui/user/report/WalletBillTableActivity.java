/*
 * Shows one month of wallet bills as two pie charts, one for income and one for expense by
 * category, and a two-line income/expense chart. init binds the views and builds a year-and-month
 * picker limited to the current month and the five before it. It then sets yearAndMoth to the
 * current month and fetches chart data for that month; choosing another month in the picker
 * updates yearAndMoth and fetches again. Each successful response goes first to setPieChartData,
 * which maps category keys to labels and feeds setPieChart, and then to setLineChart, which pairs
 * the month, income and expense lists and calls setAxis. The click listener and the picker's
 * dismiss listener share mIsExpand, so the picker opens only while it is closed.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.MonthData;
import cn.jaldavo.sxz.core.bean.RespChartBean;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.DateUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * Registered with ARouter under this path, so other screens can open it by route string instead of
 * by class.
 */
@Route(path = "/sto/mine/bill/chart")
public class WalletBillTableActivity extends SxzCoreThemeActivity {
    TextView tvDate1;
    LineChart mLineChart;
    TextView tvDate2;
    ImageView ivFilter;
    PieChart mIncomePieChart;
    PieChart mDisbursePieChart;
    LinearLayout billDateAction;
    /**
     * True from the moment the picker is shown until its dismiss listener runs; while true, taps
     * on the date row are ignored.
     */
    private boolean mIsExpand = false;
    User user;
    /**
     * Built once in setPickerView and reused for every tap on the date row.
     */
    TimePickerView pvTime;

    /**
     * The month sent with every chart request, kept in yyyy-MM form; it starts empty and init
     * fills it before the first request.
     */
    String yearAndMoth = "";
    //颜色
    private final static int[] COLORS = {Color.rgb(78, 203, 203), Color.rgb(72, 162, 253),
            Color.rgb(251, 212, 65), Color.rgb(243, 102, 126)};
    /**
     * Set in setAxis and read by the left Y-axis formatter, so that formatter must not run before
     * setAxis has been called.
     */
    DecimalFormat mFormat;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_table;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Initialisation order matters: the views must be bound before setPickerView writes
        // tvDate1, and yearAndMoth must be filled before getRespChartData uses it as the request
        // month.
        super.init(savedInstanceState);
        user = LoginUserManager.getInstance().getUser();
        initView();
        setPickerView();
        yearAndMoth = DateUtils.getStringByFormat(new Date(), "yyyy-MM");
        tvDate2.setText(yearAndMoth);
        getRespChartData();
    }

    @Override
    public void setListener() {
        // Opens the picker anchored to tvDate2 and highlights the date row; the dismiss listener
        // in setPickerView undoes the colour, arrow and flag.
        billDateAction.setOnClickListener(view -> {
            if (!mIsExpand) {
                tvDate2.setTextColor(0xFF0077FF);
                ivFilter.setImageResource(R.mipmap.arrow_point_to_up_blue);
                mIsExpand = true;
                pvTime.show(tvDate2);
            }
        });
    }


    private void getRespChartData() {
        // Requests the chart data for the signed-in user's id, the fixed role string "EMPLOYEE"
        // and the month in yearAndMoth; the user comes from init, so this must not run before
        // init.
        Call call = ApiFactory.getApiService(UserApi.class).getTradingRecordChart(user.getId(), "EMPLOYEE", yearAndMoth);
        // The callback is given a loading dialog built on this activity; only the success path is
        // handled here, and a null body leaves the charts as they were.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespChartBean>(new CommonLoadingDialog(this)) {
            @Override
            public void success(RespChartBean respChartBean) {
                if (respChartBean != null) {
                    // Pie charts are filled before the line chart; the two draw from separate
                    // parts of the same response.
                    setPieChartData(respChartBean);
                    setLineChart(respChartBean);
                }
            }
        });

    }

    private void initView() {
        tvDate1 = (TextView) findViewById(R.id.tv_date1);
        mLineChart = (LineChart) findViewById(R.id.lineChart);
        tvDate2 = (TextView) findViewById(R.id.tv_date2);
        ivFilter = (ImageView) findViewById(R.id.iv_filter);
        mIncomePieChart = (PieChart) findViewById(R.id.pieChart_income);
        mDisbursePieChart = (PieChart) findViewById(R.id.pieChart_disburse);
        billDateAction = (LinearLayout) findViewById(R.id.billDateAction);
    }

    /**
     * Builds the two line series from the linearGraph map, whose "month", "income" and "expend"
     * lists are matched by position. On first use it creates and styles the data sets; on later
     * calls it only swaps the values in the existing sets. If the map is null or empty, both
     * series end up empty and the axis labels are left unchanged.
     */
    private void setLineChart(RespChartBean respChartBean) {
        List<MonthData> list1 = new ArrayList();//收入
        List<MonthData> list2 = new ArrayList();//支出
        List<String> list = null;
        Map<String, List<String>> map = respChartBean.getLinearGraph();
        if (map != null && map.size() > 0) {

            list = map.get("month");
            List<String> listIncome = map.get("income");
            List<String> listExpend = map.get("expend");
            int month = list.size();
            int incomeSize = listIncome.size();
            int payoutSize = listExpend.size();
            // Rows are paired only when all three lists have the same length; any length mismatch
            // leaves both series empty rather than mixing rows from different months.
            if (month == incomeSize && month == payoutSize) {
                for (int i = 0; i < month; i++) {
                    String monthTemp = list.get(i);
                    String incomeTemp = listIncome.get(i);
                    String expendTemp = listExpend.get(i);
                    // A row is kept only when its month, income and expense are all non-empty, and
                    // the two lines always receive a row at the same time so their indexes stay
                    // paired.
                    if (!TextUtils.isEmpty(monthTemp) && !TextUtils.isEmpty(incomeTemp) && !TextUtils.isEmpty(expendTemp)) {
                        // The original position i is stored as the index, so the x value of each
                        // point still matches its label in the month list even when earlier rows
                        // were skipped.
                        list1.add(new MonthData(monthTemp, convertFloat(incomeTemp), i));
                        list2.add(new MonthData(monthTemp, convertFloat(expendTemp), i));
                    }
                }
            }
        }
        ArrayList<Entry> entryList1 = new ArrayList<Entry>();
        ArrayList<Entry> entryList2 = new ArrayList<Entry>();

        // list1 and list2 always grow together, so using list1's size also bounds list2.
        for (int i = 0, size = list1.size(); i < size; i++) {
            entryList1.add(new Entry(list1.get(i).getIndex(), list1.get(i).getValue()));
            entryList2.add(new Entry(list2.get(i).getIndex(), list2.get(i).getValue()));
        }

        // Slot 0 holds income and slot 1 holds expense, the same order the data sets are created
        // in below, which the reuse branch depends on.
        List<List<Entry>> valueList = new ArrayList<List<Entry>>();// 所有线的集合
        valueList.add(entryList1);
        valueList.add(entryList2);

        // 如果已经设置过mLineChart了，直接修改就可以了
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < mLineChart.getData().getDataSetCount(); i++) {
                LineDataSet lineDataSet = (LineDataSet) mLineChart.getData().getDataSetByIndex(i);
                lineDataSet.setValues(valueList.get(i));
            }
            if (list != null && list.size() > 0) {
                setAxis(list);
            }
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // 设置Line属性
            ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
            for (int i = 0; i < valueList.size(); i++) {
                List<Entry> mLineValueList = valueList.get(i);
                String title = "";
                // The first series is labelled as income and the second as expense, and each takes
                // its colour from the same slot of COLORS.
                if (i == 0) {
                    title = "收入";
                } else {
                    title = "支出";
                }
                LineDataSet lineDataSet = new LineDataSet(mLineValueList, title);
                lineDataSet.setDrawIcons(false);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSet.setCircleColor(COLORS[i]);
                lineDataSet.setCircleColorHole(COLORS[i]);
                lineDataSet.setLineWidth(1.5f);
                lineDataSet.setColor(COLORS[i]);
                lineDataSet.setCircleRadius(4f);
                lineDataSet.setDrawCircleHole(false);// 设置实心
                lineDataSet.setHighLightColor(Color.TRANSPARENT);// 高亮线透明

                lineDataSet.setDrawFilled(true); // 填充线下区域

                lineDataSet.setFillAlpha(40);
                lineDataSets.add(lineDataSet);
            }

            LineData data = new LineData(lineDataSets);
            data.setDrawValues(false); // 不显示坐标点的数据
            mLineChart.getDescription().setEnabled(false); // 不显示描述
            mLineChart.setDragEnabled(false);
            mLineChart.setDoubleTapToZoomEnabled(false);
            if (list != null && list.size() > 0) {
                setAxis(list);
            }
            Legend lineLegend = mLineChart.getLegend(); // 折线图例 标签 设置
            lineLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            lineLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            lineLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            lineLegend.setDrawInside(true);

            // The data is attached only after the axes and legend are set up, so the first draw
            // already uses the formatters.
            mLineChart.setData(data);
            // 刷新
            mLineChart.highlightValues(null);
            mLineChart.invalidate();

        }
        // Runs on both paths, so the reuse path is redrawn as well.
        mLineChart.invalidate();

    }

    /**
     * Rounds half up to two decimals before converting to float; for example "12.345" becomes
     * 12.35 and "1.004" becomes 1.0. Text that is not a number makes BigDecimal throw
     * NumberFormatException.
     */
    public static float convertFloat(String value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Installs the x labels for the given month list and the currency format for the left axis.
     * The x formatter keeps a reference to this list, so each call replaces the labels with those
     * of the latest response.
     */
    private void setAxis(final List<String> list) {
        mFormat = new DecimalFormat("#,###.##");
        XAxis xAxis = mLineChart.getXAxis();
        // A granularity of 1 keeps labels on whole x values only, which is what the integer cast
        // in the formatter expects.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                int index = (int) value;
                // Drops the first five characters of the month string, so a label in yyyy-MM form
                // keeps only its two month digits before the month suffix is added.
                String v = list.get(index).substring(5);
                StringBuilder res = new StringBuilder(v);
                res.append("月");
                return res.toString();
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 在底部显示
        xAxis.setEnabled(true); //　　是否启用X坐标轴
        xAxis.setDrawGridLines(false);//不绘制网格线
        xAxis.setDrawAxisLine(true); //是否绘制轴上的轴线
        xAxis.setDrawLabels(true); //显示x轴标签
        xAxis.setAxisLineColor(Color.rgb(233, 233, 233));
        xAxis.setAxisLineWidth(1);
        // Only the left axis is shown; both data sets were placed on it with setAxisDependency.
        mLineChart.getAxisRight().setEnabled(false);  //坐标轴右侧的数据及坐标轴

        //左边的坐标轴

        YAxis leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.setDrawAxisLine(true); //是否绘制Y轴
        leftYAxis.setDrawGridLines(false); //是否绘制网格线条
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                StringBuilder builder = new StringBuilder("￥");
                // For example, 12345.6 is shown as 12,345.6 after the currency sign; the pattern
                // shows at most two decimals and hides trailing zeros.
                builder.append(mFormat.format(value));
                return builder.toString();
            }
        });
    }

    /**
     * Turns label/value pairs into one pie data set and styles the chart. flag 1 chooses the
     * income no-data text and any other value chooses the expense text. An empty list leaves the
     * chart without data, so its no-data text is shown.
     */
    private void setPieChart(PieChart pieChart, List<MonthData> mPieDatas, int flag) {
        if (pieChart == null) {
            return;
        }
        if (mPieDatas == null) {
            return;
        }
        PieData mPieData = new PieData();
        List<PieEntry> list = new ArrayList<>();
        for (MonthData pieData : mPieDatas) {
            list.add(new PieEntry(pieData.getValue(), pieData.getLabel()));
        }
        PieDataSet pieDataSet = new PieDataSet(list, "");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        pieDataSet.setSelectionShift(5f);

        // Four library palettes are joined and then the holo blue colour is added; slices take
        // colours from this list in order.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // 饼图颜色
        for (int c : ColorTemplate.JOYFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.LIBERTY_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.PASTEL_COLORS) {
            colors.add(c);
        }

        colors.add(ColorTemplate.getHoloBlue());
        pieDataSet.setColors(colors);


        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        pieDataSet.setValueLinePart1Length(0.6f);
        pieDataSet.setValueLinePart2Length(0.6f);

        pieDataSet.setValueLineWidth(0.5f);
        pieDataSet.setValueLineColor(Color.rgb(51, 51, 51));

        // Values are drawn outside the slices on leader lines, and entry labels are turned off,
        // because the value formatter below puts the label into the value text.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        mPieData.setDataSet(pieDataSet);
        mPieData.setValueTextSize(10f);

        List<Integer> mColorLit = new ArrayList<>();
        mColorLit.add(Color.BLACK);

        mPieData.setValueTextColors(mColorLit);
        mPieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Shows the slice label, the currency sign and the raw float value with no
                // rounding or grouping.
                return ((PieEntry) entry).getLabel() + "：￥" + value;
            }
        });
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setDrawEntryLabels(false);
        pieChart.setUsePercentValues(false);

        pieChart.setHoleRadius(0f);//取消中间空洞
        pieChart.setDrawHoleEnabled(false);

        pieChart.setRotationAngle(0);

        pieChart.setExtraOffsets(20, 0, 20, 5);
        // Setting empty data would give a chart with no slices instead of the no-data message, so
        // data is attached only when at least one slice exists.
        if (!list.isEmpty()) {
            pieChart.setData(mPieData);
        }
        if (flag == 1) {

            pieChart.setNoDataText("暂无收入数据");
        } else {
            pieChart.setNoDataText("暂无支出数据");
        }
        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
        Legend pieLegend = pieChart.getLegend();
        pieLegend.setEnabled(false);
    }

    /**
     * Sets the visible six-month range text and builds the month picker; tvDate1 must already be
     * bound when this runs.
     */
    @SuppressLint("SetTextI18n")
    private void setPickerView() {
        Date currentDate = new Date();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(currentDate);
        // Going back five months from the current date gives a range of six months, counting the
        // current month.
        startDate.add(Calendar.MONTH, -5);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(currentDate);
        tvDate1.setText(
                new StringBuilder(DateUtils.getStringByFormat(startDate.getTime(), "yyyy-MM")).append("一").append(DateUtils.getStringByFormat(currentDate, "yyyy-MM")).toString()
        );
        pvTime = new TimePickerBuilder(
                this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The picker returns the view passed to show, so only a selection started from
                // tvDate2 updates the month and fetches again.
                if (v.getId() == R.id.tv_date2) {
                    tvDate2.setText(DateUtils.getStringByFormat(date, "yyyy-MM"));
                    // Reading the month back from tvDate2 keeps the request parameter and the
                    // shown text the same.
                    yearAndMoth = tvDate2.getText().toString();
                    getRespChartData();
                }


            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setRangDate(startDate, endDate)
                .setOutSideColor(0xFFFFFF)
                .setDecorView(null)
                .build();

        // Resets the date row's colour and arrow and clears mIsExpand, so the next tap can open
        // the picker again.
        pvTime.setOnDismissListener(o -> {
            tvDate2.setTextColor(Color.parseColor("#999999"));
            ivFilter.setImageResource(R.mipmap.arrow_point_to_down);
            mIsExpand = false;

        });
    }


    /**
     * Converts the income and expense category maps into labelled slices and redraws both pie
     * charts. Empty values and values that parse to zero are skipped. Each chart is cleared before
     * setPieChart runs, so nothing from the previously shown month is left on it.
     */
    private void setPieChartData(RespChartBean respChartBean) {
        if (respChartBean == null) {
            return;
        }
        Map<String, String> pieChartIncomeMap = respChartBean.getPieChartIncomeMap();
        Map<String, String> pieChartExpendMap = respChartBean.getPieChartExpendMap();
        if (pieChartIncomeMap != null && pieChartIncomeMap.size() > 0) {
            List<MonthData> mPieDatas = new ArrayList<>();
            Set<String> keys = pieChartIncomeMap.keySet();

            for (String key : keys) {
                MonthData data = new MonthData();
                String temp = "";
                // Each known income key gets its own label. Any other key takes its value from the
                // "bOthers" entry, which is how the "bOthers" key itself is shown.
                switch (key) {
                    case "bPrePaid":
                        data.setLabel("充值");
                        temp = pieChartIncomeMap.get("bPrePaid");
                        break;
                    case "bSitePrePaid":
                        data.setLabel("网点充值");
                        temp = pieChartIncomeMap.get("bSitePrePaid");
                        break;
                    case "bReceiver":
                        data.setLabel("收件");
                        temp = pieChartIncomeMap.get("bReceiver");
                        break;
                    case "bSendFee":
                        data.setLabel("派费");
                        temp = pieChartIncomeMap.get("bSendFee");
                        break;
                    case "bAgency":
                        data.setLabel("代收货款");
                        temp = pieChartIncomeMap.get("bAgency");
                        break;
                    case "bSubsidy":
                        data.setLabel("其他补助");
                        temp = pieChartIncomeMap.get("bSubsidy");
                        break;
                    case "bSystemRefund":
                        data.setLabel("系统退款");
                        temp = pieChartIncomeMap.get("bSystemRefund");
                        break;
                    case "bRedEnvelope":
                        data.setLabel("红包");
                        temp = pieChartIncomeMap.get("bRedEnvelope");
                        break;
                    default:
                        data.setLabel("其他");
                        temp = pieChartIncomeMap.get("bOthers");
                        break;
                }

                if (TextUtils.isEmpty(temp)) {
                    continue;
                }
                // Float.parseFloat throws NumberFormatException on text that is not a number,
                // which would stop the whole update.
                if (Float.parseFloat(temp) == 0) {
                    continue;
                }
                data.setValue(Float.parseFloat(temp));
                mPieDatas.add(data);
            }

            mIncomePieChart.clear();
            setPieChart(mIncomePieChart, mPieDatas, 1);
        } else {
            // A month with no income clears the previous month's slices too.
            mIncomePieChart.clear();
            setPieChart(mIncomePieChart, new ArrayList<>(), 1);
        }
        if (pieChartExpendMap != null && pieChartExpendMap.size() > 0) {
            List<MonthData> mPieDatas = new ArrayList<>();
            Set<String> keys = pieChartExpendMap.keySet();

            for (String key : keys) {
                MonthData data = new MonthData();
                String temp = "";
                // Only the three listed expense keys are mapped; any other key keeps temp empty
                // and is skipped just below.
                switch (key) {
                    case "bElectronicOrder":
                        data.setLabel("电子面单");
                        temp = pieChartExpendMap.get("bElectronicOrder");
                        break;
                    case "bWithdraw":
                        data.setLabel("提现");
                        temp = pieChartExpendMap.get("bWithdraw");
                        break;
                    case "bMessage":
                        data.setLabel("通信");
                        temp = pieChartExpendMap.get("bMessage");
                        break;
                }

                if (TextUtils.isEmpty(temp)) {
                    continue;
                }
                if (Float.parseFloat(temp) == 0) {
                    continue;
                }
                data.setValue(Float.parseFloat(temp));
                mPieDatas.add(data);
            }

            mDisbursePieChart.clear();
            setPieChart(mDisbursePieChart, mPieDatas, 2);
        } else {
            // When there is no expense data, the expense chart is cleared and given an empty list
            // so that its no-data text is shown.
            mDisbursePieChart.clear();
            setPieChart(mDisbursePieChart, new ArrayList<>(), 2);
        }

    }
}

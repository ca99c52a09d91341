package cn.jaldavo.sxz.core.ui.user.report;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.db.engine.WaybillRecordDbEngine;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.sxz.base.data.download.BaseDataEnum;
import cn.jaldavo.sxz.base.data.download.engine.WaybillRecordDownload;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.start.AppHarness;
import cn.jaldavo.sxz.pay.ShadowPayTask;
import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Store;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reports and wallet jobs (J69-J76) from the app's start, against the back-end stand-in; the
 * expected figures are counted from the stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    private static BackEnd backEnd;
    /** The screen whose texts a timed-out wait reports. */
    private static Activity watched;
    private Activity home;
    private com.google.gson.JsonArray[] saved;

    @BeforeClass
    public static void startBackEnd() {
        backEnd = AppHarness.backEnd();
    }

    @Before
    public void start() throws Exception {
        // ARouter keeps the application of the JVM's first test for routes started without a
        // context; each test has its own.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != null) {
            context.set(null, RuntimeEnvironment.getApplication());
        }
        saved = new com.google.gson.JsonArray[]{backEnd.store().table("wallets").deepCopy(),
                backEnd.store().table("bills").deepCopy(), backEnd.store().table("trades").deepCopy()};
        home = AppHarness.startApp();
    }

    /** Leaves the wallet, its bills and trades as the test found them, for the tests after it. */
    @After
    public void restore() {
        ShadowPayTask.reset();
        String[] tables = {"wallets", "bills", "trades"};
        synchronized (backEnd.store()) {
            for (int i = 0; i < tables.length; i++) {
                com.google.gson.JsonArray table = backEnd.store().table(tables[i]);
                while (table.size() > 0) {
                    table.remove(0);
                }
                table.addAll(saved[i]);
            }
        }
    }

    /** J69: the hub lists the reports, and an entry opens its report through the router. */
    @Test
    public void hubOpensTheCollectReport() throws Exception {
        Activity hub = AppHarness.open(home, "/sto/statistics/main");
        assertTrue(AppHarness.visibleTexts(hub).containsAll(java.util.Arrays.asList("揽件报表", "派件报表", "电子面单对账", "派费直补")));
        hub.findViewById(R.id.recExpressAction).performClick();
        assertEquals(ReceiverReportActivity.class, next().getClass());
    }

    /** The hub's web entries open the pages the host config names, served from the back end's fees. */
    @Test
    public void hubWebEntriesOpenTheirPages() throws Exception {
        JsonObject fee = new JsonObject();
        fee.addProperty("postmanCode", "31200101");
        fee.addProperty("shipmentNo", "773000000988");
        fee.addProperty("accountDate", "2026-01-02 10:00:00");
        fee.addProperty("feeCode", "0320");
        fee.addProperty("feeName", "中转量补贴");
        fee.addProperty("fee", "1.00");
        backEnd.store().table("feeRecords").add(fee);
        Activity hub = AppHarness.open(home, "/sto/statistics/main");
        hub.findViewById(R.id.baseTranAction).performClick();
        String transfer = page(nextIntent().getStringExtra("KEY_URL"));
        assertTrue(transfer, transfer.contains("773000000988") && transfer.contains("合计：1.30 元"));
        hub.findViewById(R.id.stationFinanceAction).performClick();
        String site = page(nextIntent().getStringExtra("KEY_URL"));
        assertTrue(site, site.contains("<td>中转量补贴</td><td>1.30</td>") && site.contains("合计：8.50 元"));
    }

    private static String page(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * J70 and the month/year switching: the half-year list counts the courier's collects by
     * month; a month opens its days, a day its waybills, and back returns to the year.
     */
    @Test
    public void collectReportSwitchesFromYearToMonthToDay() throws Exception {
        Activity report = AppHarness.open(home, "/sto/statistics/collect");
        LineChart chart = report.findViewById(R.id.lineChart);
        waitFor(() -> chart.getData() != null);
        IDataSet<?> week = chart.getData().getDataSetByIndex(0);
        assertEquals(7, week.getEntryCount());
        for (int i = 0; i < 7; i++) {
            String day = daysAgo(6 - i);
            assertEquals(day, collectsOf(day).size(), (int) week.getEntryForIndex(i).getY());
        }
        RecyclerView months = report.findViewById(R.id.recyclerView);
        waitFor(() -> months.getAdapter().getItemCount() > 1);
        months.scrollToPosition(months.getAdapter().getItemCount() - 1);
        String month = today("yyyy-MM");
        List<JsonObject> ofMonth = collectsOf(month);
        waitFor(() -> AppHarness.visibleTexts(report).contains(today("MM") + "月"));
        assertTrue(AppHarness.visibleTexts(report).contains(ofMonth.size() + "单"));

        click(report, today("MM") + "月");
        waitFor(() -> AppHarness.visibleTexts(report).contains("揽件：" + ofMonth.size() + "单"));
        String day = Store.str(ofMonth.get(0), "scanDate").substring(0, 10);
        List<JsonObject> ofDay = new ArrayList<>();
        for (JsonObject c : ofMonth) {
            if (Store.str(c, "scanDate").startsWith(day)) {
                ofDay.add(c);
            }
        }
        waitFor(() -> AppHarness.visibleTexts(report).contains(day));

        click(report, day);
        waitFor(() -> AppHarness.visibleTexts(report).contains(Store.str(ofDay.get(0), "wayBillNo")));
        assertTrue(AppHarness.visibleTexts(report).contains("数量：" + ofDay.size()));

        back(report);
        back(report);
        waitFor(() -> AppHarness.visibleTexts(report).contains(today("MM") + "月"));
        assertFalse(AppHarness.visibleTexts(report).contains(day));
    }

    /** J70 period filter: the "昨天" tag switches the year view to yesterday's collects. */
    @Test
    public void collectReportFiltersYesterday() throws Exception {
        Activity report = AppHarness.open(home, "/sto/statistics/collect");
        watched = report;
        RecyclerView months = report.findViewById(R.id.recyclerView);
        waitFor(() -> months.getAdapter().getItemCount() > 1);
        String day = daysAgo(1);
        int ofDay = collectsOf(day).size();
        pause();
        report.findViewById(R.id.filterAction).performClick();
        AppHarness.idle();
        click(report, "昨天");
        pause();
        report.findViewById(R.id.confirmAction).performClick();
        waitFor(() -> AppHarness.visibleTexts(report).contains("揽件：" + ofDay + "单"));
        assertTrue(AppHarness.visibleTexts(report).contains(day));
        assertFalse(AppHarness.visibleTexts(report).contains(daysAgo(3)));
    }

    /** J71: the week chart draws the signed counts the back end returned, and a month lists its days. */
    @Test
    public void sendReportChartsTheWeekAndListsTheMonth() throws Exception {
        Activity report = AppHarness.open(home, "/sto/statistics/delivery");
        LineChart chart = report.findViewById(R.id.lineChart);
        waitFor(() -> chart.getData() != null);
        IDataSet<?> week = chart.getData().getDataSetByIndex(0);
        assertEquals(7, week.getEntryCount());
        for (int i = 0; i < 7; i++) {
            String day = daysAgo(6 - i);
            int signed = backEnd.store().find("feeRecords", f -> "31200101".equals(Store.str(f, "postmanCode"))
                    && "030201".equals(Store.str(f, "feeCode")) && Store.str(f, "accountDate").startsWith(day)).size();
            assertEquals(day, signed, (int) week.getEntryForIndex(i).getY());
        }
        String month = today("yyyy-MM");
        int ofMonth = backEnd.store().find("feeRecords", f -> "31200101".equals(Store.str(f, "postmanCode"))
                && "030201".equals(Store.str(f, "feeCode")) && Store.str(f, "accountDate").startsWith(month)).size();
        waitFor(() -> AppHarness.visibleTexts(report).contains(today("MM") + "月"));
        click(report, today("MM") + "月");
        waitFor(() -> AppHarness.visibleTexts(report).contains("派件：" + ofMonth + "单"));
    }

    /** The send report's "上月" runs from the 1st of last month to its last day. */
    @Test
    public void sendReportLastMonthStartsOnTheFirst() throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        JsonObject first = new JsonObject();
        first.addProperty("postmanCode", "31200101");
        first.addProperty("shipmentNo", "773000000901");
        first.addProperty("accountDate", month + "-01 08:00:00");
        first.addProperty("feeCode", "030201");
        first.addProperty("feeName", "派件费");
        first.addProperty("fee", "1.20");
        backEnd.store().table("feeRecords").add(first);
        try {
            int ofMonth = backEnd.store().find("feeRecords", f -> "31200101".equals(Store.str(f, "postmanCode"))
                    && "030201".equals(Store.str(f, "feeCode")) && Store.str(f, "accountDate").startsWith(month)).size();
            Activity report = AppHarness.open(home, "/sto/statistics/delivery");
            waitFor(() -> AppHarness.visibleTexts(report).contains(today("MM") + "月"));
            pause();
            report.findViewById(R.id.filterAction).performClick();
            AppHarness.idle();
            click(report, "上月");
            pause();
            report.findViewById(R.id.confirmAction).performClick();
            waitFor(() -> AppHarness.visibleTexts(report).contains("签收：" + ofMonth + "单"));
        } finally {
            backEnd.store().table("feeRecords").remove(first);
        }
    }

    /** J72: the subsidy totals of this month up to three days ago, and a day's waybills. */
    @Test
    public void deliverySubsidySumsTheRange() throws Exception {
        Activity report = AppHarness.open(home, "/sto/statistics/peiffer_compensate");
        String to = daysAgo(3);
        String from = to.substring(0, 8) + "01";
        List<JsonObject> rows = backEnd.store().find("feeRecords", f -> "31200101".equals(Store.str(f, "postmanCode"))
                && "0310".equals(Store.str(f, "feeCode")) && Store.str(f, "accountDate").substring(0, 10).compareTo(from) >= 0
                && Store.str(f, "accountDate").substring(0, 10).compareTo(to) <= 0);
        BigDecimal fee = BigDecimal.ZERO;
        for (JsonObject f : rows) {
            fee = fee.add(new BigDecimal(Store.str(f, "fee")));
        }
        String total = fee.setScale(2).toPlainString();
        waitFor(() -> AppHarness.visibleTexts(report).contains(total));
        assertTrue(AppHarness.visibleTexts(report).contains(String.valueOf(rows.size())));
        assertFalse(AppHarness.visibleTexts(report).contains("正在刷新..."));
        if (!rows.isEmpty()) {
            String day = Store.str(rows.get(0), "accountDate").substring(5, 10).replace("-", "/");
            click(report, day);
            waitFor(() -> AppHarness.visibleTexts(report).contains(Store.str(rows.get(0), "shipmentNo")));
        }
    }

    /**
     * J73: the e-waybills used in the half year, a month's days and a day's waybills, and the
     * recycled ones of the last month.
     */
    @Test
    public void faceExpressUsageAndRecycling() throws Exception {
        Activity report = AppHarness.open(home, "/sto/statistics/electron_form");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -5);
        String since = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        List<JsonObject> used = backEnd.store().find("faceSheets", f -> "10086".equals(Store.str(f, "userId"))
                && Store.str(f, "createTime").substring(0, 7).compareTo(since) >= 0);
        BigDecimal gross = BigDecimal.ZERO;
        for (JsonObject f : used) {
            gross = gross.add(new BigDecimal(Store.str(f, "totalAmount")));
        }
        String sum = gross.setScale(2).toPlainString();
        waitFor(() -> AppHarness.visibleTexts(report).contains(sum));
        assertTrue(AppHarness.visibleTexts(report).contains(String.valueOf(used.size())));

        // A month opens its days, a day its e-waybills.
        String day = daysAgo(1);
        List<JsonObject> ofMonth = new ArrayList<>();
        List<String> ofDay = new ArrayList<>();
        for (JsonObject f : used) {
            if (Store.str(f, "createTime").startsWith(day.substring(0, 7))) {
                ofMonth.add(f);
            }
            if (Store.str(f, "createTime").startsWith(day)) {
                ofDay.add(Store.str(f, "mailNo"));
            }
        }
        click(report, day.substring(5, 7) + "月");
        waitFor(() -> AppHarness.visibleTexts(report).contains("数量：" + ofMonth.size())
                && find(report.getWindow().getDecorView(), day) != null);
        click(report, day);
        waitFor(() -> AppHarness.visibleTexts(report).containsAll(ofDay));
        assertTrue(AppHarness.visibleTexts(report).contains("数量：" + ofDay.size()));

        ((cn.jaldavo.android.view.layout.TitleLayout) report.findViewById(R.id.title_layout)).getRightTextView().performClick();
        Activity recycling = AppHarness.start(nextIntent());
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        String from = new SimpleDateFormat("yyyy-MM-dd").format(monthAgo.getTime());
        String to = daysAgo(1);
        int recycled = backEnd.store().find("faceRecoveries", f -> Store.str(f, "recoveryTime").substring(0, 10).compareTo(from) >= 0
                && Store.str(f, "recoveryTime").substring(0, 10).compareTo(to) <= 0).size();
        waitFor(() -> AppHarness.visibleTexts(recycling).contains("合计数量：" + recycled + "单"));
    }

    /**
     * J70-J73: a month's e-waybills or a day's e-waybills, signed, collected or subsidised
     * waybills whose first load and refresh the back end refuses stop refreshing, and a pull-up
     * of the list left empty stops loading.
     */
    @Test
    public void dayDetailsStopRefreshingWhenRefused() throws Exception {
        Activity face = AppHarness.open(home, "/sto/statistics/electron_form");
        String day = daysAgo(1);
        waitFor(() -> find(face.getWindow().getDecorView(), day.substring(5, 7) + "月") != null);
        openRefused(face, day.substring(5, 7) + "月");
        waitFor(() -> find(face.getWindow().getDecorView(), day) != null);
        openRefused(face, day);

        Activity send = AppHarness.open(home, "/sto/statistics/delivery");
        String signed = Store.str(backEnd.store().first("feeRecords", f -> "31200101".equals(Store.str(f, "postmanCode"))
                && "030201".equals(Store.str(f, "feeCode")) && Store.str(f, "accountDate").startsWith(today("yyyy-MM"))), "accountDate").substring(0, 10);
        waitFor(() -> AppHarness.visibleTexts(send).contains(today("MM") + "月"));
        click(send, today("MM") + "月");
        waitFor(() -> find(send.getWindow().getDecorView(), signed) != null);
        openRefused(send, signed);

        Activity collect = AppHarness.open(home, "/sto/statistics/collect");
        String collected = Store.str(collectsOf(today("yyyy-MM")).get(0), "scanDate").substring(0, 10);
        RecyclerView months = collect.findViewById(R.id.recyclerView);
        waitFor(() -> months.getAdapter().getItemCount() > 1);
        months.scrollToPosition(months.getAdapter().getItemCount() - 1);
        waitFor(() -> AppHarness.visibleTexts(collect).contains(today("MM") + "月"));
        click(collect, today("MM") + "月");
        waitFor(() -> find(collect.getWindow().getDecorView(), collected) != null);
        openRefused(collect, collected);

        JsonObject fee = new JsonObject();
        fee.addProperty("postmanCode", "31200101");
        fee.addProperty("shipmentNo", "773000000989");
        fee.addProperty("accountDate", daysAgo(3) + " 10:00:00");
        fee.addProperty("feeCode", "0310");
        fee.addProperty("fee", "0.40");
        backEnd.store().table("feeRecords").add(fee);
        try {
            Activity subsidy = AppHarness.open(home, "/sto/statistics/peiffer_compensate");
            String subsidised = daysAgo(3).substring(5).replace("-", "/");
            waitFor(() -> find(subsidy.getWindow().getDecorView(), subsidised) != null);
            openRefused(subsidy, subsidised);
        } finally {
            backEnd.store().table("feeRecords").remove(fee);
        }
    }

    /**
     * Opens the list behind the text while the session has expired, pulls the list left empty up
     * and refreshes it: neither stays busy. With the session back, a refresh fills the list.
     */
    private static void openRefused(Activity screen, String text) throws Exception {
        JsonObject courier = backEnd.store().courier();
        String token = Store.str(courier, "token");
        courier.addProperty("token", "expired");
        SmartRefreshLayout list;
        try {
            ShadowToast.reset();
            click(screen, text);
            waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            list = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager()
                    .findFragmentById(R.id.contentPanel).getView().findViewById(R.id.refreshLayout);
            pullUp(list);
            assertFalse(AppHarness.visibleTexts(screen).contains("正在加载..."));
            ShadowToast.reset();
            list.autoRefresh();
            waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(AppHarness.visibleTexts(screen).contains("正在刷新..."));
        } finally {
            courier.addProperty("token", token);
        }
        list.autoRefresh();
    }

    /** J70-J73: the report screens leave keys other than back to the system; back still leaves them. */
    @Test
    public void reportsKeepOtherKeysAndLeaveOnBack() throws Exception {
        for (String route : new String[]{"/sto/statistics/electron_form/recovery", "/sto/statistics/electron_form",
                "/sto/statistics/collect", "/sto/statistics/delivery", "/sto/statistics/peiffer_compensate"}) {
            Activity report = AppHarness.open(home, route);
            AppHarness.idle();
            assertFalse(route, report.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            back(report);
            assertTrue(route, report.isFinishing());
        }
    }

    /** J74: a bill search that finds nothing clears the rows the search before found. */
    @Test
    public void billSearchWithoutMatchClearsTheRows() throws Exception {
        Activity search = AppHarness.open(home, "/sto/mine/bill/search");
        EditText et = search.findViewById(R.id.et_search);
        et.setText("773000000103");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> AppHarness.visibleTexts(search).contains("+36.00"));
        et.setText("773000009999");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> AppHarness.visibleTexts(search).contains("暂无数据"));
        assertFalse(AppHarness.visibleTexts(search).contains("+36.00"));
    }

    /** J74: this month's bills with their income and expense, the expense filter, search, and the chart by month. */
    @Test
    public void walletBillsFilterSearchAndChart() throws Exception {
        Activity bills = AppHarness.open(home, "/sto/mine/bill/main");
        String month = today("yyyy-MM");
        BigDecimal[] sums = sums(month);
        waitFor(() -> AppHarness.visibleTexts(bills).contains("收入￥" + sums[0].toPlainString()));
        assertTrue(AppHarness.visibleTexts(bills).contains("支出￥" + sums[1].toPlainString()));

        bills.findViewById(R.id.filterAction).performClick();
        bills.findViewById(R.id.switchPayAction).performClick();
        bills.findViewById(R.id.confirmAction).performClick();
        RecyclerView list = bills.findViewById(R.id.billList);
        waitFor(() -> list.getAdapter().getItemCount() == expenses(month) && !AppHarness.visibleTexts(bills).contains("+120.00"));

        Activity search = AppHarness.open(bills, "/sto/mine/bill/search");
        EditText et = search.findViewById(R.id.et_search);
        et.setText("773000000103");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> AppHarness.visibleTexts(search).contains("+36.00"));

        Activity chart = AppHarness.open(bills, "/sto/mine/bill/chart");
        LineChart line = chart.findViewById(R.id.lineChart);
        waitFor(() -> line.getData() != null);
        IDataSet<?> incomes = line.getData().getDataSetByIndex(0);
        assertEquals(6, incomes.getEntryCount());
        assertEquals(sums[0].floatValue(), incomes.getEntryForIndex(5).getY(), 0.001f);
        PieChart expense = chart.findViewById(R.id.pieChart_disburse);
        BigDecimal charted = BigDecimal.ZERO;
        for (JsonObject b : backEnd.store().find("bills", b -> "10086".equals(Store.str(b, "userId"))
                && Store.str(b, "time").startsWith(month)
                && java.util.Arrays.asList("电子面单", "购买面单", "提现", "通信").contains(Store.str(b, "title")))) {
            charted = charted.add(new BigDecimal(Store.str(b, "amount")).negate());
        }
        if (charted.signum() > 0) {
            float pie = 0;
            IDataSet<?> slices = expense.getData().getDataSetByIndex(0);
            for (int i = 0; i < slices.getEntryCount(); i++) {
                pie += ((PieEntry) slices.getEntryForIndex(i)).getValue();
            }
            assertEquals(charted.floatValue(), pie, 0.001f);
        }

        // Switching the chart to the month before charts that month's figures.
        Calendar prev = pickChartMonth(chart, -1);
        String before = new SimpleDateFormat("yyyy-MM").format(prev.getTime());
        float income = sums(before)[0].floatValue();
        TextView shown = chart.findViewById(R.id.tv_date2);
        waitFor(() -> before.equals(shown.getText().toString())
                && Math.abs(line.getData().getDataSetByIndex(0).getEntryForIndex(5).getY() - income) < 0.001f);
    }

    /**
     * J74: the bills whose first load and refresh the back end refuses stop refreshing, and a
     * pull-up of the list left empty stops loading; a refused next page stops loading and comes
     * with the pull-up after it.
     */
    @Test
    public void walletBillsStopRefreshingWhenRefused() throws Exception {
        for (int i = 10; i < 30; i++) {
            JsonObject bill = new JsonObject();
            bill.addProperty("userId", "10086");
            bill.addProperty("time", today("yyyy-MM-dd") + " 00:" + i + ":00");
            bill.addProperty("amount", "1.00");
            bill.addProperty("title", "揽件");
            backEnd.store().table("bills").add(bill);
        }
        JsonObject courier = backEnd.store().courier();
        String token = Store.str(courier, "token");
        try {
            courier.addProperty("token", "expired");
            ShadowToast.reset();
            Activity bills = AppHarness.open(home, "/sto/mine/bill/main");
            waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            SmartRefreshLayout list = bills.findViewById(R.id.refreshLayout);
            pullUp(list);
            assertFalse(AppHarness.visibleTexts(bills).contains("正在加载..."));
            ShadowToast.reset();
            list.autoRefresh();
            waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(AppHarness.visibleTexts(bills).contains("正在刷新..."));

            courier.addProperty("token", token);
            list.autoRefresh();
            RecyclerView rows = bills.findViewById(R.id.billList);
            waitFor(() -> rows.getAdapter().getItemCount() == 20);
            courier.addProperty("token", "expired");
            ShadowToast.reset();
            rows.scrollToPosition(19);
            AppHarness.idle();
            pullUp(list);
            waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(AppHarness.visibleTexts(bills).contains("正在加载..."));
            courier.addProperty("token", token);
            pullUp(list);
            waitFor(() -> rows.getAdapter().getItemCount() > 20);
        } finally {
            courier.addProperty("token", token);
        }
    }

    /** Pulls the list up from its bottom, as a finger does. */
    private static void pullUp(SmartRefreshLayout list) {
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        AppHarness.idle();
    }

    /** The bill chart of a month without bills (three back) clears both pies of the month before. */
    @Test
    public void walletChartOfAMonthWithoutBillsIsEmpty() throws Exception {
        Activity chart = AppHarness.open(home, "/sto/mine/bill/chart");
        PieChart income = chart.findViewById(R.id.pieChart_income);
        PieChart expense = chart.findViewById(R.id.pieChart_disburse);
        waitFor(() -> income.getData() != null && expense.getData() != null);
        Calendar empty = pickChartMonth(chart, -3);
        String month = new SimpleDateFormat("yyyy-MM").format(empty.getTime());
        TextView shown = chart.findViewById(R.id.tv_date2);
        waitFor(() -> month.equals(shown.getText().toString()) && income.getData() == null && expense.getData() == null);
    }

    /** Picks the month that many months from now in the chart's date dialog; returns it. */
    private static Calendar pickChartMonth(Activity chart, int months) throws Exception {
        chart.findViewById(R.id.billDateAction).performClick();
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, months);
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(month.get(Calendar.YEAR));
        wheels.get(1).setValue(month.get(Calendar.MONTH) + 1);
        clickInDialog("确定");
        return month;
    }

    private static void wheels(View view, List<android.widget.NumberPicker> found) {
        if (view instanceof android.widget.NumberPicker) {
            found.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * J75: a top-up by QR code makes an unpaid order and shows its code; the balance stays and
     * the screen keeps asking until the order is paid, then shows the success page.
     */
    @Test
    public void depositByQrCodeWaitsForThePayment() throws Exception {
        String before = balance();
        Activity deposit = AppHarness.open(home, "/sto/mine/wallet/invest");
        watched = deposit;
        ((EditText) deposit.findViewById(R.id.etMoney)).setText("50");
        deposit.findViewById(R.id.depositAction).performClick();
        AppHarness.idle();
        clickInDialog("支付宝扫描支付");
        Activity code = next();
        watched = code;
        JsonObject trade = backEnd.store().first("trades", t -> "ALIPAY_QR".equals(Store.str(t, "payChannel")));
        assertEquals("50.00", Store.str(trade, "totalAmount"));
        assertEquals("WAIT_PAY", Store.str(trade, "status"));
        assertTrue(AppHarness.visibleTexts(code).contains("￥50.00"));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qrCode)).getDrawable());

        // The first status query goes out after three seconds; unpaid, the screen stays.
        long asked = System.currentTimeMillis() + 4500;
        waitFor(() -> System.currentTimeMillis() > asked);
        assertFalse(code.isFinishing());
        assertEquals(before, balance());

        synchronized (backEnd.store()) {
            trade.addProperty("status", "SUCCESS");
        }
        Intent success = nextIntent();
        assertEquals("充值成功", success.getStringExtra("pay_status"));
        assertEquals("￥50.00", success.getStringExtra("pay_money"));
        assertTrue(code.isFinishing());
    }

    /**
     * J75: a quick-pay top-up hands the back end's order to the payment; unpaid it fails and the
     * screen stays, paid it shows the success page.
     */
    @Test
    public void depositByQuickPayFollowsThePaymentsAnswer() throws Exception {
        Activity deposit = AppHarness.open(home, "/sto/mine/wallet/invest");
        watched = deposit;
        ((EditText) deposit.findViewById(R.id.etMoney)).setText("30");
        deposit.findViewById(R.id.depositAction).performClick();
        AppHarness.idle();
        clickInDialog("支付宝快捷支付");
        waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject trade = backEnd.store().first("trades", t -> "ALIPAY_APP".equals(Store.str(t, "payChannel")));
        assertEquals("30.00", Store.str(trade, "totalAmount"));
        assertTrue(ShadowPayTask.lastOrderInfo().contains("out_trade_no=" + Store.str(trade, "tradeNo")));
        assertFalse(deposit.isFinishing());

        ShadowPayTask.setStatus(ShadowPayTask.PAID);
        pause();
        deposit.findViewById(R.id.depositAction).performClick();
        AppHarness.idle();
        clickInDialog("支付宝快捷支付");
        Intent success = nextIntent();
        assertEquals("充值成功", success.getStringExtra("pay_status"));
        assertTrue(deposit.isFinishing());
    }

    /**
     * J75 withdraw checks: no method chosen, the limit, a wrong password (the second one offers
     * retry or reset), then the right one takes the money off the balance, and a second
     * withdrawal that day is refused.
     */
    @Test
    public void withdrawChecksThePasswordAndTheLimits() throws Exception {
        Activity withdraw = AppHarness.open(home, "/sto/mine/wallet/withdraw");
        TextView all = withdraw.findViewById(R.id.tv_allMoney);
        waitFor(() -> all.getText().toString().contains(balance()));
        EditText money = withdraw.findViewById(R.id.etMoney);
        View ok = withdraw.findViewById(R.id.doWithdrawAction);
        money.setText("1000.01");
        assertFalse(ok.isEnabled());
        money.setText("20");
        assertTrue(ok.isEnabled());
        pause();
        ok.performClick();
        waitFor(() -> "请选择提现方式".equals(ShadowToast.getTextOfLatestToast()));

        pause();
        AppHarness.settle();
        withdraw.findViewById(R.id.switchWithdrawAction).performClick();
        clickInDialog("支付宝");
        assertTrue(AppHarness.visibleTexts(withdraw).contains("zxm@example.com"));

        String before = balance();
        watched = withdraw;
        pay(withdraw, ok, "111111");
        waitFor(() -> "输入密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        pay(withdraw, ok, "111111");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("还有3次输入机会"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(before, balance());

        pay(withdraw, ok, "123456");
        Intent success = nextIntent();
        assertEquals("提现成功", success.getStringExtra("pay_status"));
        assertEquals(new BigDecimal(before).subtract(new BigDecimal("20")).setScale(2).toPlainString(), balance());
        assertNotNull(backEnd.store().first("bills", b -> "提现".equals(Store.str(b, "title"))
                && "-20".equals(Store.str(b, "amount"))));

        Activity again = AppHarness.open(home, "/sto/mine/wallet/withdraw");
        ((EditText) again.findViewById(R.id.etMoney)).setText("5");
        AppHarness.settle();
        again.findViewById(R.id.switchWithdrawAction).performClick();
        clickInDialog("支付宝");
        pay(again, again.findViewById(R.id.doWithdrawAction), "123456");
        waitFor(() -> "单日最多提现1次".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * J75: confirm on the amount keyboard goes through the same checks as the button: a lone dot
     * and an amount above the single-withdrawal limit open no pay keyboard.
     */
    @Test
    public void withdrawKeyboardConfirmKeepsTheLimit() throws Exception {
        Activity withdraw = AppHarness.open(home, "/sto/mine/wallet/withdraw");
        TextView all = withdraw.findViewById(R.id.tv_allMoney);
        waitFor(() -> all.getText().toString().contains(balance()));
        AppHarness.settle();
        withdraw.findViewById(R.id.switchWithdrawAction).performClick();
        clickInDialog("支付宝");
        Dialog picker = ShadowDialog.getLatestDialog();
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener)
                listener.invoke(withdraw.findViewById(R.id.keyboard_view));
        EditText money = withdraw.findViewById(R.id.etMoney);

        money.setText("1.");
        money.getText().delete(0, 1);
        keys.onKey(android.inputmethodservice.Keyboard.KEYCODE_DONE, null);
        AppHarness.idle();
        assertTrue(picker == ShadowDialog.getLatestDialog());

        money.setText("1200");
        keys.onKey(android.inputmethodservice.Keyboard.KEYCODE_DONE, null);
        AppHarness.idle();
        assertTrue(picker == ShadowDialog.getLatestDialog());
    }

    /** J75: the fifth wrong pay password in a row locks withdrawing, the right one too. */
    @Test
    public void withdrawLocksAfterFiveWrongPasswords() throws Exception {
        JsonObject wallet = backEnd.store().first("wallets", w -> "10086".equals(Store.str(w, "userId")));
        wallet.addProperty("pswErrors", 4);
        wallet.addProperty("pswErrorTime", System.currentTimeMillis());
        String before = balance();
        Activity withdraw = AppHarness.open(home, "/sto/mine/wallet/withdraw");
        watched = withdraw;
        TextView all = withdraw.findViewById(R.id.tv_allMoney);
        waitFor(() -> all.getText().toString().contains(before));
        ((EditText) withdraw.findViewById(R.id.etMoney)).setText("20");
        AppHarness.settle();
        withdraw.findViewById(R.id.switchWithdrawAction).performClick();
        clickInDialog("支付宝");
        View ok = withdraw.findViewById(R.id.doWithdrawAction);
        for (String password : new String[]{"111111", "123456"}) {
            pay(withdraw, ok, password);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("已错误5次"));
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals(before, balance());
    }

    /** J75: without a pay password, withdrawing asks to set one first. */
    @Test
    public void withdrawWithoutPasswordAsksToSetOne() throws Exception {
        backEnd.store().first("wallets", w -> "10086".equals(Store.str(w, "userId"))).remove("payPassword");
        Activity withdraw = AppHarness.open(home, "/sto/mine/wallet/withdraw");
        watched = withdraw;
        TextView all = withdraw.findViewById(R.id.tv_allMoney);
        waitFor(() -> all.getText().toString().contains(balance()));
        ((EditText) withdraw.findViewById(R.id.etMoney)).setText("20");
        pause();
        withdraw.findViewById(R.id.doWithdrawAction).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("您还未设置支付密码"));
    }

    /** J76: the e-waybill ranges the site released, as the base-data download stored them. */
    @Test
    public void releaseHistoryListsTheDownloadedRanges() throws Exception {
        assertTrue(new WaybillRecordDownload(BaseDataEnum.WAYBILL_RECORD, "312001").download());
        Activity history = AppHarness.open(home, "/sto/setting/base_data/electron_form_provide_history");
        JsonObject range = backEnd.store().first("waybillRecords", w -> "312001".equals(Store.str(w, "orgCode")));
        waitFor(() -> AppHarness.visibleTexts(history).contains(Store.str(range, "StartNo")));
        assertTrue(AppHarness.visibleTexts(history).contains(Store.str(range, "EndNo")));
    }

    // ---- helpers ----

    /** Enters the amount's pay password on the payment keyboard and confirms it. */
    private static void pay(Activity screen, View ok, String password) throws Exception {
        pause();
        ok.performClick();
        AppHarness.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        KeyboardView keys = dialog.findViewById(R.id.keyboard_view);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener l = (KeyboardView.OnKeyboardActionListener) listener.invoke(keys);
        for (char c : password.toCharArray()) {
            l.onKey(c, null);
        }
        l.onKey(android.inputmethodservice.Keyboard.KEYCODE_DONE, null);
        AppHarness.idle();
    }

    /**
     * Lets the clock pass the app's guard against fast repeated clicks (whose last click may
     * come from an earlier test's clock).
     */
    private static void pause() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        java.lang.reflect.Field last = cn.jaldavo.android.utils.ViewClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** The courier's collects whose scan date starts with the day or month. */
    private static List<JsonObject> collectsOf(String prefix) {
        return backEnd.store().find("collects",
                c -> "张小明".equals(Store.str(c, "empName")) && Store.str(c, "scanDate").startsWith(prefix));
    }

    private String balance() {
        return Store.str(backEnd.store().first("wallets", w -> "10086".equals(Store.str(w, "userId"))), "balance");
    }

    /** This month's income and expense of the courier, from the bills table. */
    private static BigDecimal[] sums(String month) {
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (JsonObject b : backEnd.store().find("bills", b -> "10086".equals(Store.str(b, "userId"))
                && Store.str(b, "time").startsWith(month))) {
            BigDecimal amount = new BigDecimal(Store.str(b, "amount"));
            if (amount.signum() >= 0) {
                in = in.add(amount);
            } else {
                out = out.add(amount.negate());
            }
        }
        return new BigDecimal[]{in.setScale(2), out.setScale(2)};
    }

    private static int expenses(String month) {
        return backEnd.store().find("bills", b -> "10086".equals(Store.str(b, "userId"))
                && Store.str(b, "time").startsWith(month) && Store.str(b, "amount").startsWith("-")).size();
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static Intent nextIntent() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Activity next() throws Exception {
        return AppHarness.start(nextIntent());
    }

    private static void back(Activity screen) throws Exception {
        pause();
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHarness.idle();
    }

    /** Clicks the shown view with the text (or its clickable parent). */
    private static void click(Activity screen, String text) throws Exception {
        pause();
        watched = screen;
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHarness.idle();
    }

    private static void clickInDialog(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHarness.idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; toast " + ShadowToast.getTextOfLatestToast() + "; on screen "
                        + (watched == null ? "" : AppHarness.visibleTexts(watched)));
            }
            Thread.sleep(50);
        }
    }
}

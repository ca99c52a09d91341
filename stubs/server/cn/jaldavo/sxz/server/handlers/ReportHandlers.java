package cn.jaldavo.sxz.server.handlers;

import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.BackEnd.Failure;
import cn.jaldavo.sxz.server.Request;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * The reports part's answers, each computed from the store: the collect report (collects), the
 * send report and the delivery subsidy (feeRecords), the e-waybill usage (faceSheets) and
 * recycling (faceRecoveries), counted and summed by day and month; the wallet's bill list and
 * chart (bills), top-up orders, withdrawals with the pay password, and the Alipay binding; and the
 * report hub's web pages (transfer and normal-customer subsidies, site finance) from the fees.
 */
public class ReportHandlers {

    /** The fee code of the delivery direct subsidy ("03" fee type, "10" direct subsidy). */
    static final String SUBSIDY_FEE = "0310";
    static final BigDecimal MAX_CASH = new BigDecimal("1000");
    static final int PSW_TRIES = 5;
    /** Wrong pay passwords count within this time of the last one (the wallet's pswErrors). */
    static final long PSW_LOCK_MILLIS = 30 * 60 * 1000L;

    /** Bill titles by the filter tag the app sends as consumerDetail. */
    private static final Map<String, String> TAGS = new LinkedHashMap<>();

    static {
        TAGS.put("充值", "bPrePaid");
        TAGS.put("网点充值", "bSitePrePaid");
        TAGS.put("派费", "bSendFee");
        TAGS.put("揽件", "bReceiver");
        TAGS.put("补贴", "bSubsidy");
        TAGS.put("红包", "bRedEnvelope");
        TAGS.put("直接收款", "bDirectGathering");
        TAGS.put("电子面单", "bElectronicOrder");
        TAGS.put("购买面单", "bElectronicOrder");
        TAGS.put("通信", "bMessage");
        TAGS.put("提现", "bWithdraw");
    }

    private final Store store;

    public ReportHandlers(Store store) {
        this.store = store;
    }

    public void register(BackEnd.Routes routes) {
        routes.get("/face-sxz/order/statistics/receiveByRecentWeek", r -> collectsByDay(r, daysAgo(6), daysAgo(0)));
        routes.get("/face-sxz/order/statistics/receiveBySixMonth", this::collectsByMonth);
        routes.get("/face-sxz/order/statistics/receiveByDay", r -> collectsByDay(r, day(r.param("startDay")), day(r.param("endDay"))));
        routes.get("/face-sxz/order/statistics/receiveDayDetail", this::collectsOfDay);
        routes.post("/face-jn/delivery/sender/statsNew", this::sendStats);
        routes.post("/face-jn/delivery/sender/detailNew", r -> feeDetails(r, r.param("feeCode")));
        routes.post("/face-pay/expressFee/directSubsidySummary", this::subsidySummary);
        routes.post("/face-pay/expressFee/directSubsidyDetails", r -> feeDetails(r, SUBSIDY_FEE));
        routes.get("/face-bill/express_sheet/half_year", this::faceHalfYear);
        routes.get("/face-bill/express_sheet/singular_month", this::faceMonth);
        routes.get("/face-bill/express_sheet/rapid", this::faceRapid);
        routes.get("/face-bill/express_sheet/singular_day", this::faceDay);
        routes.get("/face-bill/express_sheet/recovery_list", this::recoveries);
        routes.post("/face-pay/bill/list", this::billList);
        routes.get("/face-pay/bill/chart", this::billChart);
        // The report hub's web pages (their links are the host config's transferUrl, deliveryUrl
        // and siteFinUrl); a web view sends no token, so they show the signed-in courier's.
        routes.open("GET", "/h5/report/*", this::reportPage);
        routes.post("/face-pay/recharge", this::recharge);
        routes.get("/face-pay/payment/status/*", this::tradeStatus);
        routes.post("/face-pay/cash", this::cash);
        routes.get("/face-pay/wallet/password/status", this::passwordStatus);
        routes.get("/face-pay/query/bindAccount/*", this::bindAccount);
    }

    // ---- collect report ----

    private List<JsonObject> collects(Request r) {
        String empName = required(r, "empName");
        String companyName = r.param("companyName");
        return store.find("collects", c -> empName.equals(str(c, "empName"))
                && (companyName == null || companyName.equals(str(c, "companyName"))));
    }

    /** Collected count and weight for each day from..to that has collects. */
    private Object collectsByDay(Request r, String from, String to) {
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(inRange(collects(r), "scanDate", from, to), "scanDate", 10).entrySet()) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("scandate", e.getKey());
            day.put("consigncount", e.getValue().size());
            day.put("consignweight", sum(e.getValue(), "weight").doubleValue());
            days.add(day);
        }
        return days;
    }

    /** Collected count of each of the last six months, this one included. */
    private Object collectsByMonth(Request r) {
        Map<String, List<JsonObject>> byMonth = group(collects(r), "scanDate", 7);
        List<Map<String, Object>> months = new ArrayList<>();
        for (String month : lastMonths(6)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("month", month);
            m.put("consigncount", byMonth.containsKey(month) ? byMonth.get(month).size() : 0);
            months.add(m);
        }
        return months;
    }

    private Object collectsOfDay(Request r) {
        String day = day(required(r, "scanDay"));
        List<JsonObject> rows = inRange(collects(r), "scanDate", day, day);
        rows.sort(Comparator.comparing(c -> str(c, "scanDate")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : page(rows, r.param("pageNum"), r.param("pageSize"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("scandate", str(c, "scanDate"));
            row.put("wayBillNo", str(c, "wayBillNo"));
            row.put("weight", str(c, "weight"));
            list.add(row);
        }
        return list;
    }

    // ---- send report and delivery subsidy ----

    private List<JsonObject> fees(Request r, String feeCodes) {
        String postman = required(r, "postmanCode");
        String from = day(required(r, "beginDate"));
        String to = day(required(r, "endDate"));
        List<JsonObject> rows = inRange(store.find("feeRecords", f -> postman.equals(str(f, "postmanCode"))
                && (feeCodes == null || feeCodes.contains(str(f, "feeCode")))), "accountDate", from, to);
        rows.sort(Comparator.comparing(f -> str(f, "accountDate")));
        return rows;
    }

    /** Signed (fee-bearing) waybills counted by day (dateDms 1) or by month (dateDms 3). */
    private Object sendStats(Request r) {
        int length = "3".equals(r.param("dateDms")) ? 7 : 10;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(fees(r, r.param("feeCodes")), "accountDate", length).entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountDate", e.getKey());
            row.put("qty", e.getValue().size());
            list.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        return answer;
    }

    /** One page (page, rows) of the fee lines of the given fee code. */
    private Object feeDetails(Request r, String feeCode) {
        List<JsonObject> rows = fees(r, feeCode);
        int size = number(r.param("rows"), 10);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject f : page(rows, r.param("page"), r.param("rows"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountDate", str(f, "accountDate"));
            row.put("shipmentNo", str(f, "shipmentNo"));
            row.put("fee", str(f, "fee"));
            row.put("feeName", str(f, "feeName"));
            row.put("feeCode", str(f, "feeCode"));
            list.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("pageIndex", number(r.param("page"), 1));
        answer.put("pageDataCount", list.size());
        answer.put("totalDataCount", rows.size());
        answer.put("totalPageCount", (rows.size() + size - 1) / size);
        answer.put("list", list);
        return answer;
    }

    /**
     * A report web page: the courier's transfer ("transfer", fee code 0320) or normal-customer
     * ("delivery", 0330) subsidy lines with their total, or the site's finance ("site"): the fees
     * of its couriers (their codes start with the site's), summed by fee name.
     */
    private Object reportPage(Request r) {
        String kind = r.path.substring(r.path.lastIndexOf('/') + 1);
        String postman = str(store.courier(), "code");
        String site = str(store.courier(), "companyCode");
        String title;
        List<JsonObject> rows;
        if ("site".equals(kind)) {
            title = "部点财务";
            rows = store.find("feeRecords", f -> String.valueOf(str(f, "postmanCode")).startsWith(site));
        } else if ("transfer".equals(kind) || "delivery".equals(kind)) {
            String code = "transfer".equals(kind) ? "0320" : "0330";
            title = "transfer".equals(kind) ? "中转量补贴" : "普客补贴";
            rows = store.find("feeRecords", f -> postman.equals(str(f, "postmanCode")) && code.equals(str(f, "feeCode")));
            rows.sort(Comparator.comparing(f -> str(f, "accountDate")));
        } else {
            throw new Failure("404", "页面不存在");
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(title).append("</h3><table>");
        if ("site".equals(kind)) {
            Map<String, List<JsonObject>> byName = new TreeMap<>();
            for (JsonObject f : rows) {
                byName.computeIfAbsent(str(f, "feeName"), k -> new ArrayList<>()).add(f);
            }
            for (Map.Entry<String, List<JsonObject>> e : byName.entrySet()) {
                html.append("<tr><td>").append(e.getKey()).append("</td><td>").append(money(sum(e.getValue(), "fee"))).append("</td></tr>");
            }
        } else {
            for (JsonObject f : rows) {
                html.append("<tr><td>").append(str(f, "accountDate")).append("</td><td>").append(str(f, "shipmentNo"))
                        .append("</td><td>").append(str(f, "fee")).append("</td></tr>");
            }
        }
        html.append("</table><p>合计：").append(money(sum(rows, "fee"))).append(" 元</p></body></html>");
        return new BackEnd.Raw(html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The direct subsidy by day, with the totals of the range. */
    private Object subsidySummary(Request r) {
        List<JsonObject> rows = fees(r, SUBSIDY_FEE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(rows, "accountDate", 10).entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountDate", e.getKey());
            row.put("qty", String.valueOf(e.getValue().size()));
            row.put("fee", money(sum(e.getValue(), "fee")));
            row.put("objectCode", r.param("postmanCode"));
            row.put("objectName", str(store.courier(), "realName"));
            list.add(row);
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("totalQty", String.valueOf(rows.size()));
        properties.put("totalFee", money(sum(rows, "fee")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("properties", properties);
        answer.put("list", list);
        return answer;
    }

    // ---- e-waybill usage and recycling ----

    private List<JsonObject> faceSheets(Request r) {
        String userId = required(r, "userId");
        List<JsonObject> rows = store.find("faceSheets", f -> userId.equals(str(f, "userId")));
        rows.sort(Comparator.comparing(f -> str(f, "createTime")));
        return rows;
    }

    /** Count and amount of each group, as {date, count, gross} rows. */
    private static List<Map<String, Object>> countAndGross(Map<String, List<JsonObject>> groups) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            list.add(countAndGross(e.getKey(), e.getValue()));
        }
        return list;
    }

    private static Map<String, Object> countAndGross(String date, List<JsonObject> rows) {
        Map<String, Object> row = new LinkedHashMap<>();
        if (date != null) {
            row.put("date", date);
        }
        row.put("count", String.valueOf(rows.size()));
        row.put("gross", money(sum(rows, "totalAmount")));
        return row;
    }

    /** The last six months by month, with their totals. */
    private Object faceHalfYear(Request r) {
        List<String> months = lastMonths(6);
        List<JsonObject> rows = inRange(faceSheets(r), "createTime", months.get(0) + "-01", daysAgo(0));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statistics", countAndGross(null, rows));
        answer.put("list", countAndGross(group(rows, "createTime", 7)));
        return answer;
    }

    /** One month (date yyyy-MM) by day, paged. */
    private Object faceMonth(Request r) {
        String month = required(r, "date");
        List<JsonObject> rows = new ArrayList<>(faceSheets(r));
        rows.removeIf(f -> !str(f, "createTime").startsWith(month));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statistics", countAndGross(null, rows));
        answer.put("list", page(countAndGross(group(rows, "createTime", 10)), r.param("pageNum"), r.param("pageSize")));
        return answer;
    }

    /** A quick range (yesterday, last_week, last_month) or the given one, by day, paged. */
    private Object faceRapid(Request r) {
        String type = required(r, "type");
        Calendar c = Calendar.getInstance();
        String from;
        String to;
        if ("yesterday".equals(type)) {
            from = to = daysAgo(1);
        } else if ("last_week".equals(type)) {
            from = daysAgo(7);
            to = daysAgo(1);
        } else if ("last_month".equals(type)) {
            c.add(Calendar.MONTH, -1);
            c.set(Calendar.DAY_OF_MONTH, 1);
            from = format(c.getTime(), "yyyy-MM-dd");
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            to = format(c.getTime(), "yyyy-MM-dd");
        } else {
            from = day(required(r, "startDate"));
            to = day(required(r, "endDate"));
        }
        List<JsonObject> rows = inRange(faceSheets(r), "createTime", from, to);
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("list", page(countAndGross(group(rows, "createTime", 10)), r.param("pageNum"), r.param("pageSize")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("pageInfo", pageInfo);
        answer.put("statistics", countAndGross(null, rows));
        return answer;
    }

    /** The e-waybills used on one day, paged. */
    private Object faceDay(Request r) {
        String day = day(required(r, "date"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", page(inRange(faceSheets(r), "createTime", day, day), r.param("pageNum"), r.param("pageSize")));
        return answer;
    }

    /** The recycled e-waybills of the courier's site in the range, newest first, paged. */
    private Object recoveries(Request r) {
        String userName = required(r, "userName");
        String siteName = r.param("siteName");
        List<JsonObject> rows = inRange(store.find("faceRecoveries", f -> userName.equals(str(f, "userName"))
                && (siteName == null || siteName.equals(str(f, "siteName")))), "recoveryTime",
                day(required(r, "startTime")), day(required(r, "endTime")));
        rows.sort(Comparator.comparing((JsonObject f) -> str(f, "recoveryTime")).reversed());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", page(rows, r.param("pageNum"), r.param("pageSize")));
        answer.put("total", rows.size());
        return answer;
    }

    // ---- wallet bills ----

    private static String tag(JsonObject bill) {
        String tag = TAGS.get(str(bill, "title"));
        return tag != null ? tag : "bOthers";
    }

    private static boolean income(JsonObject bill) {
        return new BigDecimal(str(bill, "amount")).signum() >= 0;
    }

    /** A bill as the app reads it: type "0" income, "1" expense, the amount without sign. */
    private static Map<String, Object> bill(JsonObject b) {
        Map<String, Object> row = new LinkedHashMap<>();
        BigDecimal amount = new BigDecimal(str(b, "amount"));
        row.put("id", str(b, "id"));
        row.put("userId", str(b, "userId"));
        row.put("userType", "EMPLOYEE");
        row.put("title", str(b, "title"));
        row.put("createTime", str(b, "time"));
        row.put("type", amount.signum() >= 0 ? "0" : "1");
        row.put("totalAmount", money(amount.abs()));
        row.put("mailNo", str(b, "mailNo") == null ? "" : str(b, "mailNo"));
        row.put("tradeNo", str(b, "tradeNo"));
        row.put("payChannel", str(b, "payChannel"));
        row.put("remark", str(b, "remark"));
        return row;
    }

    /**
     * The user's bills filtered by type (consumerType "0" income, "1" expense), tag
     * (consumerDetail), amount (minSum, maxSum), dates (minTime, maxTime; neither means this
     * month) and waybill number, newest first and paged, with the filtered income and expense.
     */
    private Object billList(Request r) {
        String userId = required(r, "userId");
        String consumerType = r.param("consumerType");
        String detail = r.param("consumerDetail");
        String minSum = r.param("minSum");
        String maxSum = r.param("maxSum");
        String minTime = r.param("minTime");
        String maxTime = r.param("maxTime");
        String billNumber = r.param("billNumber");
        String month = format(new Date(), "yyyy-MM");
        Predicate<JsonObject> filter = b -> {
            String day = str(b, "time").substring(0, 10);
            BigDecimal amount = new BigDecimal(str(b, "amount")).abs();
            return userId.equals(str(b, "userId"))
                    && (empty(consumerType) || consumerType.equals(income(b) ? "0" : "1"))
                    && (empty(detail) || detail.equals(tag(b)))
                    && (empty(minSum) || amount.compareTo(new BigDecimal(minSum)) >= 0)
                    && (empty(maxSum) || amount.compareTo(new BigDecimal(maxSum)) <= 0)
                    && (!empty(minTime) || !empty(maxTime) || day.startsWith(month))
                    && (empty(minTime) || day.compareTo(minTime) >= 0)
                    && (empty(maxTime) || day.compareTo(maxTime) <= 0)
                    && (empty(billNumber) || billNumber.equals(str(b, "mailNo")) || billNumber.equals(str(b, "tradeNo")));
        };
        List<JsonObject> rows = store.find("bills", filter);
        rows.sort(Comparator.comparing((JsonObject b) -> str(b, "time")).reversed());
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (JsonObject b : rows) {
            BigDecimal amount = new BigDecimal(str(b, "amount"));
            if (amount.signum() >= 0) {
                in = in.add(amount);
            } else {
                out = out.add(amount.negate());
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<JsonObject> shown = page(rows, r.param("pageNum"), r.param("pageSize"));
        for (JsonObject b : shown) {
            list.add(bill(b));
        }
        Map<String, Object> billInfo = new LinkedHashMap<>();
        billInfo.put("total", rows.size());
        billInfo.put("hasNextPage", number(r.param("pageNum"), 1) * number(r.param("pageSize"), 20) < rows.size());
        billInfo.put("list", list);
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("income", money(in));
        statistics.put("expend", money(out));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("billInfo", billInfo);
        answer.put("statistics", statistics);
        return answer;
    }

    /**
     * The month's income and expense, each split by tag, and the income and expense of the six
     * months up to that month.
     */
    private Object billChart(Request r) {
        String userId = required(r, "userId");
        String yearAndMonth = required(r, "yearAndMonth");
        List<JsonObject> bills = store.find("bills", b -> userId.equals(str(b, "userId")));
        Map<String, BigDecimal> inMap = new TreeMap<>();
        Map<String, BigDecimal> outMap = new TreeMap<>();
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (JsonObject b : bills) {
            if (!str(b, "time").startsWith(yearAndMonth)) {
                continue;
            }
            BigDecimal amount = new BigDecimal(str(b, "amount")).abs();
            Map<String, BigDecimal> map = income(b) ? inMap : outMap;
            map.merge(tag(b), amount, BigDecimal::add);
            if (income(b)) {
                in = in.add(amount);
            } else {
                out = out.add(amount);
            }
        }
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM").parse(yearAndMonth));
        } catch (java.text.ParseException e) {
            throw new Failure("2000", "参数错误：yearAndMonth");
        }
        c.add(Calendar.MONTH, -5);
        List<String> months = new ArrayList<>();
        List<String> incomes = new ArrayList<>();
        List<String> expends = new ArrayList<>();
        for (int i = 0; i < 6; i++, c.add(Calendar.MONTH, 1)) {
            String month = format(c.getTime(), "yyyy-MM");
            BigDecimal mi = BigDecimal.ZERO;
            BigDecimal mo = BigDecimal.ZERO;
            for (JsonObject b : bills) {
                if (str(b, "time").startsWith(month)) {
                    BigDecimal amount = new BigDecimal(str(b, "amount"));
                    if (amount.signum() >= 0) {
                        mi = mi.add(amount);
                    } else {
                        mo = mo.add(amount.negate());
                    }
                }
            }
            months.add(month);
            incomes.add(money(mi));
            expends.add(money(mo));
        }
        Map<String, List<String>> graph = new LinkedHashMap<>();
        graph.put("month", months);
        graph.put("income", incomes);
        graph.put("expend", expends);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("income", money(in));
        answer.put("expend", money(out));
        answer.put("pieChartIncomeMap", moneys(inMap));
        answer.put("pieChartExpendMap", moneys(outMap));
        answer.put("linearGraph", graph);
        return answer;
    }

    // ---- top-up, withdraw, pay password, Alipay binding ----

    private JsonObject wallet(Request r) {
        String userId = required(r, "userId");
        String userType = required(r, "userType");
        JsonObject wallet = store.first("wallets", w -> userId.equals(str(w, "userId")) && userType.equals(str(w, "userType")));
        if (wallet == null) {
            throw new Failure("2004", "钱包不存在");
        }
        return wallet;
    }

    /**
     * A top-up order for the payment channel, unpaid: the balance changes only once the payment
     * is confirmed, which this stand-in never does by itself.
     */
    private Object recharge(Request r) {
        wallet(r);
        BigDecimal amount = amount(r);
        String channel = required(r, "payChannel");
        String tradeNo = "R" + store.nextId();
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeNo", tradeNo);
        trade.addProperty("userId", r.param("userId"));
        trade.addProperty("kind", "recharge");
        trade.addProperty("totalAmount", money(amount));
        trade.addProperty("payChannel", channel);
        trade.addProperty("status", "WAIT_PAY");
        trade.addProperty("createTime", format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        synchronized (store) {
            store.table("trades").add(trade);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("outTradeNo", tradeNo);
        answer.put("body", "out_trade_no=" + tradeNo + "&total_amount=" + money(amount) + "&subject=钱包充值");
        answer.put("qrCode", r.baseUrl + "qr/" + tradeNo);
        return answer;
    }

    /**
     * face-pay/payment/status/{tradeNo}: the top-up's state as the QR screen reads it, "1" while
     * unpaid, "2" once paid.
     */
    private Object tradeStatus(Request r) {
        String tradeNo = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject trade = store.first("trades", t -> tradeNo.equals(str(t, "tradeNo")) && "recharge".equals(str(t, "kind")));
        if (trade == null) {
            throw new Failure("2009", "交易不存在");
        }
        return "SUCCESS".equals(str(trade, "status")) ? "2" : "1";
    }

    /**
     * A withdrawal to the bound Alipay account: the pay password (1003 with the count of wrong
     * tries, 1007 after five within half an hour), the single limit, one a day, and the balance are checked; then the
     * balance drops and a "提现" bill is written.
     */
    private Object cash(Request r) {
        synchronized (store) {
            JsonObject wallet = wallet(r);
            String userId = r.param("userId");
            long tried = System.currentTimeMillis();
            int errors = wallet.has("pswErrors") && tried - wallet.get("pswErrorTime").getAsLong() < PSW_LOCK_MILLIS
                    ? wallet.get("pswErrors").getAsInt() : 0;
            if (errors >= PSW_TRIES) {
                throw new Failure("1007", "支付密码已错误" + PSW_TRIES + "次，请30分钟后重试");
            }
            if (!required(r, "password").equals(str(wallet, "payPassword"))) {
                wallet.addProperty("pswErrors", ++errors);
                wallet.addProperty("pswErrorTime", tried);
                if (errors >= PSW_TRIES) {
                    throw new Failure("1007", "支付密码已错误" + PSW_TRIES + "次，请30分钟后重试");
                }
                throw new Failure("1003", "支付密码错误" + errors + "次");
            }
            wallet.remove("pswErrors");
            wallet.remove("pswErrorTime");
            BigDecimal amount = amount(r);
            if (amount.compareTo(MAX_CASH) > 0) {
                throw new Failure("1004", "单次提现额度为1000元");
            }
            JsonObject account = store.first("payAccounts", a -> userId.equals(str(a, "userId")) && "3".equals(str(a, "type")));
            if (account == null) {
                throw new Failure("1005", "请先绑定支付宝");
            }
            String today = format(new Date(), "yyyy-MM-dd");
            if (!store.find("trades", t -> userId.equals(str(t, "userId")) && "cash".equals(str(t, "kind"))
                    && str(t, "createTime").startsWith(today)).isEmpty()) {
                throw new Failure("1006", "单日最多提现1次");
            }
            BigDecimal balance = new BigDecimal(str(wallet, "balance"));
            if (balance.compareTo(amount) < 0) {
                throw new Failure("1008", "余额不足");
            }
            wallet.addProperty("balance", money(balance.subtract(amount)));
            String now = format(new Date(), "yyyy-MM-dd HH:mm:ss");
            String tradeNo = "C" + store.nextId();
            JsonObject trade = new JsonObject();
            trade.addProperty("tradeNo", tradeNo);
            trade.addProperty("userId", userId);
            trade.addProperty("kind", "cash");
            trade.addProperty("totalAmount", money(amount));
            trade.addProperty("status", "SUCCESS");
            trade.addProperty("payChannel", "ALIPAY");
            trade.addProperty("payeeAccount", str(account, "email"));
            trade.addProperty("payeeRealname", str(account, "realName"));
            trade.addProperty("createTime", now);
            trade.addProperty("modifyTime", now);
            store.table("trades").add(trade);
            JsonObject bill = new JsonObject();
            bill.addProperty("userId", userId);
            bill.addProperty("time", now);
            bill.addProperty("amount", amount.negate().toPlainString());
            bill.addProperty("title", "提现");
            bill.addProperty("tradeNo", tradeNo);
            store.table("bills").add(bill);
            return trade;
        }
    }

    /** status "1" when the wallet has a pay password. */
    private Object passwordStatus(Request r) {
        Map<String, String> status = new LinkedHashMap<>();
        status.put("status", empty(str(wallet(r), "payPassword")) ? "0" : "1");
        return status;
    }

    /** face-pay/query/bindAccount/{userId}/{type}: the bound account, or no data. */
    private Object bindAccount(Request r) {
        String[] seg = r.path.split("/");
        if (seg.length < 6) {
            throw new Failure("2003", "参数错误");
        }
        return store.first("payAccounts", a -> seg[4].equals(str(a, "userId")) && seg[5].equals(str(a, "type")));
    }

    // ---- helpers ----

    private static BigDecimal amount(Request r) {
        try {
            BigDecimal amount = new BigDecimal(required(r, "totalAmount"));
            if (amount.signum() <= 0) {
                throw new Failure("2008", "金额错误");
            }
            return amount;
        } catch (NumberFormatException e) {
            throw new Failure("2008", "金额错误");
        }
    }

    /** The rows whose date field's day lies in from..to (yyyy-MM-dd, both included). */
    private static List<JsonObject> inRange(List<JsonObject> rows, String field, String from, String to) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject o : rows) {
            String day = str(o, field).substring(0, 10);
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                in.add(o);
            }
        }
        return in;
    }

    /** Rows grouped by the first length characters of the field (10 a day, 7 a month), in order. */
    private static Map<String, List<JsonObject>> group(List<JsonObject> rows, String field, int length) {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject o : rows) {
            groups.computeIfAbsent(str(o, field).substring(0, length), k -> new ArrayList<>()).add(o);
        }
        return groups;
    }

    private static <T> List<T> page(List<T> rows, String pageNum, String pageSize) {
        int size = number(pageSize, rows.size() == 0 ? 1 : rows.size());
        int from = (number(pageNum, 1) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : rows) {
            sum = sum.add(new BigDecimal(str(o, field)));
        }
        return sum;
    }

    private static Map<String, String> moneys(Map<String, BigDecimal> sums) {
        Map<String, String> map = new LinkedHashMap<>();
        sums.forEach((k, v) -> map.put(k, money(v)));
        return map;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A day given as yyyyMMdd or yyyy-MM-dd, as yyyy-MM-dd. */
    private static String day(String value) {
        String digits = value == null ? "" : value.replace("-", "");
        if (!digits.matches("\\d{8}")) {
            throw new Failure("2000", "日期错误：" + value);
        }
        return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6);
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return format(c.getTime(), "yyyy-MM-dd");
    }

    /** The last n months (yyyy-MM), oldest first, this one last. */
    private static List<String> lastMonths(int n) {
        List<String> months = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -(n - 1));
        for (int i = 0; i < n; i++, c.add(Calendar.MONTH, 1)) {
            months.add(format(c.getTime(), "yyyy-MM"));
        }
        return months;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static int number(String value, int otherwise) {
        try {
            return empty(value) ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (empty(value)) {
            throw new Failure("2000", "缺少参数：" + name);
        }
        return value;
    }
}

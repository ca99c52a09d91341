package cn.jaldavo.sxz.server.handlers;

import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.BackEnd.Failure;
import cn.jaldavo.sxz.server.Request;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * The orders part's answers: the courier's pickup orders (list, search, detail), creating them
 * (with the freight quote), changing, binding a waybill, extra packages, cancelling, the pickup
 * window, transfers with their history, real-name sends, payments and safe call numbers.
 * Orders live in the "orders" table; billCodeStatus is "0" open, "1" done, "2" cancelled.
 */
public class OrderHandlers {

    private final Store store;

    public OrderHandlers(Store store) {
        this.store = store;
    }

    public void register(BackEnd.Routes routes) {
        routes.get("/face-sxz-collect/order/getOrderList", this::orderList);
        routes.link("SXZ_ORDER_LIST", this::orderList);
        routes.get("/face-sxz-collect/order/queryOrderList", this::search);
        routes.link("SXZ_ORDER_DETAIL", r -> detail(required(r, "orderId")));
        routes.get("/face-sxz-collect/order/getOrderDetail", r -> detail(required(r, "orderId")));
        routes.get("/face-sxz-collect/order/getBasicOrderInfo", r -> detail(required(r, "orderId")));
        routes.post("/face-sxz-collect/order/add", this::create);
        routes.post("/face-sxz-collect/order/update", this::update);
        routes.post("/face-sxz-collect/order/bind", this::bind);
        routes.get("/face-sxz-collect/order/updateRealFeeByOrderId", this::realFee);
        routes.get("/face-sxz-collect/order/updateFetchDate", this::fetchDate);
        routes.post("/face-kdzs/order/cancel", this::cancel);
        routes.post("/face-sxz-collect/order/uploadPickUpImage", this::uploadPickUpImage);
        routes.get("/face-sxz-collect/order/getPickUpImage", r -> {
            JsonObject o = order(required(r, "orderId"));
            // No photo yet: an empty link, which leaves the screen offering the upload.
            return str(o, "pickUpImage") == null ? "" : r.baseUrl + "files/" + str(o, "pickUpImage");
        });
        routes.post("/face-sxz-collect/transfer/add", this::transfer);
        routes.post("/face-kdzs/get/freightLimitationList", this::freightList);
        routes.get("/face-sxz-collect/order/multiPackageAdd", this::multiPackage);
        routes.post("/face-sxz-collect/order/sendBill/*", r -> {
            order(lastSegment(r)).addProperty("billSentOn", now());
            return "发送成功";
        });
        routes.post("/sto-security-mobile/safeNo/getSafeNo", this::safeNo);
        routes.get("/face-sxz-collect/transfer/getList", this::transfers);
        // Called with the full URL ("type:full"), which carries no courier token.
        routes.open("POST", "/face-order/sxz/order/parseOrderInfoFile", this::parseExcel);
        routes.post("/face-sxz/realSend/batchRealAuth", this::realAuth);
        routes.get("/face-sxz/realSend/getRealAuthRecord", this::realAuthRecords);
        routes.get("/face-sxz/realSend/getRealNameInfoByAYD", this::anYiDi);
        routes.post("/face-sxz/realSend/waybill/individual", this::realSendWaybills);
        routes.post("/face-sxz/pay/app/combine", r -> pay(r, r.json().getAsJsonArray("payOrders")));
        routes.post("/face-sxz/pay/app/noOrder/combine", r -> pay(r, single(r.json())));
        routes.post("/face-sxz/pay/app/cmb/prePay", this::cmbPrePay);
        routes.get("/face-sxz/pay/barCode/query/*", r -> paid(lastSegment(r)));
        routes.get("/face-sxz/pay/cmb/query/*", r -> {
            paid(lastSegment(r));
            return "SUC0000";
        });
    }

    /**
     * The receivers of an Excel sheet (.xlsx): a header row names the columns (姓名, 手机/电话,
     * 地址, 物品, 重量); the address is split by the known regions.
     */
    private Object parseExcel(Request r) {
        Request.Part file = r.parts.get("file");
        if (file == null) {
            throw new Failure("1001", "缺少文件");
        }
        List<List<String>> rows = Xlsx.rows(file.bytes);
        if (rows.size() < 2) {
            throw new Failure("3004", "表格没有数据");
        }
        List<String> head = rows.get(0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (List<String> row : rows.subList(1, rows.size())) {
            Map<String, Object> rec = new LinkedHashMap<>();
            String address = "";
            for (int i = 0; i < head.size() && i < row.size(); i++) {
                String h = head.get(i);
                String v = row.get(i);
                if (h.contains("姓名")) {
                    rec.put("receiverName", v);
                } else if (h.contains("手机") || h.contains("电话")) {
                    rec.put("receiverMobile", v);
                } else if (h.contains("地址")) {
                    address = v;
                } else if (h.contains("物品")) {
                    rec.put("goodsTypeCode", v);
                } else if (h.contains("重量")) {
                    rec.put("weight", v);
                }
            }
            for (JsonElement e : store.table("regions")) {
                JsonObject g = e.getAsJsonObject();
                if (address.contains(str(g, "district")) && address.contains(str(g, "city"))) {
                    rec.put("receiverProv", str(g, "province"));
                    rec.put("receiverProvCode", str(g, "provinceId"));
                    rec.put("receiverCity", str(g, "city"));
                    rec.put("receiverCityCode", str(g, "cityId"));
                    rec.put("receiverArea", str(g, "district"));
                    rec.put("receiverAreaCode", str(g, "districtId"));
                    address = address.substring(address.indexOf(str(g, "district")) + str(g, "district").length());
                    break;
                }
            }
            rec.put("receiverAddress", address);
            rec.put("payMode", "1");
            list.add(rec);
        }
        return list;
    }

    /** Keeps the sender's real name and marks the orders as verified. */
    private Object realAuth(Request r) {
        JsonObject body = r.json();
        for (String key : new String[]{"name", "valididcardType", "valididcardCode"}) {
            required(r, key);
        }
        JsonObject person = store.first("realNames", n -> str(body, "mobile") != null && str(body, "mobile").equals(str(n, "mobile")));
        if (person == null) {
            person = new JsonObject();
            store.table("realNames").add(person);
        }
        for (String key : new String[]{"name", "mobile", "valididcardType", "valididcardCode", "sex", "addressDetailed"}) {
            copy(body, key, person, key);
        }
        person.addProperty("mobilephone", str(body, "mobile"));
        for (JsonElement no : body.getAsJsonArray("orderNoList")) {
            JsonObject o = store.first("orders", x -> no.getAsString().equals(str(x, "orderId")));
            if (o != null) {
                o.addProperty("isAuth", "1");
                JsonObject record = new JsonObject();
                record.addProperty("name", str(body, "name"));
                record.addProperty("mailNo", str(o, "billCode") == null ? str(o, "orderId") : str(o, "billCode"));
                record.addProperty("status", "1");
                record.addProperty("sysCreatetime", now());
                store.table("realNameRecords").add(record);
            }
        }
        return "实名成功";
    }

    /** Keeps the sender's real name and records it for each waybill sent. */
    private Object realSendWaybills(Request r) {
        JsonObject body = r.json();
        for (String key : new String[]{"name", "mobile", "valididcardType", "valididcardCode"}) {
            required(r, key);
        }
        JsonArray mails = body.getAsJsonArray("mailList");
        if (mails == null || mails.size() == 0) {
            throw new Failure("1001", "缺少参数：mailList");
        }
        JsonObject person = store.first("realNames", n -> str(body, "mobile").equals(str(n, "mobile")));
        if (person == null) {
            person = new JsonObject();
            store.table("realNames").add(person);
        }
        for (String key : new String[]{"name", "mobile", "valididcardType", "valididcardCode", "addressDetailed"}) {
            copy(body, key, person, key);
        }
        for (JsonElement e : mails) {
            JsonObject record = new JsonObject();
            record.addProperty("name", str(body, "name"));
            record.addProperty("mailNo", str(e.getAsJsonObject(), "waybillNo"));
            record.addProperty("internalsName", str(e.getAsJsonObject(), "internalsName"));
            record.addProperty("status", "1");
            record.addProperty("sysCreatetime", now());
            store.table("realNameRecords").add(record);
        }
        return "实名成功";
    }

    /**
     * The real name behind a sender's AnYiDi QR code (the "aydCode" of a real-name row), for the
     * waybill it is shown for.
     */
    private Object anYiDi(Request r) {
        String code = required(r, "qrcode");
        required(r, "mailNo");
        JsonObject person = store.first("realNames", n -> code.equals(str(n, "aydCode")));
        if (person == null) {
            throw new Failure("3404", "安易递二维码无效");
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("name", str(person, "name"));
        res.put("card_type", "身份证");
        res.put("sid", str(person, "valididcardCode"));
        res.put("sex", str(person, "sex"));
        res.put("phone", str(person, "mobile"));
        res.put("address", str(person, "addressDetailed"));
        return res;
    }

    /** The real-name records, newest first, optionally by the waybill no.'s last four digits. */
    private Object realAuthRecords(Request r) {
        String four = r.param("mailNoAfterFour");
        List<JsonObject> rows = store.find("realNameRecords", x -> empty(four) || String.valueOf(str(x, "mailNo")).endsWith(four));
        List<JsonObject> list = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            list.add(rows.get(i));
        }
        Map<String, Object> records = new LinkedHashMap<>();
        records.put("total", list.size());
        records.put("list", list);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("total", list.size());
        res.put("fail", 0);
        res.put("records", records);
        return res;
    }

    /*
     * Payment stands in for Alipay and the bank: cash is taken at once; a QR payment waits as
     * "unpaid" in the payments table, and a payer's bar code pays only when a test has put it in
     * that table as paid.
     */
    private Object pay(Request r, JsonArray orders) {
        if (orders == null || orders.size() == 0) {
            throw new Failure("1001", "缺少参数：payOrders");
        }
        JsonObject first = orders.get(0).getAsJsonObject();
        String channel = String.valueOf(str(first, "payChannel"));
        String authCode = str(first, "authCode");
        String tradeNo = "T" + store.nextId();
        if (authCode != null) {
            JsonObject code = store.first("payments", p -> authCode.equals(str(p, "authCode")));
            if (code == null || !"paid".equals(str(code, "status"))) {
                throw new Failure("4001", "用户未支付");
            }
        }
        boolean paidNow = "CASH".equals(channel) || authCode != null;
        JsonObject payment = new JsonObject();
        payment.addProperty("tradeNo", tradeNo);
        payment.addProperty("channel", channel);
        payment.addProperty("status", paidNow ? "paid" : "unpaid");
        JsonArray orderNos = new JsonArray();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (!empty(str(o, "orderNo"))) {
                orderNos.add(str(o, "orderNo"));
            }
        }
        payment.add("orderNos", orderNos);
        payment.addProperty("totalAmount", str(first, "totalAmount"));
        store.table("payments").add(payment);
        if (paidNow) {
            markPaid(payment);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("out_trade_no", tradeNo);
        body.put("qr_code", paidNow ? null : "https://qr.pay.example/" + tradeNo);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("body", body);
        res.put("encode", "https://qr.cmb.example/pay?orderNo=" + tradeNo);
        return res;
    }

    private static JsonArray single(JsonObject body) {
        JsonArray one = new JsonArray();
        one.add(body);
        return one;
    }

    private Object cmbPrePay(Request r) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", required(r, "orderNo"));
        order.addProperty("totalAmount", required(r, "totalAmount"));
        order.addProperty("payChannel", "CMBCHINA_QR");
        pay(r, single(order));
        return "https://qr.cmb.example/pay";
    }

    /** A payment's state: success once paid, else the not-paid error the poll retries on. */
    private Object paid(String tradeNo) {
        JsonObject payment = store.first("payments", p -> tradeNo.equals(str(p, "tradeNo"))
                || String.valueOf(p.get("orderNos")).contains("\"" + tradeNo + "\""));
        if (payment == null) {
            throw new Failure("3404", "交易不存在");
        }
        if (!"paid".equals(str(payment, "status"))) {
            throw new Failure("4001", "用户未支付");
        }
        markPaid(payment);
        return "支付成功";
    }

    private void markPaid(JsonObject payment) {
        for (JsonElement no : payment.getAsJsonArray("orderNos")) {
            JsonObject o = store.first("orders", x -> no.getAsString().equals(str(x, "orderId")));
            if (o != null) {
                o.addProperty("payStatus", "1");
                o.addProperty("payChannel", str(payment, "channel"));
            }
        }
    }

    private static String lastSegment(Request r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    /**
     * The quoted freight from the origin to each destination for its weight, by the province
     * lines: the first kilo at the line's initial price, each further (started) kilo at its
     * continued price; the answer's price is their sum.
     */
    private Object freightList(Request r) {
        JsonObject body = r.json();
        String from = required(r, "originProvince");
        JsonArray destinations = body.getAsJsonArray("list");
        if (destinations == null || destinations.size() == 0) {
            throw new Failure("1001", "缺少参数：list");
        }
        JsonArray list = new JsonArray();
        double sum = 0;
        for (JsonElement e : destinations) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            String to = String.valueOf(str(d, "destinationProvince"));
            JsonObject line = store.first("freightLines", l -> from.equals(str(l, "originProvince")) && to.equals(str(l, "destinationProvince")));
            if (line == null) {
                throw new Failure("2001", "暂无该线路时效");
            }
            double weight = empty(str(d, "ykg")) ? 1 : Double.parseDouble(str(d, "ykg"));
            double price = line.get("initialUnitPrice").getAsDouble()
                    + Math.max(0, Math.ceil(weight - 1)) * line.get("continuedWeightPrice").getAsDouble();
            copy(body, "originProvince", d, "originProvince");
            copy(body, "originCity", d, "originCity");
            copy(body, "originDistrict", d, "originDistrict");
            d.addProperty("price", String.format("%.2f", price));
            list.add(d);
            sum += price;
        }
        JsonObject res = new JsonObject();
        copy(body, "originProvince", res, "originProvince");
        copy(body, "originCity", res, "originCity");
        copy(body, "originDistrict", res, "originDistrict");
        res.addProperty("price", String.format("%.2f", sum));
        res.add("list", list);
        return res;
    }

    /** Adds count packages to an open order, each its own order; answers all the order's packages. */
    private Object multiPackage(Request r) {
        JsonObject parent = openOrder(required(r, "orderId"));
        int count = number(r.param("count"), 0);
        if (count < 1) {
            throw new Failure("1001", "缺少参数：count");
        }
        List<JsonObject> packages = new ArrayList<>();
        packages.add(listRow(parent));
        for (int i = 0; i < count; i++) {
            JsonObject o = parent.deepCopy();
            o.addProperty("orderId", "OD" + store.nextId());
            o.addProperty("parentOrderId", str(parent, "orderId"));
            o.remove("billCode");
            o.addProperty("printCount", "0");
            o.addProperty("orderDate", now());
            store.table("orders").add(o);
            packages.add(listRow(o));
        }
        return packages;
    }

    /** A virtual number that reaches the mobile for this order, kept while the order lives. */
    private Object safeNo(Request r) {
        String mobile = required(r, "mobile");
        String orderNo = String.valueOf(r.param("orderNo"));
        JsonObject bound = store.first("safeNos", n -> mobile.equals(str(n, "mobile")) && orderNo.equals(str(n, "orderNo")));
        if (bound == null) {
            bound = new JsonObject();
            bound.addProperty("mobile", mobile);
            bound.addProperty("orderNo", orderNo);
            bound.addProperty("safeNo", String.format("170%08d", store.table("safeNos").size() + 1));
            store.table("safeNos").add(bound);
        }
        return str(bound, "safeNo");
    }

    /** The courier's orders in one state ("" all), newest first, a page at a time. */
    private Object orderList(Request r) {
        String empCode = required(r, "empCode");
        String status = r.param("status");
        String payStatus = r.param("payStatus");
        List<JsonObject> rows = store.find("orders", o -> empCode.equals(str(o, "empCode"))
                && (empty(status) || status.equals(str(o, "billCodeStatus")))
                && (empty(payStatus) || payStatus.equals(empty(str(o, "payStatus")) ? "0" : str(o, "payStatus"))));
        rows.sort((a, b) -> String.valueOf(str(b, "orderDate")).compareTo(String.valueOf(str(a, "orderDate"))));
        int pageNum = number(r.param("pageNum"), 1);
        int pageSize = number(r.param("pageSize"), 20);
        List<JsonObject> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < rows.size() && i < pageNum * pageSize; i++) {
            page.add(listRow(rows.get(i)));
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("list", page);
        res.put("totalNum", String.valueOf(rows.size()));
        return res;
    }

    /** Search by waybill no. (0), mobile (1), pickup code (2) or sender name (3). */
    private Object search(Request r) {
        String empCode = required(r, "empCode");
        String content = required(r, "content");
        String field;
        switch (String.valueOf(r.param("searchType"))) {
            case "0": field = "billCode"; break;
            case "2": field = "orderId"; break;
            case "3": field = "senderName"; break;
            default: field = "senderMobile";
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.find("orders", o -> empCode.equals(str(o, "empCode"))
                && String.valueOf(str(o, field)).contains(content))) {
            rows.add(listRow(o));
        }
        return rows;
    }

    /**
     * The order with its amounts, as the back end always gives them ("0" when unset), and the
     * sender under the detail's names and the courier who holds it as its assigned courier.
     */
    private Object detail(String orderId) {
        JsonObject o = order(orderId).deepCopy();
        copy(o, "senderName", o, "sendName");
        copy(o, "senderMobile", o, "sendMobile");
        copy(o, "empCode", o, "assignManCode");
        for (String key : new String[]{"rewardPrice", "volumeWeight", "weight", "tranFee", "estimatePrice", "length", "width", "height"}) {
            if (empty(str(o, key))) {
                o.addProperty(key, "0");
            }
        }
        return o;
    }

    /** One order a receiver; the sender and pickup window are shared. */
    private Object create(Request r) {
        JsonObject body = r.json();
        String empCode = required(r, "empCode");
        for (String key : new String[]{"senderName", "senderMobile", "senderAddress"}) {
            required(r, key);
        }
        JsonArray receivers = new JsonParser().parse(required(r, "receiver")).getAsJsonArray();
        if (receivers.size() == 0) {
            throw new Failure("3001", "请添加收件人");
        }
        String now = now();
        List<Map<String, Object>> results = new ArrayList<>();
        for (JsonElement e : receivers) {
            JsonObject rec = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("orderId", "OD" + store.nextId());
            o.addProperty("empCode", empCode);
            o.addProperty("billCodeStatus", "0");
            o.addProperty("status", "未完成");
            o.addProperty("orderDate", now);
            o.addProperty("orderSource", str(body, "orderSource") == null ? "业务员下单" : str(body, "orderSource"));
            o.addProperty("senderName", str(body, "senderName"));
            o.addProperty("senderMobile", str(body, "senderMobile"));
            o.addProperty("sendProv", str(body, "senderProv"));
            o.addProperty("sendCity", str(body, "senderCity"));
            o.addProperty("sendArea", str(body, "senderArea"));
            o.addProperty("sendAddress", str(body, "senderAddress"));
            o.addProperty("fetchStartDate", str(body, "fetchBeginTime"));
            o.addProperty("fetchEndDate", str(body, "fetchEndTime"));
            o.addProperty("recName", str(rec, "receiverName"));
            o.addProperty("recMobile", str(rec, "receiverMobile"));
            o.addProperty("recProv", str(rec, "receiverProv"));
            o.addProperty("recCity", str(rec, "receiverCity"));
            o.addProperty("recArea", str(rec, "receiverArea"));
            o.addProperty("recAddress", str(rec, "receiverAddress"));
            o.addProperty("goodsType", str(rec, "goodsTypeCode"));
            o.addProperty("weight", str(rec, "weight"));
            o.addProperty("productType", str(rec, "productType"));
            o.addProperty("payType", payType(str(rec, "payMode")));
            o.addProperty("monthCustomer", str(rec, "customerCode"));
            o.addProperty("toPayMent", str(rec, "toPayment"));
            o.addProperty("estimatePrice", str(rec, "estimatePrice"));
            o.addProperty("printCount", "0");
            store.table("orders").add(o);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("receiverId", str(rec, "receiverId"));
            result.put("receiverName", str(rec, "receiverName"));
            result.put("name", str(rec, "receiverName"));
            result.put("phone", str(rec, "receiverMobile"));
            result.put("address", str(rec, "receiverAddress"));
            result.put("orderId", str(o, "orderId"));
            result.put("status", "1");
            result.put("message", "下单成功");
            results.add(result);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("resultList", results);
        res.put("success", results.size());
        res.put("fail", 0);
        return res;
    }

    /** Changes the sender, receiver, fee, weight, payment and product of an open order. */
    private Object update(Request r) {
        JsonObject o = openOrder(required(r, "orderId"));
        JsonObject body = r.json();
        String[][] names = {{"senderName", "senderName"}, {"senderMobile", "senderMobile"}, {"senderProv", "sendProv"},
                {"senderCity", "sendCity"}, {"senderArea", "sendArea"}, {"senderAddress", "sendAddress"},
                {"receiverName", "recName"}, {"receiverMobile", "recMobile"}, {"receiverProv", "recProv"},
                {"receiverCity", "recCity"}, {"receiverArea", "recArea"}, {"receiverAddress", "recAddress"},
                {"goodsPayment", "goodsPayMent"}};
        for (String[] name : names) {
            if (!empty(str(body, name[0]))) {
                copy(body, name[0], o, name[1]);
            }
        }
        copy(body, "weight", o, "weight");
        copy(body, "weight", o, "volumeWeight");
        copy(body, "realPrice", o, "tranFee");
        copy(body, "toPayment", o, "toPayMent");
        copy(body, "customerCode", o, "monthCustomer");
        copy(body, "productType", o, "productType");
        copy(body, "rewardPrice", o, "rewardPrice");
        if (str(body, "payMode") != null) {
            o.addProperty("payType", payType(str(body, "payMode")));
        }
        return "更新成功";
    }

    /** Binding a waybill no. completes the pickup. */
    private Object bind(Request r) {
        JsonObject o = openOrder(required(r, "orderId"));
        o.addProperty("billCode", required(r, "waybillNo"));
        o.addProperty("billCodeStatus", "1");
        o.addProperty("status", "已完成");
        o.addProperty("bindBillCodeDate", now());
        return "绑定成功";
    }

    /** A done order's freight, until it is paid (a to-pay order owes the same). */
    private Object realFee(Request r) {
        JsonObject o = order(required(r, "orderId"));
        if ("1".equals(str(o, "payStatus"))) {
            throw new Failure("3003", "订单已支付，不能修改运费");
        }
        o.addProperty("tranFee", required(r, "realFee"));
        if ("到付".equals(str(o, "payType"))) {
            o.addProperty("toPayMent", str(o, "tranFee"));
        }
        return "修改成功";
    }

    private Object fetchDate(Request r) {
        JsonObject o = openOrder(required(r, "orderId"));
        o.addProperty("fetchStartDate", required(r, "beginTime"));
        o.addProperty("fetchEndDate", required(r, "endTime"));
        return "修改成功";
    }

    private Object cancel(Request r) {
        JsonObject o = openOrder(required(r, "orderId"));
        o.addProperty("billCodeStatus", "2");
        o.addProperty("status", "已取消");
        o.addProperty("cancelReason", required(r, "cancelReason"));
        return "取消成功";
    }

    /** The pickup receipt photo (base64) completes an eBay order. */
    private Object uploadPickUpImage(Request r) {
        JsonObject o = order(required(r, "orderId"));
        byte[] image = java.util.Base64.getMimeDecoder().decode(required(r, "imgBase64"));
        o.addProperty("pickUpImage", store.putFile(image));
        o.addProperty("billCodeStatus", "1");
        o.addProperty("status", "已完成");
        return "上传成功";
    }

    /** Type 1 hands the order to another courier; type 2 sends it back to the site. */
    private Object transfer(Request r) {
        JsonObject o = openOrder(required(r, "orderNo"));
        String type = required(r, "type");
        String from = required(r, "createUserCode");
        String reason = required(r, "reason");
        JsonObject t = new JsonObject();
        t.addProperty("orderNo", str(o, "orderId"));
        t.addProperty("type", type);
        t.addProperty("reason", reason);
        t.addProperty("createUserCode", from);
        t.addProperty("createUserName", from.equals(str(store.courier(), "code")) ? str(store.courier(), "realName") : from);
        t.addProperty("createOn", now());
        if ("1".equals(type)) {
            String to = required(r, "toEmployeeCode");
            if (to.equals(from)) {
                throw new Failure("3002", "不能转给自己");
            }
            t.addProperty("toEmployeeCode", to);
            t.addProperty("toEmployeeName", r.param("toEmployeeName"));
            o.addProperty("empCode", to);
        } else {
            o.addProperty("empCode", "");
            o.addProperty("billCodeStatus", "2");
            o.addProperty("status", "已打回");
        }
        store.table("transfers").add(t);
        return "操作成功";
    }

    /** Flag 1: mine to others; 2: others to me; 3: sent back to the site. */
    private Object transfers(Request r) {
        String empCode = required(r, "empCode");
        String flag = required(r, "flag");
        Predicate<JsonObject> filter;
        if ("2".equals(flag)) {
            filter = t -> "1".equals(str(t, "type")) && empCode.equals(str(t, "toEmployeeCode"));
        } else if ("3".equals(flag)) {
            filter = t -> "2".equals(str(t, "type")) && empCode.equals(str(t, "createUserCode"));
        } else {
            filter = t -> "1".equals(str(t, "type")) && empCode.equals(str(t, "createUserCode"));
        }
        List<JsonObject> rows = store.find("transfers", filter);
        int pageNum = number(r.param("pageNum"), 1);
        int pageSize = number(r.param("pageSize"), 20);
        List<JsonObject> page = new ArrayList<>();
        for (int i = rows.size() - 1 - (pageNum - 1) * pageSize; i >= 0 && page.size() < pageSize; i--) {
            page.add(rows.get(i));
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("list", page);
        return res;
    }

    private JsonObject order(String orderId) {
        JsonObject o = store.first("orders", x -> orderId.equals(str(x, "orderId")));
        if (o == null) {
            throw new Failure("3404", "订单不存在");
        }
        return o;
    }

    private JsonObject openOrder(String orderId) {
        JsonObject o = order(orderId);
        if (!"0".equals(str(o, "billCodeStatus"))) {
            throw new Failure("3003", "订单已" + str(o, "status") + "，不能操作");
        }
        return o;
    }

    /** A row as the list shows it (the sender under the list's names). */
    private static JsonObject listRow(JsonObject o) {
        JsonObject row = o.deepCopy();
        copy(o, "sendProv", row, "senderProvince");
        copy(o, "sendCity", row, "senderCity");
        copy(o, "sendArea", row, "senderDistrict");
        copy(o, "sendAddress", row, "senderAddress");
        for (String key : new String[]{"rewardPrice", "volumeWeight", "weight", "tranFee"}) {
            if (empty(str(row, key))) {
                row.addProperty(key, "0");
            }
        }
        row.addProperty("systemTime", now());
        return row;
    }

    private static void copy(JsonObject from, String key, JsonObject to, String toKey) {
        if (str(from, key) != null) {
            to.addProperty(toKey, str(from, key));
        }
    }

    /** The pay mode codes of the order screens: 1 现付, 2 月结, 3 到付, 4 代收. */
    private static String payType(String payMode) {
        switch (String.valueOf(payMode)) {
            case "2": return "月结";
            case "3": return "到付";
            case "4": return "代收";
            default: return "现付";
        }
    }

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (empty(value)) {
            throw new Failure("1001", "缺少参数：" + name);
        }
        return value;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Reads the first sheet of an .xlsx file (a zip of XML parts) as rows of cell texts. */
    static final class Xlsx {

        static List<List<String>> rows(byte[] bytes) {
            Map<String, String> parts = new LinkedHashMap<>();
            try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
                for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = zip.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    parts.put(e.getName(), new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
                }
            } catch (java.io.IOException e) {
                throw new Failure("3005", "文件不是Excel表格");
            }
            String sheet = parts.get("xl/worksheets/sheet1.xml");
            if (sheet == null) {
                throw new Failure("3005", "文件不是Excel表格");
            }
            List<String> shared = new ArrayList<>();
            String strings = parts.getOrDefault("xl/sharedStrings.xml", "");
            java.util.regex.Matcher si = java.util.regex.Pattern.compile("<si>(.*?)</si>", java.util.regex.Pattern.DOTALL).matcher(strings);
            while (si.find()) {
                shared.add(text(si.group(1)));
            }
            List<List<String>> rows = new ArrayList<>();
            java.util.regex.Matcher row = java.util.regex.Pattern.compile("<row[^>]*>(.*?)</row>", java.util.regex.Pattern.DOTALL).matcher(sheet);
            java.util.regex.Pattern cell = java.util.regex.Pattern.compile("<c r=\"([A-Z]+)\\d+\"([^>]*?)(?:/>|>(.*?)</c>)", java.util.regex.Pattern.DOTALL);
            while (row.find()) {
                List<String> cells = new ArrayList<>();
                java.util.regex.Matcher c = cell.matcher(row.group(1));
                while (c.find()) {
                    int col = 0;
                    for (char ch : c.group(1).toCharArray()) {
                        col = col * 26 + (ch - 'A' + 1);
                    }
                    while (cells.size() < col - 1) {
                        cells.add("");
                    }
                    String body = c.group(3) == null ? "" : c.group(3);
                    String value = text(body.replaceAll("(?s)<f>.*?</f>", ""));
                    if (c.group(2).contains("t=\"s\"") && !value.isEmpty()) {
                        value = shared.get(Integer.parseInt(value));
                    }
                    cells.add(value);
                }
                rows.add(cells);
            }
            return rows;
        }

        private static String text(String xml) {
            return xml.replaceAll("<[^>]+>", "").replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&quot;", "\"").replace("&amp;", "&").trim();
        }
    }
}

package cn.jaldavo.sxz.server.handlers;

import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.BackEnd.Failure;
import cn.jaldavo.sxz.server.Request;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * Customers, delivery tasks, queries and messages: the courier's common customers, protocol
 * customers and their applications (examined here), the delivery task list, waybill details and
 * tracks, outlets by region, parcel lockers near a point, freight and ageing, three-segment codes,
 * bottom sheets and notices.
 */
public class CustomerHandlers {

    /** Delivery list scanType to the "state" of the deliveries table. */
    private static final Map<String, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put("710", "delivery");
        STATES.put("795", "signed");
        STATES.put("410", "problem");
        STATES.put("790", "collect");
    }

    private final Store store;

    public CustomerHandlers(Store store) {
        this.store = store;
    }

    public void register(BackEnd.Routes routes) {
        routes.get("/face-sxz/customer/normal/search", this::searchCustomers);
        routes.post("/face-sxz/customer/normal/create", r -> saveCustomer(r, false));
        routes.post("/face-sxz/customer/normal/update", r -> saveCustomer(r, true));
        routes.post("/face-sxz/customer/normal/delete", this::deleteCustomer);
        routes.get("/face-sxz/realSend/findByMobile", this::findByMobile);
        routes.get("/face-sxz/realSend/fuzzyQueryRealAuthInfo", this::findRealNames);
        routes.get("/face-sxz/protocol/customer/list", this::protocolCustomers);
        routes.get("/face-sxz/protocol/customer/detail", this::protocolCustomer);
        routes.get("/face-sxz/protocol/customer/applyList", this::applyList);
        routes.get("/face-sxz/protocol/customer/applyDetail", this::applyDetail);
        routes.post("/face-sxz/protocol/customer/create", this::apply);
        routes.post("/face-sxz/protocol/customer/check", this::check);
        routes.link("QUERY_DELIVERY_LIST", this::deliveryList);
        routes.link("SXZ_ORDER_DELIVERY_LIST", this::homeDeliveryList);
        routes.post("/face-sxz/voiceCall/send/action", this::contacted);
        routes.get("/face-sxz-dispatch/order/getDeliveryDetail", this::deliveryDetail);
        routes.get("/face-kdzs/order/getTraceListByWaybillNo", this::traces);
        routes.get("/face-app/basicInfo/searchOrganize", this::searchOrganize);
        routes.get("/face-app/basicInfo/fuzzySearchNearOrganizeAndFcbox", this::nearLockers);
        routes.open("GET", "/api/Order/GetPrintQrCodeUrl", this::qrCode);
        routes.get("/face-kdzs/get/freightLimitation", this::freightLimitation);
        routes.post("/face-bill/expressSheet/searchBigWordInfo", this::thirdCode);
        routes.get("/face-sxz/bottomBill/search", this::bottomSheets);
        routes.get("/face-sxz/bottomBill/searchByWaybillNumber", this::bottomSheetsByWaybill);
        routes.get("/face-push/push/notice/searchList", this::notices);
        routes.get("/face-push/push/notice/read", this::readNotice);
        routes.get("/face-push/push/notice/readAll", this::readAllNotices);
    }

    private String me() {
        return str(store.courier(), "code");
    }

    // ---- common customers ----

    /** The courier's customers whose name and phone contain the given texts, a page at a time. */
    private Object searchCustomers(Request r) {
        String name = nz(r.param("name"));
        String phone = nz(r.param("phone"));
        List<JsonObject> rows = store.find("customers", c -> me().equals(str(c, "empCode"))
                && nz(str(c, "name")).contains(name) && nz(str(c, "phone")).contains(phone));
        return page(rows, intParam(r, "pageNum", 1), intParam(r, "pageSize", 20), "list");
    }

    /** Creates a customer, or (update) changes the courier's customer with the body's id. */
    private Object saveCustomer(Request r, boolean update) {
        JsonObject body = r.json();
        if (isEmpty(str(body, "name")) || isEmpty(str(body, "phone"))) {
            throw new Failure("2000", "姓名和手机号不能为空");
        }
        JsonObject row;
        if (update) {
            String id = str(body, "id");
            row = store.first("customers", c -> me().equals(str(c, "empCode")) && str(c, "id").equals(id));
            if (row == null) {
                throw new Failure("2001", "客户不存在");
            }
        } else {
            if (store.first("customers", c -> me().equals(str(c, "empCode"))
                    && str(body, "phone").equals(str(c, "phone"))) != null) {
                throw new Failure("2002", "该手机号的客户已存在");
            }
            row = new JsonObject();
            row.addProperty("id", store.nextId());
            row.addProperty("empCode", me());
            store.table("customers").add(row);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!"id".equals(e.getKey())) {
                row.add(e.getKey(), e.getValue());
            }
        }
        return idOf(row);
    }

    private Object deleteCustomer(Request r) {
        String id = nz(r.param("id"));
        JsonObject row = store.first("customers", c -> me().equals(str(c, "empCode")) && id.equals(str(c, "id")));
        if (row == null) {
            throw new Failure("2001", "客户不存在");
        }
        store.table("customers").remove(row);
        return idOf(row);
    }

    /** The real-name record of a mobile number, or none. */
    private Object findByMobile(Request r) {
        String mobile = nz(r.param("mobile"));
        return store.first("realNames", n -> mobile.equals(str(n, "mobile")));
    }

    /** Real-name records whose name or mobile holds the condition, a page at a time. */
    private Object findRealNames(Request r) {
        String condition = nz(r.param("condition"));
        List<JsonObject> rows = store.find("realNames", n -> nz(str(n, "name")).contains(condition)
                || nz(str(n, "mobile")).contains(condition));
        return page(rows, intParam(r, "pageNum", 1), intParam(r, "pageSize", 20), "list");
    }

    // ---- protocol customers ----

    private Object protocolCustomers(Request r) {
        List<JsonObject> rows = store.find("protocolCustomers", c -> me().equals(str(c, "empCode")));
        int size = intParam(r, "pageSize", 20);
        int index = intParam(r, "pageIndex", 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customerList", rows.subList(Math.min(rows.size(), (index - 1) * size), Math.min(rows.size(), index * size)));
        m.put("totalRows", rows.size());
        return m;
    }

    private Object protocolCustomer(Request r) {
        String code = nz(r.param("customerCode"));
        JsonObject row = store.first("protocolCustomers", c -> me().equals(str(c, "empCode")) && code.equals(str(c, "customerCode")));
        if (row == null) {
            throw new Failure("2001", "协议客户不存在");
        }
        return row;
    }

    private Object applyList(Request r) {
        return store.find("protocolApplies", a -> me().equals(str(a, "empCode")));
    }

    private Object applyDetail(Request r) {
        return application(nz(r.param("id")));
    }

    private JsonObject application(String id) {
        JsonObject row = store.first("protocolApplies", a -> me().equals(str(a, "empCode")) && id.equals(str(a, "id")));
        if (row == null) {
            throw new Failure("2001", "申请不存在");
        }
        return row;
    }

    /** A new application, waiting to be examined (auditState "2"). */
    private Object apply(Request r) {
        JsonObject body = r.json();
        if (isEmpty(str(body, "customerName")) || isEmpty(str(body, "customerMobile"))) {
            throw new Failure("2000", "客户名称和联系电话不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId());
        row.addProperty("empCode", me());
        row.addProperty("auditState", "2");
        row.addProperty("customerName", str(body, "customerName"));
        row.addProperty("customerFullName", str(body, "customerFullName"));
        row.addProperty("linkMan", str(body, "customerLinkMan"));
        row.addProperty("mobile", str(body, "customerMobile"));
        row.addProperty("address", str(body, "address"));
        row.addProperty("description", str(body, "remark"));
        row.addProperty("balanceMode", str(body, "balanceMode"));
        row.addProperty("blElecCustomer", str(body, "isApplyElec"));
        row.addProperty("siteName", str(store.courier(), "companyName"));
        row.addProperty("employeeName", str(store.courier(), "realName"));
        store.table("protocolApplies").add(row);
        return null;
    }

    /**
     * Examines an application: only one still under examination (auditState "2") can be approved
     * ("1") or rejected ("0"), and a rejection needs its reason. An approval makes the applicant a
     * protocol customer of the courier with a new customer code.
     */
    private Object check(Request r) {
        JsonObject body = r.json();
        JsonObject row = application(nz(str(body, "id")));
        String state = str(body, "auditState");
        if (!"2".equals(str(row, "auditState"))) {
            throw new Failure("2003", "该申请已审核");
        }
        if (!"0".equals(state) && !"1".equals(state)) {
            throw new Failure("2000", "审核状态有误");
        }
        if ("0".equals(state) && isEmpty(str(body, "refuseReason"))) {
            throw new Failure("2000", "请填写拒绝原因");
        }
        row.addProperty("auditState", state);
        if (str(body, "balanceMode") != null) {
            row.addProperty("balanceMode", str(body, "balanceMode"));
        }
        if (str(body, "isApplyElec") != null) {
            row.addProperty("blElecCustomer", str(body, "isApplyElec"));
        }
        if ("0".equals(state)) {
            row.addProperty("refuseReason", str(body, "refuseReason"));
        } else {
            row.addProperty("customerCode", str(store.courier(), "companyCode") + row.get("id").getAsString());
            store.table("protocolCustomers").add(row.deepCopy());
        }
        return null;
    }

    // ---- delivery tasks ----

    /**
     * The courier's waybills in the state that scanType names, whose number, receiver name or
     * mobile contain the keyword; problem ones also by issue category and type when given. Pages of
     * 20, from page 0.
     */
    private Object deliveryList(Request r) {
        JsonObject q = r.json();
        String empCode = nz(str(q, "empCode"));
        String state = STATES.get(nz(str(q, "scanType")));
        if (state == null) {
            throw new Failure("2000", "scanType有误");
        }
        String keyword = nz(str(q, "keyword"));
        String category = nz(str(q, "issueCategoryCode"));
        String type = nz(str(q, "issueTypeCode"));
        String date = nz(str(q, "date"));
        List<JsonObject> rows = store.find("deliveries", d -> empCode.equals(str(d, "empCode"))
                && state.equals(str(d, "state"))
                && (nz(str(d, "waybillNo")).contains(keyword) || nz(str(d, "receiverName")).contains(keyword)
                || nz(str(d, "receiverMobile")).contains(keyword))
                && (category.isEmpty() || category.equals(str(d, "issueCategoryCode")))
                && (type.isEmpty() || type.equals(str(d, "issueTypeCode")))
                && (date.isEmpty() || nz(str(d, "scanTime")).startsWith(date)));
        if ("1".equals(str(q, "orderByAddr"))) {
            rows.sort((a, b) -> nz(str(a, "receiverAddress")).compareTo(nz(str(b, "receiverAddress"))));
        }
        int pageSize = 20;
        int current = Integer.parseInt(nz(str(q, "currentPage")).isEmpty() ? "0" : str(q, "currentPage"));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject d : rows.subList(Math.min(rows.size(), current * pageSize), Math.min(rows.size(), (current + 1) * pageSize))) {
            JsonObject copy = d.deepCopy();
            copy.addProperty("scanType", str(q, "scanType"));
            records.add(copy);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", records);
        m.put("pageSize", String.valueOf(pageSize));
        m.put("totalSize", String.valueOf(rows.size()));
        return m;
    }

    /**
     * The home screens' list: the waybills in the state that scanType names of the courier whose
     * real name (710) or code the request holds under the empty key, of the given day if any.
     */
    private Object homeDeliveryList(Request r) {
        JsonObject q = r.json();
        String who = nz(str(q, ""));
        String state = STATES.get(nz(str(q, "scanType")));
        if (state == null) {
            throw new Failure("2000", "scanType有误");
        }
        JsonObject courier = store.courier();
        String empCode = who.equals(str(courier, "realName")) ? str(courier, "code") : who;
        String date = nz(str(q, "date"));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject d : store.find("deliveries", d -> empCode.equals(str(d, "empCode"))
                && state.equals(str(d, "state")) && nz(str(d, "scanTime")).startsWith(date))) {
            JsonObject copy = d.deepCopy();
            copy.addProperty("scanType", str(q, "scanType"));
            records.add(copy);
        }
        return records;
    }

    /** Marks the listed waybills as contacted (the call or message of the given type was made). */
    private Object contacted(Request r) {
        JsonObject body = r.json();
        JsonArray nos = body.has("mailNoList") ? body.getAsJsonArray("mailNoList") : new JsonArray();
        int n = 0;
        for (JsonElement no : nos) {
            for (JsonObject d : store.find("deliveries", d -> no.getAsString().equals(str(d, "waybillNo")))) {
                d.addProperty("contactType", str(body, "type"));
                n++;
            }
        }
        return String.valueOf(n);
    }

    private Object deliveryDetail(Request r) {
        String no = nz(r.param("waybillNo"));
        JsonObject row = store.first("deliveries", d -> no.equals(str(d, "waybillNo")));
        if (row == null) {
            throw new Failure("2001", "未查询到运单信息");
        }
        return row;
    }

    /** The waybill's tracks, newest first: the seeded ones and the scans the app uploaded. */
    private Object traces(Request r) {
        String no = nz(r.param("waybillNo"));
        List<JsonObject> rows = store.find("traces", t -> no.equals(str(t, "waybillNo")));
        for (JsonObject scan : store.find("scanUploads", s -> no.equals(str(s, "waybillNo")) && !"false".equals(str(s, "accepted")))) {
            String state = ScanHandlers.STATES.getOrDefault(str(scan, "opCode"), nz(str(scan, "opCode")));
            JsonObject t = new JsonObject();
            t.addProperty("waybillNo", no);
            t.addProperty("scanDate", str(scan, "opTime"));
            t.addProperty("scanType", state);
            t.addProperty("weight", str(scan, "weight") == null ? "0" : str(scan, "weight"));
            t.addProperty("memo", "【" + nz(str(scan, "userName")) + "】已" + state);
            rows.add(t);
        }
        rows.sort((a, b) -> nz(str(b, "scanDate")).compareTo(nz(str(a, "scanDate"))));
        return rows;
    }

    // ---- queries ----

    /** Outlets in the city (and district, when given), a page at a time. */
    private Object searchOrganize(Request r) {
        String city = nz(r.param("cityId"));
        String district = nz(r.param("districtId"));
        List<JsonObject> rows = store.find("sites", s -> (city.isEmpty() || city.equals(str(s, "cityId")))
                && (district.isEmpty() || district.equals(str(s, "districtId"))));
        return page(rows, intParam(r, "pageNum", 1), intParam(r, "pageSize", 20), "list");
    }

    /** A PNG of the QR code holding the given text (a monthly-settlement customer's order page). */
    private Object qrCode(Request r) {
        String code = r.param("code");
        if (isEmpty(code)) {
            throw new Failure("2000", "code不能为空");
        }
        return BackEnd.Raw.qrPng(code);
    }

    /** Lockers within distanceRange metres of the point, nearest first. */
    private Object nearLockers(Request r) {
        double lat = Double.parseDouble(nz(r.param("latitude")).isEmpty() ? "0" : r.param("latitude"));
        double lng = Double.parseDouble(nz(r.param("longitude")).isEmpty() ? "0" : r.param("longitude"));
        double range = Double.parseDouble(nz(r.param("distanceRange")).isEmpty() ? "3000" : r.param("distanceRange"));
        List<JsonObject> rows = store.find("lockers", l -> distance(l, lat, lng) <= range);
        rows.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        return rows;
    }

    private static double distance(JsonObject l, double lat, double lng) {
        double dLat = Math.toRadians(Double.parseDouble(str(l, "latitude")) - lat);
        double dLng = Math.toRadians(Double.parseDouble(str(l, "longitude")) - lng) * Math.cos(Math.toRadians(lat));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /**
     * Freight and ageing between two provinces for a weight: the first kilo at the line's initial
     * price, each further (started) kilo at its continued price.
     */
    private Object freightLimitation(Request r) {
        String from = nz(r.param("originProvince"));
        String to = nz(r.param("destinationProvince"));
        JsonObject line = store.first("freightLines", l -> from.equals(str(l, "originProvince")) && to.equals(str(l, "destinationProvince")));
        if (line == null) {
            throw new Failure("2001", "暂无该线路时效");
        }
        double weight = Double.parseDouble(nz(r.param("ykg")).isEmpty() ? "1" : r.param("ykg"));
        double first = line.get("initialUnitPrice").getAsDouble();
        double next = line.get("continuedWeightPrice").getAsDouble();
        JsonObject res = line.deepCopy();
        res.addProperty("originCity", r.param("originCity"));
        res.addProperty("originDistrict", r.param("originDistrict"));
        res.addProperty("destinationCity", r.param("destinationCity"));
        res.addProperty("destinationDistrict", r.param("destinationDistrict"));
        res.addProperty("ykg", weight);
        res.addProperty("price", first + Math.max(0, Math.ceil(weight - 1)) * next);
        return res;
    }

    /** The three-segment code (big word) and collection place of the receiver's city and district. */
    private Object thirdCode(Request r) {
        JsonObject body = r.json();
        JsonObject word = store.first("bigWords", w -> nz(str(body, "receiveCity")).equals(str(w, "city"))
                && nz(str(body, "receiveArea")).equals(str(w, "district")));
        if (word == null) {
            throw new Failure("2001", "未识别到三段码");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("bigWord", str(word, "bigWord"));
        m.put("packgePlace", str(word, "packagePlace"));
        return m;
    }

    // ---- bottom sheets ----

    /** The courier's sheets uploaded between startDate and endDate, a page at a time. */
    private Object bottomSheets(Request r) {
        String start = nz(r.param("startDate"));
        String end = nz(r.param("endDate"));
        List<JsonObject> rows = store.find("bottomSheets", s -> nz(r.param("employeeCode")).equals(str(s, "employeeCode"))
                && (start.isEmpty() || nz(str(s, "uploadTime")).compareTo(start) >= 0)
                && (end.isEmpty() || nz(str(s, "uploadTime")).substring(0, 10).compareTo(end) <= 0));
        return page(rows, intParam(r, "pageNum", 1), intParam(r, "pageSize", 20), "list");
    }

    private Object bottomSheetsByWaybill(Request r) {
        String no = nz(r.param("waybillNumber"));
        return store.find("bottomSheets", s -> no.equals(str(s, "waybillNumber")));
    }

    // ---- notices ----

    private Object notices(Request r) {
        List<JsonObject> rows = store.find("notices", n -> me().equals(str(n, "userCode")));
        rows.sort((a, b) -> nz(str(b, "createTime")).compareTo(nz(str(a, "createTime"))));
        return page(rows, intParam(r, "pageNum", 1), intParam(r, "pageSize", 20), "list");
    }

    private Object readNotice(Request r) {
        String id = nz(r.param("id"));
        JsonObject n = store.first("notices", x -> me().equals(str(x, "userCode")) && id.equals(str(x, "id")));
        if (n == null) {
            throw new Failure("2001", "消息不存在");
        }
        n.addProperty("readStatus", "1");
        return "1";
    }

    private Object readAllNotices(Request r) {
        List<JsonObject> rows = store.find("notices", n -> me().equals(str(n, "userCode")) && "0".equals(str(n, "readStatus")));
        rows.forEach(n -> n.addProperty("readStatus", "1"));
        return String.valueOf(rows.size());
    }

    // ---- helpers ----

    private static Map<String, Object> page(List<JsonObject> rows, int num, int size, String key) {
        int from = Math.min(rows.size(), Math.max(0, num - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, rows.subList(from, to));
        m.put("firstPage", num <= 1);
        m.put("isFirstPage", num <= 1);
        m.put("hasNextPage", to < rows.size());
        m.put("total", rows.size());
        return m;
    }

    private static Map<String, String> idOf(JsonObject row) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", str(row, "id"));
        return m;
    }

    private static int intParam(Request r, String name, int dflt) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}

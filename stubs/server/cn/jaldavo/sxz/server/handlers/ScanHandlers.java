package cn.jaldavo.sxz.server.handlers;

import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.BackEnd.Failure;
import cn.jaldavo.sxz.server.Request;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * The scan screens' answers: the courier's signer list, the waybills' receiver mobiles (SMS
 * notice), a waybill's latest scan (from the scans the upload kept), freight-collect and COD amounts, delivery details, special and fresh
 * waybills, the CN-order check, shop SMS price and sending, bottom-sheet photos, and the eBay
 * scan-record receiver (eBay receive and problem scans, bag batches).
 * <p>
 * Seed tables read: "deliveries" (waybillNo, empCode, codAmount, freightCollectAmount, receiver
 * fields), "orders" (billCode, recMobile: a receiver mobile when no delivery has the waybill),
 * "scanCustomers" (orgCode, customerType, customerCode, customerName), "specialWaybills",
 * "freshWaybills" (waybillNo, orderType, errorMsg), "cnOrders" (billCode). Kept: "signPersons",
 * "smsSends", "bottomBills", "ebayRecords", "ebayBatches".
 */
public class ScanHandlers {

    /** The op codes of the uploaded scans and the state each leaves a waybill in. */
    static final Map<String, String> STATES = new HashMap<>();

    static {
        STATES.put("110", "收件");
        STATES.put("210", "发件");
        STATES.put("520", "到件");
        STATES.put("710", "派件");
        STATES.put("795", "签收");
        STATES.put("410", "问题件");
        STATES.put("790", "门店代收");
    }

    private final Store store;

    public ScanHandlers(Store store) {
        this.store = store;
    }

    public void register(BackEnd.Routes routes) {
        routes.get("/face-sxz/signature/get", this::signers);
        routes.get("/face-sxz/signature/add", this::addSigner);
        routes.get("/face-sxz/signature/updateNoSelect", this::updateSigner);
        routes.get("/face-sxz/signature/delete", this::deleteSigner);
        routes.post("/face-sxz/billCode/chkLatestStatus", this::latestStatus);
        routes.get("/face-jn/freight/collect/codes", this::freightCollect);
        routes.get("/face-sxz/customer/realname", r -> store.find("scanCustomers",
                c -> r.param("orgCode") != null && r.param("orgCode").equals(str(c, "orgCode"))));
        routes.get("/face-sxz-dispatch/order/getBatchDeliveryDetail", r -> store.find("deliveries",
                d -> waybill(r.param("waybillNo")).equals(str(d, "waybillNo"))));
        routes.post("/face-sxz/switch/getByMailNo/batch", this::receiverMobiles);
        routes.get("/pda-api/query/specialWaybill", r -> String.valueOf(
                store.first("specialWaybills", w -> waybill(r.param("waybillNo")).equals(str(w, "waybillNo"))) != null));
        routes.get("/face-sxz/sms/univalence", this::smsPrice);
        routes.post("/face-sxz/sms/send/byScanType", r -> keep("smsSends", r.json()));
        routes.post("/face-sxz/bottomBill/add", r -> keep("bottomBills", r.json()));
        routes.link("STO_INTERCEPT_UNIFY_VERIFICATION", this::freshCheck);
        routes.link("GET_FRESH_USER_INFO", r -> null);
        routes.link("EDI_ORDER_SEARCH", r -> store.find("cnOrders",
                o -> waybill(r.param("billCode")).equals(str(o, "billCode"))));
        routes.link("STO_SITE_CODOPERATE_COD_QUERY", this::codQuery);
        routes.open("POST", "/pda/ebay/message_receiver", this::ebay);
    }

    private static String waybill(String no) {
        if (no == null || no.isEmpty()) {
            throw new Failure("400", "单号为空");
        }
        return no;
    }

    /** Each asked waybill's receiver mobile, from its delivery or else its order; unknown ones are left out. */
    private Object receiverMobiles(Request r) {
        Map<String, String> mobiles = new HashMap<>();
        JsonElement asked = r.json().get("mailNos");
        if (asked == null || !asked.isJsonArray()) {
            throw new Failure("400", "单号为空");
        }
        for (JsonElement e : asked.getAsJsonArray()) {
            String no = e.getAsString();
            JsonObject d = store.first("deliveries", x -> no.equals(str(x, "waybillNo")));
            JsonObject o = d != null ? null : store.first("orders", x -> no.equals(str(x, "billCode")));
            String mobile = d != null ? str(d, "receiverMobile") : str(o, "recMobile");
            if (mobile != null && !mobile.isEmpty()) {
                mobiles.put(no, mobile);
            }
        }
        return mobiles;
    }

    private String empCode() {
        return str(store.courier(), "code");
    }

    private Object signers(Request r) {
        return store.find("signPersons", s -> empCode().equals(str(s, "empCode")));
    }

    private Object addSigner(Request r) {
        String name = r.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure("400", "签收人不能为空");
        }
        if (store.first("signPersons", s -> empCode().equals(str(s, "empCode")) && name.equals(str(s, "name"))) != null) {
            throw new Failure("400", "签收人已存在");
        }
        JsonObject signer = new JsonObject();
        signer.addProperty("id", store.nextId());
        signer.addProperty("name", name);
        signer.addProperty("code", r.param("code"));
        signer.addProperty("empCode", empCode());
        store.table("signPersons").add(signer);
        return signer;
    }

    private Object updateSigner(Request r) {
        JsonObject signer = mySigner(r.param("id"));
        signer.addProperty("name", r.param("name"));
        signer.addProperty("code", r.param("code"));
        return signer;
    }

    private Object deleteSigner(Request r) {
        synchronized (store) {
            store.table("signPersons").remove(mySigner(r.param("id")));
        }
        return null;
    }

    private JsonObject mySigner(String id) {
        JsonObject signer = store.first("signPersons", s -> empCode().equals(str(s, "empCode")) && String.valueOf(id).equals(str(s, "id")));
        if (signer == null) {
            throw new Failure("404", "签收人不存在");
        }
        return signer;
    }

    /** The latest scan kept for the waybill: its state, time, signer and photo. */
    private Object latestStatus(Request r) {
        String billCode = waybill(r.param("billCode"));
        JsonObject latest = null;
        for (JsonObject scan : store.find("scanUploads", s -> billCode.equals(str(s, "waybillNo")))) {
            if (latest == null || scan.get("scanTime").getAsLong() >= latest.get("scanTime").getAsLong()) {
                latest = scan;
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("waybillNo", billCode);
        if (latest != null) {
            String state = STATES.get(str(latest, "opCode"));
            status.addProperty("latestBillState", state == null ? str(latest, "opCode") : "已" + state);
            status.addProperty("scanTime", str(latest, "opTime"));
            status.addProperty("recieverSignoff", str(latest, "recieverSignoff"));
            status.addProperty("imgUrl", str(latest, "signPicture"));
        }
        return status;
    }

    /** The freight-collect waybills among the comma-separated ones, with their amounts. */
    private Object freightCollect(Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (String no : waybill(r.param("BillCode")).split(",")) {
            JsonObject d = store.first("deliveries", o -> no.equals(str(o, "waybillNo")));
            String amount = d == null ? null : str(d, "freightCollectAmount");
            if (amount == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("billCode", no);
            item.addProperty("success", "true");
            item.addProperty("amount", amount);
            item.addProperty("codAmount", d == null ? null : str(d, "codAmount"));
            items.add(item);
        }
        Map<String, Object> batch = new HashMap<>();
        batch.put("data", items);
        return batch;
    }

    /** COD amounts of the waybills in logisticsInterface.mailNos (or billCode). */
    private Object codQuery(Request r) {
        JsonObject body = r.json();
        JsonElement iface = body.get("logisticsInterface");
        List<String> nos = new ArrayList<>();
        if (iface != null && iface.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : iface.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonElement x : e.getValue().getAsJsonArray()) {
                        nos.add(x.isJsonObject() ? str(x.getAsJsonObject(), "billCode") : x.getAsString());
                    }
                }
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (String no : nos) {
            JsonObject d = store.first("deliveries", o -> String.valueOf(no).equals(str(o, "waybillNo")));
            if (d != null && str(d, "codAmount") != null) {
                JsonObject item = new JsonObject();
                item.addProperty("billCode", no);
                item.addProperty("success", "true");
                item.addProperty("codAmount", str(d, "codAmount"));
                items.add(item);
            }
        }
        return items;
    }

    private Object freshCheck(Request r) {
        String no = waybill(r.param("waybillNo"));
        JsonObject fresh = store.first("freshWaybills", w -> no.equals(str(w, "waybillNo")));
        if (fresh == null) {
            return null;
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("orderType", str(fresh, "orderType"));
        return resp;
    }

    private Object smsPrice(Request r) {
        JsonObject config = store.first("configs", c -> "sms_price".equals(str(c, "code")));
        if (config == null) {
            throw new Failure("404", "未设置短信单价");
        }
        JsonObject price = new JsonObject();
        price.addProperty("msgUnivalence", str(config, "content"));
        return price;
    }

    /**
     * The eBay receiver (its own answer, no envelope): each record of opRecord is kept in
     * "ebayRecords" unless its number (or bag) was already kept under the same message type. A
     * batch is closed (BATCH_BAG) once it holds bags and signed (BATCH_SIGN) once closed, in
     * "ebayBatches".
     */
    private Object ebay(Request r) {
        String text = r.param("logisticsInfo");
        JsonObject info = text == null || !"PDA".equals(r.param("partnerCode")) ? null : new JsonParser().parse(text).getAsJsonObject();
        String msgType = info == null ? null : str(info, "msgType");
        List<JsonObject> answers = new ArrayList<>();
        synchronized (store) {
            if (msgType != null && info.has("opRecord")) {
                for (JsonElement e : new JsonParser().parse(str(info, "opRecord")).getAsJsonArray()) {
                    JsonObject record = e.getAsJsonObject();
                    String no = str(record, "waybillNo") != null ? str(record, "waybillNo") : str(record, "containerNo");
                    boolean kept = no != null && store.first("ebayRecords", k -> msgType.equals(str(k, "msgType"))
                            && (no.equals(str(k, "waybillNo")) || no.equals(str(k, "containerNo")))) == null;
                    if (kept) {
                        record.addProperty("msgType", msgType);
                        store.table("ebayRecords").add(record);
                    }
                    answers.add(ebayAnswer(kept, no == null ? "单号为空" : "重复上传：" + no));
                }
            } else if (msgType != null) {
                String batchId = String.valueOf(str(info, "batchId"));
                JsonObject batch = store.first("ebayBatches", b -> batchId.equals(str(b, "batchId")));
                if ("STO_OPRECORD_BATCH_BAG".equals(msgType)) {
                    boolean bags = store.first("ebayRecords", k -> batchId.equals(str(k, "batchId"))) != null;
                    if (bags && batch == null) {
                        batch = info.deepCopy();
                        batch.addProperty("status", "装车");
                        store.table("ebayBatches").add(batch);
                    }
                    answers.add(ebayAnswer(bags && "装车".equals(str(batch, "status")), bags ? "批次已签收" : "批次无包号"));
                } else if ("STO_OPRECORD_BATCH_SIGN".equals(msgType)) {
                    boolean loaded = batch != null && "装车".equals(str(batch, "status"));
                    if (loaded) {
                        batch.addProperty("status", "签收");
                    }
                    answers.add(ebayAnswer(loaded, batch == null ? "批次未装车" : "批次已签收"));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("respStatus", !answers.isEmpty());
        result.add("respBody", new Gson().toJsonTree(answers));
        return new BackEnd.Raw(result.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static JsonObject ebayAnswer(boolean success, String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        if (!success) {
            answer.addProperty("reason", reason);
        }
        return answer;
    }

    private Object keep(String table, JsonObject row) {
        if (row.entrySet().isEmpty()) {
            throw new Failure("400", "请求为空");
        }
        row.addProperty("empCode", empCode());
        store.table(table).add(row);
        return null;
    }
}

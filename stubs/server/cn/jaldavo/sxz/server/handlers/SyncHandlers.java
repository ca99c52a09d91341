package cn.jaldavo.sxz.server.handlers;

import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.BackEnd.Failure;
import cn.jaldavo.sxz.server.Request;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * The data-sync part's answers (DataHandleApi): scan-data and customs uploads, which the store
 * keeps, with a per-record verdict; the failed-record list; base-data downloads by type, version
 * and page; a site's waybill-number ranges; the advance-charge account check; intercept feedback.
 * <p>
 * Seed tables: "baseData" (one {dataType, rows} a data type: SCAN_RULE, EMP, INTERCEPT, ...; each
 * row with a numeric versionNo), "waybillRecords" (StartNo, EndNo, orgCode), "accounts" (code, type,
 * Status, AccValid, StatusMessage). Kept: "scanUploads", "uploadErrors", "interceptDone".
 */
public class SyncHandlers {

    private final Store store;

    public SyncHandlers(Store store) {
        this.store = store;
    }

    public void register(BackEnd.Routes routes) {
        routes.post("/receive/scan/message", r -> upload(r, false));
        routes.post("/receive/forward/customsClear", r -> upload(r, true));
        routes.get("/pda-api/fail/failRecord", this::failRecord);
        routes.post("/receive/basic/batchDownload", r -> download(r, true));
        routes.post("/receive/basic/dataDownload", r -> download(r, false));
        routes.get("/pda-api/query/mianDan", this::waybillRecords);
        routes.post("/pda-api/forward/accChk", this::checkAccount);
        routes.post("/pda-api/intercept/success", this::interceptDone);
    }

    /**
     * Keeps every record; answers the records refused, each with its reason: a number the scan
     * rules don't accept (for customs, one not starting with 55).
     */
    private Object upload(Request r, boolean customs) {
        JsonObject body = r.json();
        String userCode = str(body, "userCode");
        if (userCode == null || !userCode.equals(str(store.courier(), "code"))) {
            throw new Failure("403", "操作人与登录用户不符");
        }
        if (!body.has("records") || !body.get("records").isJsonArray()) {
            throw new Failure("400", "没有扫描数据");
        }
        List<Map<String, String>> refused = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("records")) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            String uuid = str(record, "uuid");
            String waybillNo = str(record, "waybillNo");
            if (uuid == null) {
                throw new Failure("400", "记录缺少uuid");
            }
            record.addProperty("opTerminal", str(body, "opTerminal"));
            record.addProperty("pdaCode", str(body, "pdaCode"));
            String reason = null;
            if (waybillNo == null || waybillNo.isEmpty()) {
                reason = "单号为空";
            } else if (customs ? !waybillNo.matches("55[0-9]+") : !ruleAccepts(waybillNo)) {
                reason = customs ? "非清关单号" : "单号不符合规则";
            }
            synchronized (store) {
                JsonArray kept = store.table("scanUploads");
                JsonObject old = store.first("scanUploads", o -> uuid.equals(str(o, "uuid")));
                if (old != null) {
                    kept.remove(old);
                }
                record.addProperty("accepted", reason == null);
                kept.add(record);
                if (reason != null) {
                    JsonObject error = new JsonObject();
                    error.addProperty("waybillNo", waybillNo);
                    error.addProperty("uuid", uuid);
                    error.addProperty("opCode", str(record, "opCode"));
                    error.addProperty("errorDescription", reason);
                    error.addProperty("versionNo", String.valueOf(store.table("uploadErrors").size() + 1));
                    error.addProperty("empCode", userCode);
                    store.table("uploadErrors").add(error);
                    refused.add(errorData(error));
                }
            }
        }
        return refused;
    }

    private boolean ruleAccepts(String code) {
        for (JsonObject rule : rows("SCAN_RULE")) {
            String prefix = str(rule, "prefix");
            String length = str(rule, "scanBarcodeLength");
            if (!"1".equals(str(rule, "status")) || !"1".equals(str(rule, "isEnable"))
                    || prefix == null || length == null) {
                continue;
            }
            int rest = Integer.parseInt(length) - prefix.length();
            if (rest >= 0 && code.length() == prefix.length() + rest && code.startsWith(prefix)
                    && code.substring(prefix.length()).matches("[0-9]*")) {
                return true;
            }
        }
        return false;
    }

    /** The refusals for the courier newer than the version the device holds. */
    private Object failRecord(Request r) {
        String empCode = required(r, "empCode");
        long version = number(r.param("versionNo"));
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonObject error : store.find("uploadErrors", o -> empCode.equals(str(o, "empCode"))
                && number(str(o, "versionNo")) > version)) {
            list.add(errorData(error));
        }
        return list;
    }

    private static Map<String, String> errorData(JsonObject error) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String key : new String[]{"waybillNo", "uuid", "opCode", "errorDescription", "versionNo"}) {
            m.put(key, str(error, key));
        }
        return m;
    }

    /**
     * Rows of one data type newer than versionNo, oldest first; the batch form pages them.
     * Employees and next stops are the requesting site's only.
     */
    private Object download(Request r, boolean paged) {
        String dataType = required(r, "dataType");
        String orgCode = required(r, "orgCode");
        long version = number(r.param("versionNo"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(dataType)) {
            if (number(str(row, "versionNo")) <= version) {
                continue;
            }
            if ("EMP".equals(dataType) && !String.valueOf(str(row, "empCode")).startsWith(orgCode)) {
                continue;
            }
            if ("NEXT_STOP".equals(dataType) && !orgCode.equals(str(row, "orgCode"))) {
                continue;
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(o -> number(str(o, "versionNo"))));
        if (!paged) {
            return rows;
        }
        int page = (int) Math.max(1, number(r.param("pageNum")));
        int size = (int) Math.max(1, number(r.param("pageSize")));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private List<JsonObject> rows(String dataType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject holder : store.find("baseData", o -> dataType.equals(str(o, "dataType")))) {
            for (JsonElement e : holder.getAsJsonArray("rows")) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The site's waybill-number ranges. */
    private Object waybillRecords(Request r) {
        String orgCode = required(r, "orgCode");
        return store.find("waybillRecords", o -> orgCode.equals(str(o, "orgCode")));
    }

    /** The advance-charge state of a site ("SITE") or an employee ("EMP"); unknown ones don't apply. */
    private Object checkAccount(Request r) {
        String code = required(r, "code");
        String type = required(r, "type");
        JsonObject account = store.first("accounts", o -> code.equals(str(o, "code")) && type.equals(str(o, "type")));
        if (account != null) {
            return account;
        }
        JsonObject none = new JsonObject();
        none.addProperty("Status", false);
        none.addProperty("AccValid", true);
        none.addProperty("StatusMessage", "");
        return none;
    }

    /** Marks the intercepts the courier stopped: they leave the intercept list. */
    private Object interceptDone(Request r) {
        JsonObject body = r.json();
        if (!body.has("waybillNo") || !body.get("waybillNo").isJsonArray()) {
            throw new Failure("400", "缺少单号");
        }
        int done = 0;
        for (JsonElement e : body.getAsJsonArray("waybillNo")) {
            String waybillNo = e.getAsString();
            for (JsonObject row : rows("INTERCEPT")) {
                if (waybillNo.equals(str(row, "waybillNo")) && "0".equals(str(row, "interceptStatus"))) {
                    row.addProperty("interceptStatus", "1");
                    row.addProperty("versionNo", String.valueOf(nextVersion("INTERCEPT")));
                    done++;
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("waybillNo", waybillNo);
            record.addProperty("empCode", str(body, "empCode"));
            record.addProperty("orgCode", str(body, "orgCode"));
            store.table("interceptDone").add(record);
        }
        return String.valueOf(done);
    }

    private long nextVersion(String dataType) {
        long max = 0;
        for (JsonObject row : rows(dataType)) {
            max = Math.max(max, number(str(row, "versionNo")));
        }
        return max + 1;
    }

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (value == null || value.isEmpty()) {
            throw new Failure("400", "缺少参数：" + name);
        }
        return value;
    }

    private static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

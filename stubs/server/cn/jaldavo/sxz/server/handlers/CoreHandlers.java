package cn.jaldavo.sxz.server.handlers;

import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.BackEnd.Failure;
import cn.jaldavo.sxz.server.Request;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * The core part's answers: CommonApi (configs, reasons, address parse, uploads, wallet, today's
 * bill, print records, site status), time sync, the uploaded files, and the home calls several
 * parts share (banners, user state, unread notices, order and delivery counts).
 */
public class CoreHandlers {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    private final Store store;

    public CoreHandlers(Store store) {
        this.store = store;
    }

    public void register(BackEnd.Routes routes) {
        routes.open("GET", "/receive/system/syncTime", this::syncTime);
        routes.open("GET", "/files/*", this::file);
        routes.get("/face-app/config/getConfigs", r -> store.table("configs"));
        routes.get("/face-app/config/getConfigs/cost", this::costConfig);
        routes.get("/face-order/schedule/queryOptReason", this::optReasons);
        routes.post("/face-common/region/smartParse", this::smartParse);
        // The upload host takes the app's "type:full" requests, which carry no courier token.
        routes.open("POST", "/upload/picture", this::uploadPicture);
        routes.open("POST", "/upload/file", this::uploadFile);
        routes.get("/face-pay/query/wallet/*", this::wallet);
        routes.post("/face-pay/bill/today", this::billOfToday);
        routes.get("/face-sxz-collect/order/uploadPrintRecord", this::printRecord);
        routes.post("/pda-api/orgBehave/getStatus", this::orgStatus);
        routes.get("/face-app/news/getBanners", this::banners);
        routes.get("/face-app/news/getBannerDetail/*", r -> byId("banners", lastSegment(r)));
        routes.get("/face-app/news/getAdvById/*", r -> byId("adverts", lastSegment(r)));
        routes.get("/face-app/user/userIsActive", this::userIsActive);
        routes.get("/face-push/push/notice/get/unRead", this::unRead);
        routes.link("SXZ_ORDER_COUNT", this::orderCount);
        routes.link("QUERY_DELIVERY_COUNT", this::deliveryCount);
    }

    /** The server's time: milliseconds for TIMESTAMP, else "yyyy-MM-dd HH:mm:ss". */
    private Object syncTime(Request r) {
        long now = System.currentTimeMillis();
        return "TIMESTAMP".equals(r.param("timeType")) ? String.valueOf(now)
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
    }

    private Object file(Request r) {
        byte[] bytes = store.file(lastSegment(r));
        if (bytes == null) {
            throw new Failure("404", "文件不存在");
        }
        return new BackEnd.Raw(bytes, "application/octet-stream");
    }

    private Object costConfig(Request r) {
        String code = required(r, "code");
        JsonObject config = store.first("configs", c -> code.equals(str(c, "code")));
        if (config == null) {
            throw new Failure("1001", "没有该配置：" + code);
        }
        return config;
    }

    /** The reasons of a category and scene, in their sort order. */
    private Object optReasons(Request r) {
        String category = required(r, "categoryCode");
        String scene = required(r, "sceneCode");
        List<JsonObject> reasons = store.find("reasons",
                o -> category.equals(str(o, "categoryCode")) && scene.equals(str(o, "sceneCode")));
        reasons.sort(Comparator.comparing(o -> Integer.parseInt(str(o, "sortCode"))));
        return reasons;
    }

    /**
     * Finds the mobile number, the province/city/district (from the regions table) and the name
     * in a free address text; what is left is the street address.
     */
    private Object smartParse(Request r) {
        String text = required(r, "content");
        Map<String, String> result = new LinkedHashMap<>();
        Matcher m = MOBILE.matcher(text);
        String mobile = m.find() ? m.group() : "";
        String rest = text.replace(mobile, " ");
        JsonObject region = null;
        for (JsonElement e : store.table("regions")) {
            JsonObject o = e.getAsJsonObject();
            if (rest.contains(str(o, "district")) && (region == null || rest.contains(str(o, "city")))) {
                region = o;
            }
        }
        if (region == null) {
            throw new Failure("2001", "未识别到地址");
        }
        for (String key : new String[]{"province", "city", "district"}) {
            rest = rest.replace(str(region, key), " ");
        }
        String name = "";
        String address = "";
        for (String token : rest.trim().split("[\\s,，;；]+")) {
            if (name.isEmpty() && token.length() >= 2 && token.length() <= 4 && !token.matches(".*[\\d路街号楼室弄巷村镇区].*")) {
                name = token;
            } else {
                address = address + token;
            }
        }
        result.put("RealName", name);
        result.put("Mobile", mobile);
        result.put("Phone", "");
        result.put("Province", str(region, "province"));
        result.put("ProvinceId", str(region, "provinceId"));
        result.put("City", str(region, "city"));
        result.put("CityId", str(region, "cityId"));
        result.put("District", str(region, "district"));
        result.put("DistrictId", str(region, "districtId"));
        result.put("Address", address);
        List<Map<String, String>> list = new ArrayList<>();
        list.add(result);
        return list;
    }

    /** Keeps the picture; its link (and its thumbnail's, when asked) lead to /files/. */
    private Object uploadPicture(Request r) {
        Request.Part part = filePart(r);
        String id = store.putFile(part.bytes);
        Map<String, String> picture = new LinkedHashMap<>();
        picture.put("fileLink", r.baseUrl + "files/" + id);
        picture.put("fileThumbnailLink", "true".equals(r.param("thumbnail")) ? r.baseUrl + "files/" + id : null);
        return picture;
    }

    private Object uploadFile(Request r) {
        return r.baseUrl + "files/" + store.putFile(filePart(r).bytes);
    }

    private static Request.Part filePart(Request r) {
        Request.Part part = r.parts.get("file");
        if (part == null || part.bytes.length == 0) {
            throw new Failure("2002", "没有上传文件");
        }
        return part;
    }

    /** face-pay/query/wallet/{userId}/{userType}. */
    private Object wallet(Request r) {
        String[] seg = r.path.split("/");
        if (seg.length < 6) {
            throw new Failure("2003", "参数错误");
        }
        String userId = seg[4];
        String userType = seg[5];
        JsonObject wallet = store.first("wallets", w -> userId.equals(str(w, "userId")) && userType.equals(str(w, "userType")));
        if (wallet == null) {
            throw new Failure("2004", "钱包不存在");
        }
        return wallet;
    }

    /** Today's income and expenditure of the user, summed from the bills table. */
    private Object billOfToday(Request r) {
        String userId = required(r, "userId");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expend = BigDecimal.ZERO;
        for (JsonObject bill : store.find("bills", b -> userId.equals(str(b, "userId")) && String.valueOf(str(b, "time")).startsWith(today))) {
            BigDecimal amount = new BigDecimal(str(bill, "amount"));
            if (amount.signum() >= 0) {
                income = income.add(amount);
            } else {
                expend = expend.add(amount.negate());
            }
        }
        Map<String, String> sums = new LinkedHashMap<>();
        sums.put("income", income.setScale(2, RoundingMode.HALF_UP).toPlainString());
        sums.put("expend", expend.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return sums;
    }

    private Object printRecord(Request r) {
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            record.addProperty(p.getKey(), p.getValue());
        }
        synchronized (store) {
            store.table("printRecords").add(record);
        }
        return "记录成功";
    }

    /** The sign control of the site (the given orgCode, else the courier's). */
    private Object orgStatus(Request r) {
        String orgCode = r.param("orgCode") != null ? r.param("orgCode") : str(store.courier(), "companyCode");
        JsonObject site = store.first("sites", s -> orgCode.equals(str(s, "code")));
        if (site == null) {
            throw new Failure("2005", "网点不存在：" + orgCode);
        }
        JsonObject status = new JsonObject();
        status.addProperty("signControl", str(site, "signControl"));
        return status;
    }

    private Object banners(Request r) {
        String position = r.param("position");
        return store.find("banners", b -> position == null || position.equals(str(b, "position")));
    }

    private Object byId(String table, String id) {
        JsonObject row = store.first(table, o -> id.equals(str(o, "id")));
        if (row == null) {
            throw new Failure("2006", "内容不存在");
        }
        return row;
    }

    /** "1" when the code is the signed-in courier's and the account is active. */
    private Object userIsActive(Request r) {
        String code = required(r, "code");
        JsonObject courier = store.courier();
        if (!code.equals(str(courier, "code"))) {
            throw new Failure("2007", "用户不存在");
        }
        return "false".equals(str(courier, "active")) ? "0" : "1";
    }

    /** "1" when the courier has an unread notice, else "0". */
    private Object unRead(Request r) {
        String code = str(store.courier(), "code");
        return store.find("notices", n -> code.equals(str(n, "userCode")) && "0".equals(str(n, "readStatus"))).isEmpty() ? "0" : "1";
    }

    /**
     * The courier's pickup orders counted by state (billCodeStatus "0" unfinished, "1" completed)
     * and the courier's signed waybills.
     */
    private Object orderCount(Request r) {
        String empCode = required(r, "empCode");
        Map<String, String> counts = new LinkedHashMap<>();
        counts.put("unfinishedCount", String.valueOf(store.find("orders",
                o -> empCode.equals(str(o, "empCode")) && "0".equals(str(o, "billCodeStatus"))).size()));
        counts.put("completedCount", String.valueOf(store.find("orders",
                o -> empCode.equals(str(o, "empCode")) && "1".equals(str(o, "billCodeStatus"))).size()));
        counts.put("signedCount", String.valueOf(store.find("deliveries",
                d -> empCode.equals(str(d, "empCode")) && "signed".equals(str(d, "state"))).size()));
        return counts;
    }

    /** The courier's waybills counted by delivery state (delivery, signed, problem, collect, pjrg). */
    private Object deliveryCount(Request r) {
        String empCode = required(r, "empCode");
        Map<String, String> counts = new LinkedHashMap<>();
        for (String state : new String[]{"delivery", "signed", "problem", "collect", "pjrg"}) {
            counts.put(state + "Count", String.valueOf(store.find("deliveries",
                    d -> empCode.equals(str(d, "empCode")) && state.equals(str(d, "state"))).size()));
        }
        return counts;
    }

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (value == null || value.isEmpty()) {
            throw new Failure("2000", "缺少参数：" + name);
        }
        return value;
    }

    private static String lastSegment(Request r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }
}

package cn.jaldavo.sxz.server.handlers;

import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Request;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * The user area's answers: the courier's profile and QR code, login password change and reset,
 * phone change, the wallet's password, SMS checks and Alipay binding, leave messages and help.
 * SMS codes are issued into the "smsCodes" table (what the courier's phone would receive) and
 * checked against it; passwords are checked against the courier's.
 */
public class UserHandlers {

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    public UserHandlers(Store store) {
        this.store = store;
    }

    public void register(BackEnd.Routes routes) {
        routes.get("/face-sxz/employee_info/query", r -> store.courier());
        routes.post("/face-sxz/employee_info/avatar/add", this::avatar);
        routes.get("/face-sxz/qr_code/query", r -> r.baseUrl + "/qr/" + str(store.courier(), "code"));
        routes.open("GET", "/qr/*", this::courierQrImage);
        routes.get("/face-sxz/protocol/customer/qrCode", r -> r.baseUrl + "/qr/protocol/" + str(store.courier(), "code"));
        routes.post("/face-sxz/employee/password/change", this::changePassword);
        routes.get("/face-sxz/employee/password/reset/verification/code", r -> issueCode(r.param("mobile"), "reset"));
        routes.post("/face-sxz/employee/password/reset", this::resetPassword);
        routes.post("/face-sxz/employee/mobile/verification/code", this::phoneCode);
        routes.post("/face-sxz/employee/mobile/update", this::updateMobile);
        routes.post("/face-pay/wallet/login/password/validate", r -> checkPassword(r.param("password")));
        routes.get("/face-pay/verification/code/current", r -> issueCode(str(store.courier(), "mobile"), "pay"));
        routes.get("/face-pay/verification/code/current/validate", r -> checkCode(str(store.courier(), "mobile"), "pay", r.param("code")));
        routes.post("/face-pay/wallet/password/validate", this::validatePayPassword);
        routes.post("/face-pay/wallet/password/change", this::setPayPassword);
        routes.post("/face-pay/bindAlipay/getAuthInfo", r -> authInfo());
        routes.post("/face-pay/bindAlipay/account", this::bindAlipay);
        routes.post("/face-pay/bindAlipay/cancel", this::unbindAlipay);
        routes.get("/face-sxz/realAuth/isBind/idNo", this::idCardFree);
        routes.get("/face-sxz/realAuth/code", r -> issueCode(r.param("mobile"), "realName"));
        routes.get("/face-common/validateVerificationCode",
                r -> checkCode(r.param("mobile"), "realName", r.param("verificationCode")));
        routes.post("/face-sxz/realAuth/addCourierRealAuth", this::realAuth);
        routes.get("/face-sxz/realAuth/getRealAuthInfo", this::realAuthInfo);
        routes.get("/face-pay/bill/progress", this::withdrawProgress);
        routes.get("/face-app/question/list", this::issues);
        routes.get("/face-app/message/getMessageType", r -> store.table("messageTypes"));
        routes.get("/face-app/message/getMessageThemeByType", this::themes);
        routes.get("/face-app/message/getMessageInfoByType", this::messages);
        routes.get("/face-app/message/getMessageInfo", this::messagesByBill);
        routes.post("/face-app/message/addMessage", this::addMessage);
        routes.get("/face-app/basicInfo/fuzzySearchBaseOrganizeFromEs", this::searchSites);
        routes.get("/face-app/message/getMessageDetail", this::messageDetail);
        routes.post("/face-app/message/replyMessage", this::reply);
    }

    private Object avatar(Request r) {
        synchronized (store) {
            store.courier().addProperty("avatar", r.param("avatar"));
        }
        return r.param("avatar");
    }

    /** The old password must be the courier's; the new one then replaces it. */
    private Object changePassword(Request r) {
        synchronized (store) {
            checkPassword(r.param("originalPassword"));
            store.courier().addProperty("password", r.param("newPassword"));
        }
        return "修改成功";
    }

    private Object resetPassword(Request r) {
        synchronized (store) {
            checkCode(r.param("mobile"), "reset", r.param("validateCode"));
            store.courier().addProperty("password", r.param("password"));
        }
        return "重置成功";
    }

    /** A code for the new number; a number another account already has answers "1001". */
    private Object phoneCode(Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new BackEnd.Failure("400", "手机号格式不正确");
        }
        if (store.first("employees", a -> mobile.equals(str(a, "mobile"))) != null) {
            throw new BackEnd.Failure("1001", "当前手机号绑定多个账号");
        }
        return issueCode(mobile, "phone");
    }

    private Object updateMobile(Request r) {
        synchronized (store) {
            checkCode(r.param("mobile"), "phone", r.param("validateCode"));
            store.courier().addProperty("mobile", r.param("mobile"));
        }
        return "更换成功";
    }

    /** Sends a six-digit code to the number (kept in "smsCodes"; the last one issued counts). */
    private Object issueCode(String mobile, String purpose) {
        if (mobile == null || mobile.isEmpty()) {
            throw new BackEnd.Failure("400", "手机号不能为空");
        }
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("purpose", purpose);
        code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        synchronized (store) {
            store.table("smsCodes").add(code);
        }
        return "验证码已发送";
    }

    /** The last code issued to the number for the purpose must match, once. */
    private Object checkCode(String mobile, String purpose, String given) {
        synchronized (store) {
            List<JsonObject> codes = store.find("smsCodes",
                    c -> String.valueOf(mobile).equals(str(c, "mobile")) && purpose.equals(str(c, "purpose")));
            JsonObject last = codes.isEmpty() ? null : codes.get(codes.size() - 1);
            if (last == null || last.has("used") || !str(last, "code").equals(given)) {
                throw new BackEnd.Failure("2001", "验证码错误");
            }
            last.addProperty("used", true);
        }
        return "验证通过";
    }

    private Object checkPassword(String given) {
        if (given == null || !given.equals(str(store.courier(), "password"))) {
            throw new BackEnd.Failure("2002", "密码错误");
        }
        return Boolean.TRUE;
    }

    /** An ID card another employee is authenticated with is refused. */
    private Object idCardFree(Request r) {
        String idNo = r.param("idNo");
        if (idNo == null || store.first("employees", e -> idNo.equals(str(e, "idcard"))) != null) {
            throw new BackEnd.Failure("3001", "该身份证已被其他账号认证");
        }
        return "0";
    }

    private Object realAuth(Request r) {
        JsonObject card = r.json();
        if (str(card, "idNo") == null || str(card, "name") == null) {
            throw new BackEnd.Failure("400", "身份证信息不完整");
        }
        synchronized (store) {
            JsonObject courier = store.courier();
            courier.addProperty("idcard", str(card, "idNo"));
            courier.addProperty("realName", str(card, "name"));
            courier.addProperty("realNameMobile", str(card, "mobile"));
            courier.addProperty("realNameStatus", "1");
            // The whole card as sent: what was read from it and the links of its photos.
            courier.add("realAuth", card);
        }
        return "认证成功";
    }

    private Object realAuthInfo(Request r) {
        JsonObject courier = store.courier();
        if (!"1".equals(str(courier, "realNameStatus"))) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("idNo", str(courier, "idcard"));
        info.addProperty("name", str(courier, "realName"));
        info.addProperty("mobile", str(courier, "realNameMobile") != null ? str(courier, "realNameMobile") : str(courier, "mobile"));
        return info;
    }

    /** The courier's wallet, which holds the pay password (its status and the bound account are the reports part's). */
    private JsonObject wallet() {
        String userId = str(store.courier(), "id");
        JsonObject wallet = store.first("wallets", w -> userId.equals(str(w, "userId")));
        if (wallet == null) {
            throw new BackEnd.Failure("2004", "钱包不存在");
        }
        return wallet;
    }

    private Object validatePayPassword(Request r) {
        String payPassword = str(wallet(), "payPassword");
        if (payPassword == null || !payPassword.equals(r.param("password"))) {
            throw new BackEnd.Failure("2003", "支付密码错误");
        }
        return "验证通过";
    }

    private Object setPayPassword(Request r) {
        String password = r.param("password");
        if (password == null || !password.matches("\\d{6}")) {
            throw new BackEnd.Failure("400", "支付密码须为6位数字");
        }
        synchronized (store) {
            wallet().addProperty("payPassword", password);
        }
        return "设置成功";
    }

    /** The auth order the Alipay app would be handed (the payment stand-in never completes it). */
    private Object authInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("orderInfo", "apiname=com.alipay.account.auth&target_id=" + store.nextId());
        return info;
    }

    /** Binds the Alipay account (type "3" in "payAccounts", where the wallet screens read it). */
    private Object bindAlipay(Request r) {
        String account = r.param("email") != null ? r.param("email") : r.param("authCode");
        if (account == null) {
            throw new BackEnd.Failure("400", "授权信息为空");
        }
        JsonObject courier = store.courier();
        synchronized (store) {
            unbind(str(courier, "id"));
            JsonObject bound = new JsonObject();
            bound.addProperty("userId", str(courier, "id"));
            bound.addProperty("type", "3");
            bound.addProperty("email", account);
            bound.addProperty("realName", str(courier, "realName"));
            store.table("payAccounts").add(bound);
        }
        return "绑定成功";
    }

    private Object unbindAlipay(Request r) {
        synchronized (store) {
            if (!unbind(str(store.courier(), "id"))) {
                throw new BackEnd.Failure("400", "未绑定支付宝");
            }
        }
        return "解绑成功";
    }

    private boolean unbind(String userId) {
        JsonArray accounts = store.table("payAccounts");
        for (int i = 0; i < accounts.size(); i++) {
            JsonObject a = accounts.get(i).getAsJsonObject();
            if (userId.equals(str(a, "userId")) && "3".equals(str(a, "type"))) {
                accounts.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * The progress of one of the courier's withdrawals, by its trade number: a seeded one, or one
     * made through the wallet (a "cash" trade, paid out when it was made).
     */
    private Object withdrawProgress(Request r) {
        String tradeNo = String.valueOf(r.param("tradeNo"));
        String userId = String.valueOf(r.param("userId"));
        JsonObject w = store.first("withdrawals", x -> tradeNo.equals(str(x, "tradeNo")) && userId.equals(str(x, "userId")));
        JsonObject cash = store.first("trades", x -> tradeNo.equals(str(x, "tradeNo")) && userId.equals(str(x, "userId"))
                && "cash".equals(str(x, "kind")));
        if (w == null && cash != null) {
            w = new JsonObject();
            w.addProperty("tradeNo", tradeNo);
            w.addProperty("status", "SUCCESS".equals(str(cash, "status")) ? "2" : "1");
            w.addProperty("handleTime", str(cash, "createTime"));
            w.addProperty("finishTime", str(cash, "modifyTime"));
            w.addProperty("withdrawToWho", str(cash, "payeeAccount"));
        }
        if (w == null) {
            throw new BackEnd.Failure("404", "交易不存在");
        }
        return w;
    }

    /** Help questions of a type, paged by pageNum/pageSize. */
    private Object issues(Request r) {
        String type = r.param("type");
        List<JsonObject> rows = store.find("issues", i -> type == null || type.equals(str(i, "type")));
        JsonObject page = new JsonObject();
        page.add("list", page(rows, r.param("pageNum"), r.param("pageSize")));
        page.addProperty("total", rows.size());
        return page;
    }

    private Object themes(Request r) {
        String typeId = r.param("messageTypeId");
        return store.find("messageThemes", t -> typeId == null || typeId.equals(str(t, "MessageTypeId")));
    }

    /**
     * Type "1": the messages the courier wrote; otherwise those addressed to the courier's site.
     * Paged by pageNo/pageSize.
     */
    private Object messages(Request r) {
        boolean mine = "1".equals(r.param("type"));
        String userId = String.valueOf(r.param("userId"));
        String siteId = String.valueOf(r.param("siteId"));
        List<JsonObject> rows = store.find("messages", m -> mine ? userId.equals(str(m, "CreateUserId"))
                : siteId.equals(str(m, "TargetSiteId")));
        return page(rows, r.param("pageNo"), r.param("pageSize"));
    }

    private Object messagesByBill(Request r) {
        String bill = r.param("billCode");
        return store.find("messages", m -> bill != null && bill.equals(str(m, "BillCode")));
    }

    /**
     * Keeps the message as a new open one, under the names the board and the detail read: its
     * waybill, type, theme, text, the addressed site (named from the sites) and its photos, each
     * kept as a file.
     */
    private Object addMessage(Request r) {
        JsonObject body = r.json();
        String bill = str(body, "billCode");
        if (bill == null || bill.isEmpty()) {
            throw new BackEnd.Failure("400", "运单号不能为空");
        }
        String siteId = str(body, "targetSiteId");
        JsonObject site = store.first("sites", x -> String.valueOf(siteId).equals(str(x, "id")));
        JsonObject m = new JsonObject();
        m.addProperty("ID", store.nextId());
        m.addProperty("BillCode", bill);
        m.addProperty("MessageType", str(body, "messageType"));
        m.addProperty("MessageTypeId", str(body, "messageTypeId"));
        m.addProperty("Theme", str(body, "theme"));
        m.addProperty("Describe", str(body, "describe"));
        m.addProperty("TargetSiteId", siteId);
        m.addProperty("TargetSite", site == null ? null : str(site, "fullName"));
        m.addProperty("Status", "0");
        JsonObject courier = store.courier();
        m.addProperty("CreateUserId", str(courier, "id"));
        m.addProperty("CreateBy", str(courier, "realName"));
        m.addProperty("CreateSite", str(courier, "companyName"));
        m.addProperty("CreateSiteId", str(courier, "companyId"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        m.addProperty("CreateOn", now);
        m.addProperty("ModifiedOn", now);
        m.add("Files", files(r, body));
        synchronized (store) {
            store.table("messages").add(m);
        }
        return m;
    }

    /** The message and its replies. */
    private Object messageDetail(Request r) {
        String id = String.valueOf(r.param("messageId"));
        JsonObject m = store.first("messages", x -> id.equals(str(x, "ID")));
        if (m == null) {
            throw new BackEnd.Failure("404", "留言不存在");
        }
        JsonObject message = m.deepCopy();
        message.addProperty("Id", id);
        message.addProperty("DealSite", str(m, "TargetSite"));
        message.addProperty("DealSiteId", str(m, "TargetSiteId"));
        JsonObject detail = new JsonObject();
        detail.add("Message", message);
        JsonArray replies = new JsonArray();
        for (JsonObject c : store.find("messageReplies", x -> id.equals(str(x, "MessageId")))) {
            replies.add(c);
        }
        detail.add("Content", replies);
        return detail;
    }

    /** A reply (text, or a photo kept as a file) from the courier's site. */
    private Object reply(Request r) {
        JsonObject body = r.json();
        String id = str(body, "messageId");
        if (id == null || store.first("messages", x -> id.equals(str(x, "ID"))) == null) {
            throw new BackEnd.Failure("404", "留言不存在");
        }
        JsonObject courier = store.courier();
        JsonObject c = new JsonObject();
        c.addProperty("Id", store.nextId());
        c.addProperty("MessageId", id);
        c.addProperty("Content", str(body, "content"));
        c.addProperty("CreateBy", str(courier, "realName"));
        c.addProperty("CreateUserId", str(courier, "id"));
        c.addProperty("CreateSite", str(courier, "companyName"));
        c.addProperty("CreateSiteId", str(courier, "companyId"));
        c.addProperty("CreateOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        c.addProperty("Type", Integer.parseInt(str(body, "replyType") == null ? "1" : str(body, "replyType")));
        c.add("Files", files(r, body));
        synchronized (store) {
            store.table("messageReplies").add(c);
        }
        return "回复成功";
    }

    /** The request's Base64 attachments, each kept as a file, as the detail reads them (Name, FilePath). */
    private JsonArray files(Request r, JsonObject body) {
        JsonArray files = new JsonArray();
        if (body.has("attachments")) {
            for (com.google.gson.JsonElement a : body.getAsJsonArray("attachments")) {
                byte[] bytes = java.util.Base64.getMimeDecoder().decode(str(a.getAsJsonObject(), "content"));
                JsonObject f = new JsonObject();
                f.addProperty("Name", str(a.getAsJsonObject(), "fileUrl"));
                f.addProperty("FilePath", r.baseUrl + "files/" + store.putFile(bytes));
                files.add(f);
            }
        }
        return files;
    }

    /** Sites whose name or code holds the typed words. */
    private Object searchSites(Request r) {
        String words = r.param("index") == null ? "" : r.param("index");
        return store.find("sites", site -> String.valueOf(str(site, "fullName")).contains(words)
                || String.valueOf(str(site, "code")).contains(words));
    }

    private static JsonArray page(List<JsonObject> rows, String no, String size) {
        int pageNo = no == null ? 1 : Math.max(1, Integer.parseInt(no));
        int pageSize = size == null ? 20 : Math.max(1, Integer.parseInt(size));
        JsonArray out = new JsonArray();
        List<JsonObject> copy = new ArrayList<>(rows);
        for (int i = (pageNo - 1) * pageSize; i < Math.min(copy.size(), pageNo * pageSize); i++) {
            out.add(copy.get(i));
        }
        return out;
    }

    /** The image at the courier's QR address (qr_code/query): a QR code of the courier's code. */
    private Object courierQrImage(Request r) {
        String code = str(store.courier(), "code");
        if (!r.path.equals("/qr/" + code)) {
            throw new BackEnd.Failure("404", "二维码不存在");
        }
        return BackEnd.Raw.qrPng(code);
    }
}

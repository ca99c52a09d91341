package cn.jaldavo.sxz.server.handlers;

import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.BackEnd.Failure;
import cn.jaldavo.sxz.server.Request;
import cn.jaldavo.sxz.server.Store;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * The printing part's answers: the e-waybill bill sources (purchased forms, the courier's own
 * customer accounts, the partner platform's accounts), taking a waybill number for an order to
 * print it, the order behind a waybill number, and the cloud printers (bind, list, unbind, print
 * tasks).
 */
public class PrintHandlers {

    /** Purchased bill types, paid from the wallet per form. */
    private static final String[] BOUGHT = {"11", "13"};
    /** The account types of the add-account screen and the bill types they stand for. */
    private static final Map<String, String> ACCOUNT_TYPES = new LinkedHashMap<>();

    static {
        ACCOUNT_TYPES.put("118", "3");
        ACCOUNT_TYPES.put("588", "4");
        ACCOUNT_TYPES.put("22", "7");
    }

    private final Store store;

    public PrintHandlers(Store store) {
        this.store = store;
    }

    public void register(BackEnd.Routes routes) {
        routes.post("/face-bill/expressSheet/getBillList", this::billList);
        routes.post("/face-sxz/elecSurface/account/add", r -> saveAccount(r, null));
        routes.post("/face-sxz/elecSurface/account/update", r -> saveAccount(r, required(r, "id")));
        routes.get("/face-sxz/elecSurface/account/delete", this::deleteAccount);
        routes.get("/face-app/basicInfo/searchOrganizeByCode/*", this::organizeByCode);
        routes.post("/face-bill/milaVanExpressSheet/getAccessCodeUrl", this::accessCodeUrl);
        routes.post("/face-bill/milaVanExpressSheet/getCooperativeNetwork", this::cooperativeNetwork);
        routes.post("/face-bill/milaVanExpressSheet/saveMilaVanElecAccount", this::savePartnerAccount);
        routes.post("/face-bill/expressSheet/billPrint", this::billPrint);
        routes.get("/face-order/sxz/order/getOrderDetailByBillCode", this::orderByBillCode);
        routes.get("/face-sxz/order/cloudPrintGetList", this::cloudPrinters);
        routes.post("/face-sxz/order/cloudPrintUserBind", this::bindCloudPrinter);
        routes.get("/face-sxz/order/cloudPrintUnBind", this::unbindCloudPrinter);
        routes.post("/face-sxz/order/cloudPrinterAdd", this::cloudPrintTask);
    }

    private String courierCode() {
        return str(store.courier(), "code");
    }

    /**
     * The bill sources of one source type (1 purchased, 2 own accounts, 3 partner platform), or
     * of one bill type; purchased forms are the site's, the others the courier's own.
     */
    private Object billList(Request r) {
        String sourceType = r.param("sourceType");
        String billType = r.param("billType");
        if (empty(sourceType) && empty(billType)) {
            throw new Failure("2000", "缺少参数：sourceType");
        }
        String code = courierCode();
        return store.find("billAccounts", a -> (empty(sourceType) || sourceType.equals(str(a, "sourceType")))
                && (empty(billType) || billType.equals(str(a, "billType")))
                && ("1".equals(str(a, "sourceType")) || code.equals(str(a, "userCode"))));
    }

    /**
     * Adds (id null) or changes a courier's customer account; the customer name and password must
     * be those of a customer holding forms of that type at that site, whose forms it then lists.
     */
    private Object saveAccount(Request r, String id) {
        String billType = ACCOUNT_TYPES.get(required(r, "accountType"));
        if (billType == null) {
            throw new Failure("3010", "面单类型错误");
        }
        String cusName = required(r, "cusname");
        String cusPwd = required(r, "cuspwd");
        JsonObject site = site(required(r, "siteName"));
        String siteName = str(site, "fullName");
        JsonObject allocation = store.first("customerBills", c -> cusName.equals(str(c, "cusName"))
                && cusPwd.equals(str(c, "cusPwd")) && billType.equals(str(c, "billType")) && str(site, "code").equals(str(c, "siteCode")));
        if (allocation == null) {
            throw new Failure("3011", "客户名称或密码错误");
        }
        String code = courierCode();
        synchronized (store) {
            JsonObject account;
            if (id == null) {
                if (store.first("billAccounts", a -> code.equals(str(a, "userCode")) && cusName.equals(str(a, "cusName"))
                        && billType.equals(str(a, "billType"))) != null) {
                    throw new Failure("3012", "该账号已添加");
                }
                account = new JsonObject();
                account.addProperty("accountId", store.nextId());
                account.addProperty("sourceType", "2");
                account.addProperty("userCode", code);
                store.table("billAccounts").add(account);
            } else {
                account = store.first("billAccounts", a -> id.equals(str(a, "accountId")) && code.equals(str(a, "userCode")));
                if (account == null) {
                    throw new Failure("3013", "账号不存在");
                }
            }
            account.addProperty("billType", billType);
            account.addProperty("cusName", cusName);
            account.addProperty("cusPwd", cusPwd);
            account.addProperty("siteName", siteName);
            account.addProperty("cooperSiteCode", str(site, "code"));
            account.addProperty("cooperSiteName", siteName);
            account.addProperty("totalNum", str(allocation, "totalNum"));
        }
        return id == null ? "添加成功" : "修改成功";
    }

    private Object deleteAccount(Request r) {
        String id = required(r, "id");
        String code = courierCode();
        synchronized (store) {
            JsonObject account = store.first("billAccounts", a -> id.equals(str(a, "accountId")) && code.equals(str(a, "userCode")));
            if (account == null) {
                throw new Failure("3013", "账号不存在");
            }
            store.table("billAccounts").remove(account);
        }
        return "删除成功";
    }

    /** A site by its code, or by its full name. */
    private JsonObject site(String codeOrName) {
        JsonObject site = store.first("sites", s -> codeOrName.equals(str(s, "code")) || codeOrName.equals(str(s, "fullName")));
        if (site == null) {
            throw new Failure("2005", "网点不存在：" + codeOrName);
        }
        return site;
    }

    private Object organizeByCode(Request r) {
        JsonObject site = site(r.path.substring(r.path.lastIndexOf('/') + 1));
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", str(site, "code"));
        answer.put("fullName", str(site, "fullName"));
        return answer;
    }

    /** Where the courier authorizes the partner platform, which then shows the access token. */
    private Object accessCodeUrl(Request r) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("accessUrl", r.baseUrl + "partner/authorize?appKey=" + required(r, "appKey") + "&userCode=" + required(r, "userCode"));
        return answer;
    }

    private void checkPartnerToken(Request r) {
        String token = required(r, "accessToken");
        String userCode = required(r, "userCode");
        if (store.first("partnerTokens", t -> token.equals(str(t, "accessToken")) && userCode.equals(str(t, "userCode"))) == null) {
            throw new Failure("3020", "授权令牌无效");
        }
    }

    /** The partner platform's sites that work with the courier's site. */
    private Object cooperativeNetwork(Request r) {
        checkPartnerToken(r);
        String companyCode = required(r, "companyCode");
        return store.find("cooperativeSites", s -> companyCode.equals(str(s, "partnerOf")));
    }

    /** Adds the partner platform's forms of the chosen cooperating site as a bill source. */
    private Object savePartnerAccount(Request r) {
        checkPartnerToken(r);
        JsonObject chosen = new JsonParser().parse(required(r, "cooperativeJson")).getAsJsonObject();
        String siteCode = str(chosen, "CompanyCode");
        JsonObject partner = store.first("cooperativeSites", s -> String.valueOf(siteCode).equals(str(s, "CompanyCode"))
                && String.valueOf(str(s, "partnerOf")).equals(r.param("userSiteCode")));
        if (partner == null) {
            throw new Failure("3021", "合作网点不存在");
        }
        String code = courierCode();
        synchronized (store) {
            JsonObject account = store.first("billAccounts", a -> "3".equals(str(a, "sourceType"))
                    && code.equals(str(a, "userCode")) && siteCode.equals(str(a, "cooperSiteCode")));
            if (account == null) {
                account = new JsonObject();
                account.addProperty("accountId", store.nextId());
                account.addProperty("sourceType", "3");
                account.addProperty("billType", "1");
                account.addProperty("userCode", code);
                store.table("billAccounts").add(account);
            }
            account.addProperty("cooperSiteCode", siteCode);
            account.addProperty("cooperSiteName", str(partner, "CompanyName"));
            account.addProperty("totalNum", str(partner, "totalNum"));
        }
        return "保存成功";
    }

    /**
     * Takes a waybill number for the order from the chosen bill source (unless it has one),
     * completes the order, answers the order (with its count of earlier prints) with the number,
     * its collection place and its big word, and counts the print (printType 1).
     */
    private Object billPrint(Request r) {
        String orderId = required(r, "orderId");
        String code = courierCode();
        synchronized (store) {
            JsonObject order = store.first("orders", o -> orderId.equals(str(o, "orderId")) && code.equals(str(o, "empCode")));
            if (order == null) {
                throw new Failure("3030", "订单不存在");
            }
            if (empty(str(order, "billCode"))) {
                order.addProperty("billCode", takeNumber(r));
                order.addProperty("bindBillCodeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            order.addProperty("billCodeStatus", "1");
            order.addProperty("status", "已完成");
            JsonObject word = store.first("bigWords", w -> String.valueOf(str(w, "city")).equals(str(order, "recCity"))
                    && String.valueOf(str(w, "district")).equals(str(order, "recArea")));
            Map<String, Object> answer = new LinkedHashMap<>();
            // The answer holds the prints made before this one (the label counts this one itself).
            answer.put("orderDetail", detail(order));
            if ("1".equals(r.param("printType"))) {
                order.addProperty("printCount", String.valueOf(number(str(order, "printCount")).intValue() + 1));
            }
            answer.put("wayBillNo", str(order, "billCode"));
            answer.put("packagePlace", word == null ? "" : str(word, "packagePlace"));
            answer.put("bigWord", word == null ? "" : str(word, "bigWord"));
            answer.put("sendMobile", "");
            answer.put("recMobile", "");
            return answer;
        }
    }

    /**
     * The next number of the chosen bill source: purchased forms are paid from the courier's
     * wallet, the other sources must still hold forms.
     */
    private String takeNumber(Request r) {
        String billType = r.param("billType");
        if (empty(billType)) {
            throw new Failure("3031", "请选择面单来源");
        }
        String code = courierCode();
        JsonObject account = store.first("billAccounts", a -> billType.equals(str(a, "billType"))
                && ("1".equals(str(a, "sourceType")) || (code.equals(str(a, "userCode"))
                && (empty(r.param("cusName")) || r.param("cusName").equals(str(a, "cusName"))))));
        if (account == null) {
            throw new Failure("3032", "面单来源不存在");
        }
        if (billType.equals(BOUGHT[0]) || billType.equals(BOUGHT[1])) {
            String userId = str(store.courier(), "id");
            JsonObject wallet = store.first("wallets", w -> userId.equals(str(w, "userId")));
            BigDecimal price = number(str(account, "salePrice"));
            if (wallet == null || number(str(wallet, "balance")).compareTo(price) < 0) {
                throw new Failure("3033", "钱包余额不足");
            }
            wallet.addProperty("balance", number(str(wallet, "balance")).subtract(price).toPlainString());
            JsonObject bill = new JsonObject();
            bill.addProperty("userId", userId);
            bill.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            bill.addProperty("amount", price.negate().toPlainString());
            bill.addProperty("title", "购买面单");
            store.table("bills").add(bill);
        } else {
            int left = number(str(account, "totalNum")).intValue();
            if (left <= 0) {
                throw new Failure("3034", "面单数量不足");
            }
            account.addProperty("totalNum", String.valueOf(left - 1));
        }
        return "773" + String.format("%09d", Long.parseLong(store.nextId()));
    }

    /**
     * The order's detail: the order row, with the sender named as the detail names it and the
     * courier who holds it as its assigned courier.
     */
    private static JsonObject detail(JsonObject order) {
        JsonObject detail = order.deepCopy();
        if (!detail.has("assignManCode")) {
            detail.addProperty("assignManCode", str(order, "empCode"));
        }
        if (!detail.has("sendName")) {
            detail.addProperty("sendName", str(order, "senderName"));
        }
        if (!detail.has("sendMobile")) {
            detail.addProperty("sendMobile", str(order, "senderMobile"));
        }
        return detail;
    }

    private Object orderByBillCode(Request r) {
        String billCode = required(r, "billCode");
        String userCode = required(r, "userCode");
        JsonObject order = store.first("orders", o -> billCode.equals(str(o, "billCode")) && userCode.equals(str(o, "empCode")));
        if (order == null) {
            throw new Failure("3035", "暂无订单信息");
        }
        return detail(order);
    }

    private Object cloudPrinters(Request r) {
        String userCode = required(r, "userCode");
        return store.find("cloudPrinters", p -> userCode.equals(str(p, "userCode")));
    }

    /** Binds a cloud printer by the code on it; only a known printer, once per courier. */
    private Object bindCloudPrinter(Request r) {
        String printKey = required(r, "printKey");
        String userCode = required(r, "userCode");
        synchronized (store) {
            JsonObject device = store.first("cloudPrinterDevices", d -> printKey.equals(str(d, "printKey")));
            if (device == null) {
                throw new Failure("3040", "打印机识别码不存在");
            }
            if (store.first("cloudPrinters", p -> printKey.equals(str(p, "printKey")) && userCode.equals(str(p, "userCode"))) != null) {
                throw new Failure("3041", "该打印机已绑定");
            }
            JsonObject printer = new JsonObject();
            printer.addProperty("printKey", printKey);
            printer.addProperty("printName", str(device, "printName"));
            printer.addProperty("type", str(device, "type"));
            printer.addProperty("userCode", userCode);
            printer.addProperty("userName", r.param("userName"));
            printer.addProperty("clientName", r.param("clientName"));
            store.table("cloudPrinters").add(printer);
        }
        return "绑定成功";
    }

    private Object unbindCloudPrinter(Request r) {
        String printKey = required(r, "printKey");
        String userCode = required(r, "userCode");
        synchronized (store) {
            JsonObject printer = store.first("cloudPrinters", p -> printKey.equals(str(p, "printKey")) && userCode.equals(str(p, "userCode")));
            if (printer == null) {
                throw new Failure("3042", "打印机未绑定");
            }
            store.table("cloudPrinters").remove(printer);
        }
        return "解绑成功";
    }

    /** Queues the order's waybill on one of the courier's cloud printers. */
    private Object cloudPrintTask(Request r) {
        String printKey = required(r, "printKey");
        String userCode = required(r, "userCode");
        String orderId = required(r, "orderId");
        synchronized (store) {
            if (store.first("cloudPrinters", p -> printKey.equals(str(p, "printKey")) && userCode.equals(str(p, "userCode"))) == null) {
                throw new Failure("3042", "打印机未绑定");
            }
            JsonObject order = store.first("orders", o -> orderId.equals(str(o, "orderId")));
            if (order == null || empty(str(order, "billCode"))) {
                throw new Failure("3043", "订单未取号");
            }
            JsonObject task = new JsonObject();
            task.addProperty("taskId", store.nextId());
            task.addProperty("printKey", printKey);
            task.addProperty("orderId", orderId);
            task.addProperty("billCode", str(order, "billCode"));
            task.addProperty("userCode", userCode);
            task.addProperty("status", "待打印");
            store.table("cloudPrintTasks").add(task);
        }
        return "提交成功";
    }

    private static BigDecimal number(String value) {
        return empty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (empty(value)) {
            throw new Failure("2000", "缺少参数：" + name);
        }
        return value;
    }
}

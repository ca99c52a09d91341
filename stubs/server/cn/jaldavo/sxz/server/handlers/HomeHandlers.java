package cn.jaldavo.sxz.server.handlers;

import cn.jaldavo.sxz.server.BackEnd;
import cn.jaldavo.sxz.server.Request;
import cn.jaldavo.sxz.server.Store;

import java.text.SimpleDateFormat;
import java.util.Date;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * The home screen's own answers: today's test (the answer dialog) and the count of protocol
 * customer applications waiting for the courier (the grid badge).
 */
public class HomeHandlers {

    private final Store store;

    public HomeHandlers(Store store) {
        this.store = store;
    }

    public void register(BackEnd.Routes routes) {
        routes.get("/face-admin/question/front/queryTodayTest", this::todayTest);
        routes.get("/face-sxz/protocol/customer/applyCount", this::applyCount);
    }

    /** The test set for today, or no data when there is none. */
    private Object todayTest(Request r) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return store.first("dailyTests", t -> today.equals(str(t, "date")));
    }

    /** Applications of the courier still to be examined (auditState "2"). */
    private Object applyCount(Request r) {
        String empCode = str(store.courier(), "code");
        return String.valueOf(store.find("protocolApplies",
                a -> empCode.equals(str(a, "empCode")) && "2".equals(str(a, "auditState"))).size());
    }
}

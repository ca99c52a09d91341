package cn.jaldavo.sxz.server;

import cn.jaldavo.sxz.server.handlers.CoreHandlers;
import cn.jaldavo.sxz.server.handlers.CustomerHandlers;
import cn.jaldavo.sxz.server.handlers.SyncHandlers;
import cn.jaldavo.sxz.server.handlers.HomeHandlers;
import cn.jaldavo.sxz.server.handlers.OrderHandlers;
import cn.jaldavo.sxz.server.handlers.PrintHandlers;
import cn.jaldavo.sxz.server.handlers.ScanHandlers;
import cn.jaldavo.sxz.server.handlers.UserHandlers;
import cn.jaldavo.sxz.server.handlers.ReportHandlers;

/**
 * The one place where each part's handlers are registered.
 */
final class Handlers {

    private Handlers() {
    }

    static void registerAll(BackEnd.Routes routes, Store store) {
        new CoreHandlers(store).register(routes);
        new SyncHandlers(store).register(routes);
        new HomeHandlers(store).register(routes);
        new PrintHandlers(store).register(routes);
        new ScanHandlers(store).register(routes);
        new OrderHandlers(store).register(routes);
        new CustomerHandlers(store).register(routes);
        new UserHandlers(store).register(routes);
        new ReportHandlers(store).register(routes);
    }
}

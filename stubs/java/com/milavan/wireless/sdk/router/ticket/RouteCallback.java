// Stand-in for the host's router: hears how a route went, as one of the Code values.
package com.milavan.wireless.sdk.router.ticket;

public interface RouteCallback {
    void onTicket(int code);
}

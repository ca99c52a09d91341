// Stand-in for the host's API layer: the result listener a TOP request model carries.
package com.milavan.sdk.user.api;

import com.litesuits.http.listener.HttpListener;

public class CNCHttpListener extends HttpListener {
    private final ApiBaseParam mParam;

    public CNCHttpListener(ApiBaseParam param) {
        mParam = param;
    }
}

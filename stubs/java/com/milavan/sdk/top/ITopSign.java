// Stand-in for the host's TOP API client: signs a call's sorted parameters.
package com.milavan.sdk.top;

import java.util.TreeMap;

public interface ITopSign {
    String sign(TreeMap<String, String> params);
}

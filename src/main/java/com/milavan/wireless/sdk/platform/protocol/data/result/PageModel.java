/*
 * Result model filled by fastjson: data holds the page payload, with untyped global and page
 * parts, an extra block carrying an events string, and a typed component list.
 */
package com.milavan.wireless.sdk.platform.protocol.data.result;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.wireless.sdk.platform.protocol.data.bean.Component;

import java.util.List;

public class PageModel extends ResultModel {
    @JSONField(name = "data")
    public Data data;

    public static class Data {
        /**
         * Declared as Object, so their nested shape is left generic rather than bound to a class.
         */
        @JSONField(name = "global")
        public Object global;
        @JSONField(name = "page")
        public Object page;
        @JSONField(name = "extra")
        public Extra extra;
        @JSONField(name = "component")
        public List<Component> component;
    }

    public static class Extra {
        @JSONField(name = "events")
        public String events;
    }
}

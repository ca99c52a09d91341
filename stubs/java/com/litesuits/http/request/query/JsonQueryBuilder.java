// Stand-in for litesuits-http's JsonQueryBuilder: a ModelQueryBuilder that writes non-text
// values (lists, maps, nested objects) as JSON (fastjson, so @JSONField names apply).
package com.litesuits.http.request.query;

import com.alibaba.fastjson.JSON;

public class JsonQueryBuilder extends ModelQueryBuilder {

    @Override
    protected String encodeComplex(Object value) {
        return JSON.toJSONString(value);
    }
}

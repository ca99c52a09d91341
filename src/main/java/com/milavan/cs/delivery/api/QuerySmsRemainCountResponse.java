/*
 * Response model for the remaining SMS count; a missing "available_counts" key leaves it at 0.
 */
package com.milavan.cs.delivery.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

public class QuerySmsRemainCountResponse implements ApiModel {
    @JSONField(name = "available_counts")
    public int availableCounts;
}

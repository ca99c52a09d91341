/*
 * Maps the server-time reply onto two public fields for fastjson to fill: the time as text under
 * date and as a long under millis.
 */
package com.milavan.sdk.user.api.time;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

/**
 * 服务器时间
 */
public class YimaTimeGetResponse implements ApiModel {
	
	@JSONField(name = "date")
	public String date;
	
	/**
	 * Being a primitive, it stays 0 when the reply has no millis key.
	 */
	@JSONField(name = "millis")
	public long millis;

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("YimaTimeGetResponse{");
		sb.append("date='").append(date).append('\'');
		sb.append(", millis='").append(millis).append('\'');
		sb.append('}');
		return sb.toString();
	}
}

/*
 * Carries one page of a paged result: the items, whether the end was reached, and the
 * next_start_id for the following request.
 */
package com.milavan.sdk.common.module;

import com.alibaba.fastjson.annotation.JSONField;

public class ResultList<T> {

    private transient T[] listData;

    @JSONField(name = "is_end")
    private boolean isEnd;

    @JSONField(name = "next_start_id")
    private long nextIndex;

    public T[] getListData() {
        return listData;
    }

    public void setListData(T[] listData) {
        this.listData = listData;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public long getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(long nextIndex) {
        this.nextIndex = nextIndex;
    }
}

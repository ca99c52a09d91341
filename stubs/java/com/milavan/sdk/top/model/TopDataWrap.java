// Stand-in for the host's TOP API client: a call's data.
package com.milavan.sdk.top.model;

public class TopDataWrap<T> {
    public T data;
}

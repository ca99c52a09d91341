// Stand-in for the host's TOP API client: a call's whole answer.
package com.milavan.sdk.top.model;

public class TopData<T> {
    public T data;
}

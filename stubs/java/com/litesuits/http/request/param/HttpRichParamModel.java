// Stand-in for litesuits-http's HttpRichParamModel: the base of a request model that carries its
// parameters in its fields, with the hooks a model overrides (body, query builder, whether fields
// go in the URL) and its result listener.
package com.litesuits.http.request.param;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.query.JsonQueryBuilder;
import com.litesuits.http.request.query.ModelQueryBuilder;

public abstract class HttpRichParamModel<T> {

    private HttpListener<T> httpListener;

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public HttpRichParamModel<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    public boolean isFieldsAttachToUrl() {
        return true;
    }

    protected HttpBody createHttpBody() {
        return null;
    }

    protected ModelQueryBuilder createQueryBuilder() {
        return new JsonQueryBuilder();
    }
}

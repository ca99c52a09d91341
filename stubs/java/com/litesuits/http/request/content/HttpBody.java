// Stand-in for litesuits-http's HttpBody: a request body with its content type.
package com.litesuits.http.request.content;

public abstract class HttpBody {
    protected String contentType;

    public String getContentType() {
        return contentType;
    }

    public abstract byte[] getBytes();
}

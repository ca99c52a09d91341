// Stand-in for litesuits-http's HttpMethods.
package com.litesuits.http.request.param;

public enum HttpMethods {
    Get, Head, Trace, Options, Delete, Put, Post, Patch
}

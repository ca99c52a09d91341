// Stand-in for litesuits-http's HttpListener: the base class of a request model's result
// listener (the app only creates one and attaches it to its model).
package com.litesuits.http.listener;

public abstract class HttpListener<Data> {
}

// Stand-in for the host's task library: a callback with one value.
package com.milavan.wireless.task;

public interface Action<T> {
    void onAction(T data);
}

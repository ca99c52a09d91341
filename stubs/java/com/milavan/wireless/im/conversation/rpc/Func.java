// Stand-in for the host's IM SDK: a function of one value.
package com.milavan.wireless.im.conversation.rpc;

public interface Func<T, R> {
    R call(T item);
}

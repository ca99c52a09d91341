// Stand-in for the host's IM SDK: list helpers.
package com.milavan.wireless.im.support;

import com.milavan.wireless.im.conversation.rpc.Func;

import java.util.ArrayList;
import java.util.List;

public class Queryable {
    /** Each item mapped through func, in order; a null list gives an empty one. */
    public static <T, R> List<R> each(List<T> items, Func<T, R> func) {
        List<R> result = new ArrayList<R>();
        if (items != null) {
            for (T item : items) {
                result.add(func.call(item));
            }
        }
        return result;
    }
}

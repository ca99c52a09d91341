package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

/**
 * The cloud printer service's answer, carrying its data.
 */
public class CloudResultBean<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
}

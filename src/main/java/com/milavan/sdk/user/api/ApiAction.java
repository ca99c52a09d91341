package com.milavan.sdk.user.api;

import com.milavan.sdk.top.model.ApiParam;
import com.milavan.sdk.top.model.TopData;
import com.milavan.sdk.top.model.TopDataWrap;

import workflow.action.Action;
import workflow.action.StartAction;

public abstract class ApiAction<T> extends ApiParam<T> {

    /**
     * create a Action to execute the request through API interface , return TopDataWrap
     */
    public <P> Action<P, TopDataWrap<T>> action() {
        // The returned Action ignores its input and sends a new request built from this object's
        // fields at the moment it is called.
        return new Action<P, TopDataWrap<T>>() {
            @Override
            public TopDataWrap<T> call(P p) {
                return connect();
            }
        };
    }

    /**
     * connect the TOP API interface and return TopDataWrap
     */
    public TopDataWrap<T> connect() {
        return TopServiceManager.getHttpEngine().connectOptData(this);
    }

    /**
     * create a Action to execute the request through API interface , return TopData
     */
    public <P> Action<P, TopData<T>> fullAction() {
        return new Action<P, TopData<T>>() {
            @Override
            public TopData<T> call(P p) {
                // Sends the same request as connect(), but through connect(), so the caller gets
                // TopData instead of TopDataWrap.
                return TopServiceManager.getHttpEngine().connect(ApiAction.this);
            }
        };
    }

    public StartAction<TopDataWrap<T>> startAction() {
        return TopServiceManager.getHttpEngine().createDataAction(this);
    }
}

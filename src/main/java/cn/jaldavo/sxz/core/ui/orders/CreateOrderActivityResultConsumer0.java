/*
 * RxJava consumer that casts each emitted value to RespExcelOrderBean and passes it to
 * CreateOrderActivity._lambda$handlerSmartParse$0, together with the activity and list captured at
 * construction.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.sxz.core.bean.RespExcelOrderBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CreateOrderActivityResultConsumer0 implements Consumer {
    private final CreateOrderActivity activity;
    /**
     * This field holds the caller's list object itself, so changes the caller makes before accept
     * runs are visible there.
     */
    private final List list;

    public CreateOrderActivityResultConsumer0(CreateOrderActivity createOrderActivity, List list) {
        this.activity = createOrderActivity;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        CreateOrderActivity._lambda$handlerSmartParse$0(this.activity, this.list, (RespExcelOrderBean) obj);
    }
}

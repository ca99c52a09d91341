/*
 * An RxJava consumer that casts each emitted value to RespExcelOrderBean and hands it to
 * BatchLoadExcelActivity.lambdaHandlerSmartParse2, together with the activity and list fixed at
 * construction.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.sxz.core.bean.RespExcelOrderBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class BatchLoadExcelResultConsumer implements Consumer {
  private final BatchLoadExcelActivity activity;
  /**
   * Only the list reference is kept; it is passed on as is, with no copy made here.
   */
  private final List                   list;

  public BatchLoadExcelResultConsumer(BatchLoadExcelActivity activity, List list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public final void accept(Object value) {
    BatchLoadExcelActivity.lambdaHandlerSmartParse2(this.activity,
        this.list,
        (RespExcelOrderBean) value);
  }
}

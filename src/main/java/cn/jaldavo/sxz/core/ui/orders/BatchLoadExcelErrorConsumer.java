/*
 * An RxJava consumer with no state that casts each received value to Throwable and hands it to
 * BatchLoadExcelActivity.lambdaHandlerSmartParse3.
 */
package cn.jaldavo.sxz.core.ui.orders;

import io.reactivex.functions.Consumer;

public final class BatchLoadExcelErrorConsumer implements Consumer {
  public static final BatchLoadExcelErrorConsumer INSTANCE = new BatchLoadExcelErrorConsumer();

  private BatchLoadExcelErrorConsumer() {
  }

  @Override
  public final void accept(Object value) {
    BatchLoadExcelActivity.lambdaHandlerSmartParse3((Throwable) value);
  }
}

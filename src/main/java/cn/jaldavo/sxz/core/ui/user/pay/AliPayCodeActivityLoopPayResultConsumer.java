/*
 * RxJava Consumer bound to one AliPayCodeActivity that casts each item to HttpResult and passes
 * both to AliPayCodeActivity._lambda$loopPayStaus$1. It sits beside the Function and the error
 * Consumer in this package that are also named after loopPayStaus.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import cn.jaldavo.android.base.http.HttpResult;

import io.reactivex.functions.Consumer;

public final class AliPayCodeActivityLoopPayResultConsumer
  implements Consumer
{
  private final AliPayCodeActivity activity;
  
  public AliPayCodeActivityLoopPayResultConsumer(AliPayCodeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void accept(Object httpResult)
  {
    try
    {
      AliPayCodeActivity._lambda$loopPayStaus$1(this.activity, (HttpResult) httpResult);
    }
    catch (Throwable thrown)
    {
      // accept declares no checked exceptions, so sneakyThrow lets any failure, including a bad
      // cast, leave unwrapped.
      throw sneakyThrow(thrown);
    }
  }
  
  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

/*
 * RxJava Function bound to one AliPayCodeActivity. Each item is cast to Long and passed with that
 * activity to AliPayCodeActivity._lambda$loopPayStaus$0, and its result becomes the mapped value.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import io.reactivex.functions.Function;

public final class AliPayCodeActivityLoopPayFunction
  implements Function
{
  /**
   * Fixed at construction and passed unchanged on every apply call.
   */
  private final AliPayCodeActivity activity;
  
  public AliPayCodeActivityLoopPayFunction(AliPayCodeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final Object apply(Object aLong)
  {
    try
    {
      return AliPayCodeActivity._lambda$loopPayStaus$0(this.activity, (Long) aLong);
    }
    catch (Throwable thrown)
    {
      // Any throwable leaves with its original type, including a ClassCastException from a
      // non-Long item, so the stream sees the real error.
      throw sneakyThrow(thrown);
    }
  }
  
  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

/*
 * Stateless RxJava Consumer that casts each received item to Throwable and hands it to
 * AliPayCodeActivity._lambda$loopPayStaus$2. Anything that call throws is rethrown as is.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import io.reactivex.functions.Consumer;

public final class AliPayCodeActivityLoopPayErrorConsumer
  implements Consumer
{
  /**
   * One shared instance is enough because the class holds no fields.
   */
  public static final AliPayCodeActivityLoopPayErrorConsumer INSTANCE = new AliPayCodeActivityLoopPayErrorConsumer();
  
  private AliPayCodeActivityLoopPayErrorConsumer() {}
  
  @Override
  public final void accept(Object throwable)
  {
    try
    {
      AliPayCodeActivity._lambda$loopPayStaus$2((Throwable) throwable);
    }
    catch (Throwable thrown)
    {
      // If the item is not a Throwable, the cast fails and that ClassCastException is rethrown
      // here. Returning RuntimeException lets the call be written as a throw, so the method
      // compiles without declaring checked exceptions.
      throw sneakyThrow(thrown);
    }
  }
  
  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

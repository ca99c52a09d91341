/*
 * Copies the string extra "mFreight" from the activity's launching intent into its mFreight field,
 * replacing the "0.00" default, and looks up the router's serialization service.
 */
package cn.jaldavo.sxz.core.ui.orders;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderBusinessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderBusinessActivity substitute = (OrderBusinessActivity)target;
    substitute.mFreight = substitute.getIntent().getStringExtra("mFreight");
  }
}

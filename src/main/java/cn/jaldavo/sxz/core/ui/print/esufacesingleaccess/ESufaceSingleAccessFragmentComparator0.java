/*
 * Orders BillListRes items by delegating to ESufaceSingleAccessFragment.groupCompare0; it holds no
 * state, so the single shared INSTANCE can serve every sort.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import cn.jaldavo.sxz.core.bean.BillListRes;

import java.util.Comparator;

public final class ESufaceSingleAccessFragmentComparator0 implements Comparator {
  public static final ESufaceSingleAccessFragmentComparator0 INSTANCE = new ESufaceSingleAccessFragmentComparator0();

  private ESufaceSingleAccessFragmentComparator0() {}

  @Override
  public final int compare(Object first, Object second) {
    // The raw Comparator accepts any Object, so an element that is not a BillListRes throws
    // ClassCastException here.
    return ESufaceSingleAccessFragment.groupCompare0((BillListRes)first, (BillListRes)second);
  }
}

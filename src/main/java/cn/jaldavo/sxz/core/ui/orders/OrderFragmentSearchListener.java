/*
 * Relays search requests from the order filter's OnSearchListener to OrderFragment.onReqServer on
 * the fragment captured at construction, keeping the seven string arguments in their order.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.sxz.core.view.orderfilter.OnSearchListener;

/**
 * 外部监听搜索
 */
public final
class OrderFragmentSearchListener implements OnSearchListener {

    private final OrderFragment fragment;

    public OrderFragmentSearchListener(OrderFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onReqServer(String first,
                                  String second,
                                  String third,
                                  String fourth,
                                  String fifth,
                                  String sixth,
                                  String seventh) {
        // Arguments go through by position with no checks, so a null or empty value reaches the
        // fragment unchanged, and swapping two parameters here would silently swap them there.
        this.fragment.onReqServer(first, second, third, fourth, fifth, sixth, seventh);
    }
}

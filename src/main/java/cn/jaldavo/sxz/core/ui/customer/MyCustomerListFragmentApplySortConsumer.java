/*
 * RxJava Consumer that casts each emitted value to Map and passes it, with the fragment given at
 * construction, to the static MyCustomerListFragment.applySortFirstSpell; a non-Map value fails
 * the cast.
 */
package cn.jaldavo.sxz.core.ui.customer;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class MyCustomerListFragmentApplySortConsumer implements Consumer {
    private final MyCustomerListFragment fragment;

    public MyCustomerListFragmentApplySortConsumer(MyCustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object map) {
        MyCustomerListFragment.applySortFirstSpell(this.fragment, (Map) map);
    }
}

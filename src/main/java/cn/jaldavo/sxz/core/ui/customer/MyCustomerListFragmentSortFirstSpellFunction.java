/*
 * RxJava Function that casts each incoming value to List and returns what the static
 * MyCustomerListFragment.sortFirstSpellList gives for it and the fragment given at construction; a
 * non-List value fails the cast.
 */
package cn.jaldavo.sxz.core.ui.customer;

import io.reactivex.functions.Function;

import java.util.List;

public final class MyCustomerListFragmentSortFirstSpellFunction implements Function {
    private final MyCustomerListFragment fragment;

    public MyCustomerListFragmentSortFirstSpellFunction(MyCustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object list) {
        return MyCustomerListFragment.sortFirstSpellList(this.fragment, (List) list);
    }
}

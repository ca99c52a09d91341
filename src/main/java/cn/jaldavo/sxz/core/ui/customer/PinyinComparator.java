/*
 * Orders customers by the first character of their assigned pinyin, using an English-locale
 * Collator.
 */
package cn.jaldavo.sxz.core.ui.customer;

import cn.jaldavo.sxz.core.bean.ProtocolCustomer;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class PinyinComparator implements Comparator<ProtocolCustomer> {

        //按拼音的首字符排序
        @Override
        public int compare(ProtocolCustomer lhs, ProtocolCustomer rhs) {
            // getPinyin() must be non-null and non-empty; applySpellGroups sorts only items given
            // a letter.
            char pinyin1 = lhs.getPinyin().charAt(0);
            char pinyin2 = rhs.getPinyin().charAt(0);
            return Collator.getInstance(Locale.ENGLISH).compare(String.valueOf(pinyin1), String.valueOf(pinyin2));
        }

        PinyinComparator(MyCustomerListFragment fragment){

        }
}

// Stand-in for QMUI QMUISection: one section of a sticky section list, a header and its items
// (a null item list counts as empty). Written from this app's callers.
package com.qmuiteam.qmui.widget.section;

import java.util.ArrayList;
import java.util.List;

public class QMUISection<H, T> {

    private final H mHeader;
    private final List<T> mItemList;

    public QMUISection(H header, List<T> itemList) {
        mHeader = header;
        mItemList = itemList == null ? new ArrayList<T>() : itemList;
    }

    public H getHeader() {
        return mHeader;
    }

    public int getItemCount() {
        return mItemList.size();
    }

    public T getItemAt(int index) {
        return index >= 0 && index < mItemList.size() ? mItemList.get(index) : null;
    }

    public boolean isEmpty() {
        return mItemList.isEmpty();
    }

    public void add(T item) {
        mItemList.add(item);
    }
}

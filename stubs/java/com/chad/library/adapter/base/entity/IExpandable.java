// Stand-in for BRVAH 2.x IExpandable: a row whose sub items the adapter shows under it when
// expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}

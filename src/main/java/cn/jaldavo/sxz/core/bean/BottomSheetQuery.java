/*
 * Holds one page of BottomSheet items, the total count and page-position flags.
 */
package cn.jaldavo.sxz.core.bean;

import java.util.List;

public class BottomSheetQuery {
    public List<BottomSheet> list;
    public int total;
    public boolean hasNextPage;
    public boolean isFirstPage;
}

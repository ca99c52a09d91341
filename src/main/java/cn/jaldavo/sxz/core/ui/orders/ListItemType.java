/*
 * Integer codes 20 to 23 name four list row styles: plain, with right arrow, text content, and
 * text with arrow.
 */
package cn.jaldavo.sxz.core.ui.orders;

public class ListItemType {

    /**
     * 没有右侧图标
     */
    public final static int ITEM_NORMAL = 20;

    /**
     * 右侧含有向右箭头的图标
     */
    public final static int ITEM_ARROW = 21;

    /**
     * 显示内容为文本
     */
    public final static int ITEM_TEXT = 22;

    /**
     * 右侧含有向右箭头的图标，以及显示内容为文本
     */
    public final static int ITEM_TEXT_IMAGE = 23;

}

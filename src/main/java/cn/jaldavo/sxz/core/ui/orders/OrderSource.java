/*
 * Display-name constants identifying the source an order came from.
 */
package cn.jaldavo.sxz.core.ui.orders;

public interface OrderSource {
    String SXZ = "申行者";
    String MGJ = "蘑菇街";
    String SHENGXIAN = "生鲜";
    String KDZS = "快递助手";
    String KDN = "快递鸟逆向退货";
    String EBAY = "EBAY";
    String WPH = "唯品会";
}

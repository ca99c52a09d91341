package cn.jaldavo.sxz.core.ui.orders.handler;

/**
 * Goods types offered when an order is created. The first is the default; the last,
 * ADDBANKCARD, is "其他" and lets the courier type the goods name.
 */
public enum GoodsTypeEnum {
    FILE("文件", "1"),
    DAILY("日用品", "2"),
    DIGITAL("数码产品", "3"),
    CLOTHES("衣物", "4"),
    FOOD("食品", "5"),
    ADDBANKCARD("其他", "99");

    private final String name;
    private final String code;

    GoodsTypeEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}

package cn.jaldavo.sxz.core.view.deliveryfilter;

/**
 * Integer keys into the filters' shared SparseArray of chosen texts; FilterView and
 * DeliveryScreenView use several of them, such as 3 and 4, as literals.
 */
public interface FilterType {
    int TIME = 0;
    int ORDERBY = 1;
    int GROUPBY = 2;
    int DELIVERY_GUIDE = 3;
    int PRODUCT_TYPE = 4;
    int REMARK = 5;
    int PAYWAY = 6;
    int VALUE_ADDED_SERVICES = 7;
    int ISPAY = 8;
    int REAL_NAME = 9;
    int ISSUE = 10;
    int ISSUE_PARENT = 11;
    int ISSUE_CHILD = 12;
}

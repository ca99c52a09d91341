/*
 * Contract for filter panels: build their content and accept the listener for selections and close
 * requests.
 */
package cn.jaldavo.sxz.core.view.deliveryfilter;

public interface IFilterViewChild {

    void initView();

    void setOnCheckedListener(OnCheckedListener listener);
}

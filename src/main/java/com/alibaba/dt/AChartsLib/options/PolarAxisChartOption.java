/*
 * Polar chart configuration that fastjson fills from JSON, with each field bound to the key named
 * in its JSONField annotation. Nested parts such as grid, tooltip, axes and series are separate
 * option types.
 */
package com.alibaba.dt.AChartsLib.options;

import com.alibaba.dt.AChartsLib.options.item.BaseChartOption;
import com.alibaba.dt.AChartsLib.options.item.GridOption;
import com.alibaba.dt.AChartsLib.options.item.HighlightOption;
import com.alibaba.dt.AChartsLib.options.item.PolarChartDataSeriesOption;
import com.alibaba.dt.AChartsLib.options.item.TooltipOption;
import com.alibaba.dt.AChartsLib.options.item.XAxisesOption;
import com.alibaba.dt.AChartsLib.options.item.YAxisesOption;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PolarAxisChartOption {
    @JSONField(name = "grid")
    public GridOption grid;

    /**
     * Starts as an empty BaseChartOption, so it is non-null when the JSON omits this key. The
     * other nested options have no initializer and stay null in that case.
     */
    @JSONField(name = "pieIndicator")
    public BaseChartOption pieIndicator = new BaseChartOption();

    @JSONField(name = "tooltip")
    public TooltipOption tooltip;

    @JSONField(name = "legends")
    public BaseChartOption legends;

    @JSONField(name = "highlight")
    public HighlightOption highlight;

    /**
     * Axes and series are lists that stay null when their keys are absent.
     */
    @JSONField(name = "xAxises")
    public List<XAxisesOption> xAxises;

    @JSONField(name = "yAxises")
    public List<YAxisesOption> yAxises;

    @JSONField(name = "series")
    public List<PolarChartDataSeriesOption> series;

    /**
     * 是否开启数据装饰器的动画效果,默认false;不需要动画时,设置为false可提升一部分性能
     */
    @JSONField(name = "enableDataDecoratorAnimation")
    public boolean enableDataDecoratorAnimation = false;

    /**
     * 图表容器是否接受多点触控手势事件,默认false,单一手势
     */
    @JSONField(name = "enableGestureSimultaneously")
    public boolean enableGestureSimultaneously = false;

    /**
     * 设置用户是否可以和图表进行交互操作。默认为false
     */
    @JSONField(name = "userInteractionDisabled")
    public boolean userInteractionDisabled = false;
}

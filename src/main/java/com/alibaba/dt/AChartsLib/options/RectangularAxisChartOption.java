/*
 * Rectangular-axis chart configuration that fastjson fills from the JSON keys named in each
 * JSONField annotation. Besides grid, tooltip, legends, highlight, axes and series, it carries
 * orientation, zoom scaling limits and interaction flags.
 */
package com.alibaba.dt.AChartsLib.options;

import com.alibaba.dt.AChartsLib.options.item.BaseChartOption;
import com.alibaba.dt.AChartsLib.options.item.ChartDataSeriesOption;
import com.alibaba.dt.AChartsLib.options.item.GridOption;
import com.alibaba.dt.AChartsLib.options.item.HighlightOption;
import com.alibaba.dt.AChartsLib.options.item.TooltipOption;
import com.alibaba.dt.AChartsLib.options.item.XAxisesOption;
import com.alibaba.dt.AChartsLib.options.item.YAxisesOption;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RectangularAxisChartOption{
    /**
     * None of the nested options or lists here has an initializer, so each stays null when its key
     * is missing from the JSON.
     */
    @JSONField(name = "grid")
    public GridOption grid;

    @JSONField(name = "tooltip")
    public TooltipOption tooltip;

    @JSONField(name = "legends")
    public BaseChartOption legends;

    @JSONField(name = "highlight")
    public HighlightOption highlight;

    /**
     * X and Y axes are held as separate lists, so a chart can declare several of each.
     */
    @JSONField(name = "xAxises")
    public List<XAxisesOption> xAxises;

    @JSONField(name = "yAxises")
    public List<YAxisesOption> yAxises;

    /**
     * The fields after series are scalars. The primitive booleans default to false whether or not
     * an initializer is written and cannot hold null. The boxed Float scaling values stay null
     * when their keys are absent.
     */
    @JSONField(name = "series")
    public List<ChartDataSeriesOption> series;

    /**
     * 当设置为true的时候表格会变为摆放在地面上（z轴负方向垂直于地面）而非朝向屏幕（x轴负方向） 即原点在表格左下角
     */
    @JSONField(name = "isHorizontal")
    public boolean isHorizontal;

    /**
     * 在FixedZoomIn模式下：设置x轴方向固定缩放大小 范围大于等于1
     */
    @JSONField(name = "fixedXScaling")
    public Float fixedXScaling;

    /**
     * 在FixedZoomIn模式下：设置y轴方向固定缩放大小 范围大于等于1
     */
    @JSONField(name = "fixedYScaling")
    public Float fixedYScaling;

    /**
     * 在FreeYZoomIn、FreeZoomIn模式下：设置x轴方向允许的最大缩放值 范围大于1
     */
    @JSONField(name = "maxXScaling")
    public Float maxXScaling;

    /**
     * 在FreeYZoomIn、FreeZoomIn模式下：设置y轴方向允许的最大缩放值 范围大于1
     */
    @JSONField(name = "maxYScaling")
    public Float maxYScaling;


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
     * 是否启用x轴方向的图表放缩功能 默认false,关闭，开启后提供图片拖拽模式和btn放大缩小模式
     */
    @JSONField(name = "enableZoomInGestureOnXAxisDirection")
    public boolean enableZoomInGestureOnXAxisDirection;

    /**
     * 是否启用y轴方向的图表放缩功能 默认false,关闭，开启后提供图片拖拽模式和btn放大缩小模式
     */
    @JSONField(name = "enableZoomInGestureOnYAxisDirection")
    public boolean enableZoomInGestureOnYAxisDirection = false;


    /**
     * 设置用户是否可以和图表进行交互操作。默认为false
     */
    @JSONField(name = "userInteractionDisabled")
    public boolean userInteractionDisabled;
}

/*
 * Radar chart configuration that fastjson fills from JSON field mappings, holding a radar axis,
 * series and three interaction flags.
 */
package com.alibaba.dt.AChartsLib.options;

import com.alibaba.dt.AChartsLib.options.item.RadarAxis;
import com.alibaba.dt.AChartsLib.options.item.RadarChartDataSeriesOption;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class RadarChartOption{

    @JSONField(name = "radar")
    public RadarAxis radar;

    /**
     * 是否开启数据装饰器的动画效果，null值默认为false;不需要动画时,设置为false可提升一部分性能
     */
    @JSONField(name = "enableDataDecoratorAnimation")
    public Boolean enableDataDecoratorAnimation = false;

    /**
     * 是否开启手势互斥，true时同时只会有一个手势在工作，null值默认为false
     */
    @JSONField(name = "enableGestureSimultaneously")
    public Boolean enableGestureSimultaneously = false;

    /**
     * 设置用户是否可以和图表进行交互操作。null值默认为false
     */
    @JSONField(name = "userInteractionDisabled")
    public Boolean userInteractionDisabled = false;

    /**
     * Starts as an empty list, so series is non-null unless the JSON sets it. The boxed Boolean
     * flags above, by contrast, can hold null.
     */
    @JSONField(name = "series")
    public List<RadarChartDataSeriesOption> series = new ArrayList<>();


}

// Stand-in for the AChartsLib chart library: one part of a chart's JSON options, whose own
// settings nothing here reads.
package com.alibaba.dt.AChartsLib.options.item;

public class PolarChartDataSeriesOption {
}

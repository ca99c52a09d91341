// Stand-in for MPAndroidChart 3.0.x IDataSet: the read side of a data set that the charts draw.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    IValueFormatter getValueFormatter();

    void setValueFormatter(IValueFormatter f);

    float getValueTextSize();

    void setValueTextSize(float size);

    int getValueTextColor(int index);

    void setValueTextColors(List<Integer> colors);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void calcMinMax();
}

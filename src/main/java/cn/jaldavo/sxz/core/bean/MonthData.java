package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

/**
 * One chart point: a label (month or item name), its amount and its position on the x axis.
 */
public class MonthData implements Serializable {
    private String label;
    private float value;
    private int index;

    public MonthData() {
    }

    public MonthData(String label, float value, int index) {
        this.label = label;
        this.value = value;
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }
}

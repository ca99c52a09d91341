package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class LabelType implements Serializable {
    private String typeName;
    private String typeCode;
    private boolean select;

    public LabelType() {
    }

    public LabelType(String typeName, String typeCode) {
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    public LabelType(String typeName, String typeCode, boolean select) {
        this(typeName, typeCode);
        this.select = select;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

/**
 * A help topic: its type (sent as the issue list's type), name, label and description.
 */
public class HelpLabelName implements Serializable {
    private String type;
    private String name;
    private String label;
    private String descrip;

    public HelpLabelName(int type, String name, String label, String descrip) {
        this.type = String.valueOf(type);
        this.name = name;
        this.label = label;
        this.descrip = descrip;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getDescrip() {
        return descrip;
    }
}

package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

/**
 * A help topic: its tab position, name, type (sent as the issue list's type) and description.
 */
public class HelpLabelName implements Serializable {
    private int position;
    private String name;
    private String type;
    private String descrip;

    public HelpLabelName(int position, String name, String type, String descrip) {
        this.position = position;
        this.name = name;
        this.type = type;
        this.descrip = descrip;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDescrip() {
        return descrip;
    }
}

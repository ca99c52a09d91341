package cn.jaldavo.sxz.core.bean;

/**
 * Header of one drafts section: the op code of the scans under it.
 */
public class SectionHeader {
    private final String opCode;

    public SectionHeader(String opCode) {
        this.opCode = opCode;
    }

    public String getOpCode() {
        return opCode;
    }
}

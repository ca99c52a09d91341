package cn.jaldavo.sxz.core.bean;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.section.QMUISection;

/**
 * Header of one drafts section: the op code of the scans under it.
 */
public class SectionHeader implements QMUISection.Model<SectionHeader> {
    private final String opCode;

    public SectionHeader(String opCode) {
        this.opCode = opCode;
    }

    public String getOpCode() {
        return opCode;
    }

    @Override
    public SectionHeader cloneForDiff() {
        return new SectionHeader(opCode);
    }

    @Override
    public boolean isSameItem(SectionHeader other) {
        return other != null && TextUtils.equals(opCode, other.opCode);
    }

    @Override
    public boolean isSameContent(SectionHeader other) {
        return isSameItem(other);
    }
}

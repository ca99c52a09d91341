// Stand-in for QMUI QMUIDefaultStickySectionAdapter: QMUIStickySectionAdapter with the plain
// QMUIStickySectionAdapter.ViewHolder. Written from this app's callers.
package com.qmuiteam.qmui.widget.section;

public abstract class QMUIDefaultStickySectionAdapter<H, T>
        extends QMUIStickySectionAdapter<H, T, QMUIStickySectionAdapter.ViewHolder> {
}

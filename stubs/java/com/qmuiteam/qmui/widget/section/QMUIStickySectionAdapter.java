// Stand-in for QMUI QMUIStickySectionAdapter: a RecyclerView adapter over a list of QMUISections,
// each shown as its header row followed by its item rows. (Headers are not pinned while
// scrolling.) Written from this app's callers.
package com.qmuiteam.qmui.widget.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIStickySectionAdapter<H, T, VH extends QMUIStickySectionAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public static final int ITEM_TYPE_SECTION_HEADER = 0;
    public static final int ITEM_TYPE_SECTION_ITEM = 1;

    private List<QMUISection<H, T>> mSections = new ArrayList<>();
    /** For each adapter position: the section index and the item index (-1 for the header). */
    private final List<int[]> mPositions = new ArrayList<>();

    public void setData(List<QMUISection<H, T>> data) {
        mSections = data == null ? new ArrayList<QMUISection<H, T>>() : data;
        notifyDataSetChanged();
    }

    public int getSectionCount() {
        return mSections.size();
    }

    public QMUISection<H, T> getSection(int position) {
        int[] p = positionAt(position);
        return p == null ? null : mSections.get(p[0]);
    }

    public int getSectionIndex(int position) {
        int[] p = positionAt(position);
        return p == null ? -1 : p[0];
    }

    public int getItemIndex(int position) {
        int[] p = positionAt(position);
        return p == null ? -1 : p[1];
    }

    private void index() {
        mPositions.clear();
        for (int s = 0; s < mSections.size(); s++) {
            mPositions.add(new int[]{s, -1});
            for (int i = 0; i < mSections.get(s).getItemCount(); i++) {
                mPositions.add(new int[]{s, i});
            }
        }
    }

    private int[] positionAt(int position) {
        index();
        return position >= 0 && position < mPositions.size() ? mPositions.get(position) : null;
    }

    @Override
    public int getItemCount() {
        index();
        return mPositions.size();
    }

    @Override
    public int getItemViewType(int position) {
        int[] p = positionAt(position);
        return p != null && p[1] < 0 ? ITEM_TYPE_SECTION_HEADER : ITEM_TYPE_SECTION_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = viewType == ITEM_TYPE_SECTION_HEADER
                ? onCreateSectionHeaderViewHolder(parent) : onCreateSectionItemViewHolder(parent);
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int[] p = positionAt(position);
        QMUISection<H, T> section = mSections.get(p[0]);
        if (p[1] < 0) {
            onBindSectionHeader(holder, position, section);
        } else {
            onBindSectionItem(holder, position, section, p[1]);
        }
    }

    protected abstract VH onCreateSectionHeaderViewHolder(ViewGroup viewGroup);

    protected abstract VH onCreateSectionItemViewHolder(ViewGroup viewGroup);

    protected void onBindSectionHeader(VH holder, int position, QMUISection<H, T> section) {
    }

    protected void onBindSectionItem(VH holder, int position, QMUISection<H, T> section, int itemIndex) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

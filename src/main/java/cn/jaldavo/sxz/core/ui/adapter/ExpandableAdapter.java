/*
 * Serves a two-level list of problem causes: groups are the ParentBean entries of mData, and
 * children are the IssueExpress objects in each group's list. Group and child views are reused
 * through holders stored in the view tag. Observer registration and the expand/collapse hooks have
 * empty bodies, so this adapter signals no data changes. Every combined id is 0 and hasStableIds
 * is false.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ParentBean;

import java.util.ArrayList;

public class ExpandableAdapter implements ExpandableListAdapter {

    private Context context;
    private ArrayList<ParentBean> mData = null;
    private LayoutInflater mInflater = null;
    private boolean isOpen = false; // 默认关闭

    public ExpandableAdapter(Context context, ArrayList<ParentBean> mData) {
        this.context = context;
        this.mData = mData;
        mInflater = LayoutInflater.from(context);
    }

    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Returns 0 for every child, so combined ids do not tell rows apart.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * No observer is kept, so notifying the list of changes to mData has to happen outside this
     * adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reports false here, while isChildSelectable reports true for every child.
        return false;
    }

    /**
     * 二级列表item中的内容，返回的对象是ParentBean 中 List< ? >中的内容
     */
    @Override
    public IssueExpress getChild(int groupPosition, int childPosition) {
        // Each group's list must hold IssueExpress objects; any other element type makes this cast
        // throw ClassCastException.
        return (IssueExpress) mData.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is just its index within its group, so ids shift when children are inserted
        // or removed.
        return childPosition;
    }

    /**
     * 适配子View
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderSub holder = null;
        // Inflates only when no view is passed in to reuse; the holder kept in the tag saves the
        // findViewById lookups on later binds.
        if (convertView == null) {
            holder = new ViewHolderSub();
            convertView = mInflater.inflate(R.layout.scan_recycle_item_problem_cause_sub, parent, false);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_num_sub = convertView.findViewById(R.id.tv_num_sub);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderSub) convertView.getTag();
        }

        IssueExpress child = getChild(groupPosition, childPosition);
        // Children are numbered from their 1-based positions; e.g. groupPosition 1 and
        // childPosition 2 give "2.3".
        holder.tv_num_sub.setText((groupPosition + 1) + "." + (childPosition + 1));
        holder.tv_name.setText(child.getName());

        return convertView;
    }

    private static final class ViewHolderSub {
        TextView tv_num_sub;
        TextView tv_name;
    }


    /**
     * 二级列表的总数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.get(groupPosition).getList().size();
    }

    /**
     * 一级列表的总数
     */
    @Override
    public int getGroupCount() {
        return mData.size();
    }

    /**
     * 一级列表的对象
     */
    @Override
    public ParentBean getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 组布局页面
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.scan_recycle_item_problem_cause_parent, parent, false);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.iv_drop = convertView.findViewById(R.id.iv_drop);
            holder.top_layout = convertView.findViewById(R.id.top_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ParentBean group = getGroup(groupPosition);
        holder.tv_title.setText(group.getName());
        // The group number comes from the bean's id, not its position, so it matches the child
        // prefixes only when ids equal 1-based positions.
        holder.tv_num.setText(group.getId() + ".");
        // The down arrow is shown when the group is collapsed and the up arrow when it is
        // expanded.
        if (!isExpanded) {
            holder.iv_drop.setImageResource(R.mipmap.icon_down);
        } else {
            holder.iv_drop.setImageResource(R.mipmap.icon_up);
        }

        return convertView;
    }

    private static final class ViewHolder {
        RelativeLayout top_layout;
        ImageView iv_drop;
        TextView tv_title, tv_num;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Reports false even when mData holds no groups.
        return false;
    }


}

/*
 * Two-level issue picker. The left list shows first-level IssueExpress rows, read from the
 * database once in initView. Tapping one loads its second-level rows by code into the right list.
 * Tapping a second-level row writes its name, parent code and code into checkedText under keys 10,
 * 11 and 12 and reports the map to the listener. Reset clears the left highlight, empties the
 * right list and reports the same keys as empty strings; the back view only asks the listener to
 * dismiss. Both inner adapters use the outer engine, listener and map.
 */
package cn.jaldavo.sxz.core.view.deliveryfilter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaldavo.db.engine.IssueExpressDbEngine;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;

import java.util.List;

public class IssueView extends FrameLayout implements IFilterViewChild {

    private ListView lv_parent;
    private ListView lv_issue;
    private IssueExpressDbEngine engine;
    private ParentAdapter parentAdapter;
    private IssueAdapter issueAdapter;
    private OnCheckedListener mOnCheckedListener;
    /**
     * Selection map passed to onCheck; this view only writes keys 10 to 12.
     */
    private SparseArray<String> checkedText = new SparseArray<>();

    public IssueView(@NonNull Context context) {
        super(context);
        initView();
    }

    public IssueView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IssueView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        View view = View.inflate(getContext(), R.layout.delivery_issue_view, this);
        lv_parent = view.findViewById(R.id.lv_parent);
        lv_issue = view.findViewById(R.id.lv_issue);
        view.findViewById(R.id.btn_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index -1 matches no position, so no parent row is highlighted, and null data
                // makes the child list report a count of zero.
                parentAdapter.setIndex(-1);
                issueAdapter.setData(-1, null);
                // Empty strings rather than removal, so the listener still receives all three keys
                // after a reset.
                checkedText.put(10, "");
                checkedText.put(11, "");
                checkedText.put(12, "");
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.onCheck(checkedText);
                }
            }
        });
        View backView = view.findViewById(R.id.v_back);
        view.findViewById(R.id.lv_parent);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckedListener != null) {
                    mOnCheckedListener.dismiss();
                }
            }
        });

        // Kept in a field because parent row clicks query second-level data through it later.
        engine = DbEngineUtils.getCommonDbEngine(IssueExpressDbEngine.class);
        List<IssueExpress> parentList = engine.getFirstLevelData();
        parentAdapter = new ParentAdapter(parentList);
        lv_parent.setAdapter(parentAdapter);
        // The child list starts empty until a parent row is tapped.
        issueAdapter = new IssueAdapter(null);
        lv_issue.setAdapter(issueAdapter);
    }

    @Override
    public void setOnCheckedListener(OnCheckedListener listener) {
        mOnCheckedListener = listener;
    }

    /**
     * Adapter for first-level rows; index is the highlighted position, -1 for none. Clicks go
     * through a listener on each row's text view, not through getItem or getItemId, which return
     * placeholders.
     */
    class ParentAdapter extends BaseAdapter {
        private List<IssueExpress> data;
        private int index = -1;

        public ParentAdapter(List<IssueExpress> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Recycled rows carry their Holder as the tag, so the view lookup runs only when a row
            // is first inflated.
            if (convertView != null) {
                holder = (Holder) convertView.getTag();
            } else {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.delivery_item_issue_view, parent, false);
                convertView.setTag(holder);
                holder.tv = convertView.findViewById(R.id.tv);
            }
            final IssueExpress issueExpress = data.get(position);
            boolean checked = index == position;
            holder.tv.setTextColor(Color.parseColor(checked ? "#fe7624" : "#666666"));
            holder.tv.setBackgroundColor(Color.parseColor(checked ? "#f6f6f6" : "#ffffff"));
            // Rows are numbered from one: position 0 shows as "1." followed by the name.
            holder.tv.setText((position + 1) + "." + issueExpress.getName());
            // A new listener is set on every bind, so a recycled row captures its current position
            // and item.
            holder.tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndex(position);
                    List<IssueExpress> secondLevelData = engine.getSecondLevelData(issueExpress.getCode());
                    // The position is passed so the child list can number its rows under this
                    // parent.
                    issueAdapter.setData(position, secondLevelData);
                }
            });

            return convertView;
        }

        public void setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the second-level rows of the tapped parent; parentIndex is that parent's
     * position and is used only for numbering.
     */
    class IssueAdapter extends BaseAdapter {
        private List<IssueExpress> data;
        private int parentIndex;

        public IssueAdapter(List<IssueExpress> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView != null) {
                holder = (Holder) convertView.getTag();
            } else {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.delivery_item_issue_view, parent, false);
                convertView.setTag(holder);
                holder.tv = convertView.findViewById(R.id.tv);
            }
            final IssueExpress issueExpress = data.get(position);
            // Numbering combines both levels: child position 2 under parent position 1 shows as
            // "2.3 " followed by the name.
            holder.tv.setText((parentIndex + 1) + "." + (position + 1) + " " + issueExpress.getName());
            holder.tv.setBackgroundColor(Color.parseColor("#f6f6f6"));
            holder.tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is recorded only when a listener is set; otherwise the tap
                    // changes nothing.
                    if (mOnCheckedListener != null) {
                        checkedText.put(10, issueExpress.getName());
                        checkedText.put(11, issueExpress.getParentCode());
                        checkedText.put(12, issueExpress.getCode());
                        mOnCheckedListener.onCheck(checkedText);
                    }
                }
            });
            return convertView;
        }

        public void setData(int parentIndex, List<IssueExpress> data) {
            this.parentIndex = parentIndex;
            this.data = data;
            notifyDataSetChanged();
        }
    }

    class Holder {
        TextView tv;
    }
}

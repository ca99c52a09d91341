/*
 * Presents issue reasons as a two-level expandable list and returns the chosen reason with
 * RESULT_OK as an IssueExpress extra under ISSUE_EXPRESS_KEY. init reads the first-level rows and
 * wraps each one in a ParentBean, together with the second-level rows queried by its code. It then
 * hands mData to ExpandableAdapter, and all of this runs synchronously inside init. A child tap
 * returns that child. A tap on a group with no children returns a new IssueExpress built from the
 * group's name and code, while groups that have children just expand or collapse.
 */
package cn.jaldavo.sxz.core.ui.scan.problem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.engine.IssueExpressDbEngine;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ParentBean;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.ExpandableAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题件原因模块
 */
@Route(path = "/sto/issue/choose")
public class ScanProblemSelectActivity extends SxzCoreThemeActivity {

    public static final String ISSUE_EXPRESS_KEY = "IssueExpress";

    private ExpandableListView mExpandableListView;
    /**
     * Group list shared with the adapter; index i holds first-level row i, which the click
     * listeners rely on to map groupPosition back to data.
     */
    private ArrayList<ParentBean> mData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_problem_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mExpandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        List<IssueExpress> firstLevelData = DbEngineUtils.getCommonDbEngine(IssueExpressDbEngine.class).getFirstLevelData();

        if (null != firstLevelData && firstLevelData.size() > 0) {
            for (int i = 0; i < firstLevelData.size(); i++) {
                IssueExpress express = firstLevelData.get(i);
                ParentBean parentBean = new ParentBean();
                // Ids are 1-based positions, so the third first-level row gets "3"; parents are
                // linked to their children by code, not by this id.
                parentBean.setId(String.valueOf(i + 1));
                parentBean.setName(CommonUtils.checkIsEmpty(express.getName()));
                parentBean.setCode(CommonUtils.checkIsEmpty(express.getCode()));
                // One more database query per group, keyed by the parent's code.
                List<IssueExpress> secondLevelData = DbEngineUtils.getCommonDbEngine(IssueExpressDbEngine.class).getSecondLevelData(express.getCode());
                if (null != secondLevelData && secondLevelData.size() > 0) {
                    parentBean.getList().addAll(secondLevelData);
                }
                mData.add(parentBean);
            }
        }

        ExpandableAdapter expandableAdapter = new ExpandableAdapter(this, mData);
        mExpandableListView.setAdapter(expandableAdapter);

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                StatisticUtils.clickStatistic("item_x_issue_reason");
                // Whether this list is empty decides the behaviour: a group without children is
                // itself the answer.
                List<IssueExpress> list = mData.get(groupPosition).getList();
                if (null == list || list.isEmpty()) {
                    ParentBean parentBean = mData.get(groupPosition);
                    // The returned object carries only the name and code; its other fields stay at
                    // their defaults.
                    IssueExpress issueExpress = new IssueExpress();
                    issueExpress.setName(CommonUtils.checkIsEmpty(parentBean.getName()));
                    issueExpress.setCode(CommonUtils.checkIsEmpty(parentBean.getCode()));
                    Logger.i(GsonUtils.toJson(issueExpress));

                    Intent intent = new Intent();
                    intent.putExtra(ISSUE_EXPRESS_KEY, issueExpress);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Returning false keeps the list's default handling, so a group with children
                // expands or collapses.
                return false;
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                IssueExpress issueExpress = mData.get(groupPosition).getList().get(childPosition);
                if (issueExpress != null) {
                    Logger.i(GsonUtils.toJson(issueExpress));
                    Intent intent = new Intent();
                    intent.putExtra(ISSUE_EXPRESS_KEY, issueExpress);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // True marks the child click as handled.
                return true;
            }
        });
    }
}

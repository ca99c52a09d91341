/*
 * Help center landing screen. It shows the four categories from IssueListActivity.getHelpLabels in
 * a two-column grid, and tapping a cell opens the category's question list by passing its code in
 * ISSUE_ITEM. init finds the views first because the adapter setup uses the grid view.
 */
package cn.jaldavo.sxz.core.ui.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.HelpLabelName;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/setting/feedback")
public class UseHelpActivity extends SxzCoreThemeActivity {


    private RecyclerView dateView;
    private Button feedBackAction;
    BaseQuickAdapter<HelpLabelName, BaseViewHolder> mAdapter;
    List<HelpLabelName> mData;

    private void initIssueAdapter() {
        mData = new ArrayList<>();
        // Copies the shared label list into this screen's own list, which the adapter uses as its
        // data.
        mData.addAll(IssueListActivity.getHelpLabels());

        dateView.setLayoutManager(new GridLayoutManager(this, 2));

        mAdapter = new BaseQuickAdapter<HelpLabelName, BaseViewHolder>( R.layout.item_use_help_layout, mData) {
            @Override
            protected void convert(BaseViewHolder helper, HelpLabelName item) {
                helper.setText(R.id.tv_issue, item.getName());
                // Each cell shows the category name with its short description underneath.
                helper.setText(R.id.tv_description, item.getDescrip());
            }
        };
        dateView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ViewClickUtils.isFastClick()) return;
            // This path is the one IssueListActivity registers. The label's getPosition value
            // becomes the ISSUE_ITEM code, and any unknown code makes the list screen fall back to
            // OTHER.
            Router.getInstance().build("/sto/setting/biz_help").paramInt(IssueListActivity.ISSUE_ITEM, ((HelpLabelName) adapter.getData().get(position)).getPosition())
                    .route();
        });
    }

    private void initView() {
        dateView = (RecyclerView) findViewById(R.id.dateView);
        feedBackAction = (Button) findViewById(R.id.feedBackAction);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_help;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views must be found before initIssueAdapter attaches the layout manager and adapter to
        // dateView.
        initView();
        initIssueAdapter();
    }

    @Override
    public void setListener() {
        feedBackAction.setOnClickListener((v)-> {

        });
    }
}

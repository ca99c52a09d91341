/*
 * Lets the user choose and reorder the home screen's shortcut functions. Functions cached under
 * "default_data" fill two shared lists: commonEditList, with every chosen function for the
 * draggable edit grid, and commonList, with at most MAX_COUNT of them for the compact row shown
 * outside edit mode. Toggles in MoreBusinessAdapter, taps in the edit grid and drags all change
 * these lists, and the adapters are refreshed after each change. Saving leaves edit mode and
 * broadcasts commonEditList on EventBus. The screen also shows a customer count fetched from
 * CustomerApi and a count of pending or failed uploads.
 */
package cn.jaldavo.sxz.core.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.SxzFunction;
import cn.jaldavo.sxz.core.cache.HomeFunctionCache;
import cn.jaldavo.sxz.core.config.SxzFunctionEnum;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;
import cn.jaldavo.sxz.core.ui.adapter.MoreBusinessAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @描述 更多业务
 */
@Route(path = "/sto/biz_category")
public class MoreBusinessActivity extends SxzCoreThemeActivity {

    /**
     * Caps commonList and is also the span count of the rvCommon grid, so every compact tile fits
     * on one row; reaching the cap shows ivMore.
     */
    public static final int MAX_COUNT=6;

    private LinearLayout          llCommon;
    private RecyclerView          rvCommon;
    BaseItemDraggableAdapter<SxzFunction, BaseViewHolder > commonAdapter;
    /**
     * Compact row items: a subset of commonEditList with at most MAX_COUNT entries; dragging in
     * the edit grid does not reorder it.
     */
    List<SxzFunction> commonList=new ArrayList<>();
    private RecyclerView rvBusiness;

    MoreBusinessAdapter moreBusinessAdapter;
    private RecyclerView rvCommonEdit;
    private BaseItemDraggableAdapter<SxzFunction, BaseViewHolder> commonEditAdapter;
    /**
     * All chosen functions in edit-grid order; this list is written to the cache when a drag ends
     * and is broadcast on save.
     */
    List<SxzFunction> commonEditList=new ArrayList<>();
    LinearLayout              llEdit;
    private User loginUser;

    private QMUIRoundButton tvSave;
    private QMUIRoundButton tvEdit;
    private ImageView ivMore;

    /**
     * The user is read once, when the activity object is built; a null user turns
     * refreshNoUploadCount into a no-op.
     */
    public MoreBusinessActivity() {
        loginUser = LoginUserManager.getInstance().getUser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_business;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        setCommonRVOrEdit();

        moreBusinessAdapter = new MoreBusinessAdapter(getContext());
        rvBusiness.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBusiness.setAdapter(moreBusinessAdapter);
        // The callback writes into moreBusinessAdapter, which exists by this point.
        applyCount();
    }

    private void assignViews() {
        llCommon = (LinearLayout) findViewById(R.id.ll_common);
        rvCommon = (RecyclerView) findViewById(R.id.rv_common);
        ivMore = findViewById(R.id.iv_more);
        tvEdit = findViewById(R.id.tv_edit);
        llEdit = (LinearLayout) findViewById(R.id.ll_edit);
        tvSave = findViewById(R.id.tv_save);

        rvCommonEdit = (RecyclerView) findViewById(R.id.rv_common_edit);

        rvBusiness = (RecyclerView) findViewById(R.id.rv_business);
    }

    /**
     * Runs after each change to commonList; for example, with six items ivMore shows, and after
     * one is removed it hides.
     */
    final void isMoreIconVisible() {
        if (commonList.size()>= MAX_COUNT)
            ivMore.setVisibility(View.VISIBLE);
        else
            ivMore.setVisibility(View.GONE);
    }

    private void refreshNoUploadCount() {
        if (loginUser == null) {
            return;
        }
        // The badge is the sum of not-yet-uploaded and failed uploads for this user's code; for
        // example, 3 pending plus 2 failed shows 5.
        long noUploadLossCount = UploadFactory.getNoLoadCount(getContext(), loginUser.getCode());
        long errorCount = UploadFactory.getLoadErrorCount(getContext(), loginUser.getCode());
        moreBusinessAdapter.updateNoUploadCount(noUploadLossCount + errorCount);
    }

    /**
     * Leaves edit mode. commonEditAdapter is refreshed after llEdit is hidden because its convert
     * picks the tile style from llEdit's visibility.
     */
    private void save() {
        llEdit.setVisibility(View.GONE);
        llCommon.setVisibility(View.VISIBLE);
        rvCommonEdit.setVisibility(View.GONE);
        commonEditAdapter.notifyDataSetChanged();
        moreBusinessAdapter.setEdit(false);
        moreBusinessAdapter.save();
        // Subscribers receive the edited list object itself under HOME_FUNCTION_UPDATE; no copy is
        // made here.
        MessageEvent<Object> messageEvent = new MessageEvent<>(EventConstant.HOME_FUNCTION_UPDATE,
                commonEditList);
        EventBus.getDefault().post(messageEvent);
    }

    private void setCommonRVOrEdit() {
        //获取本地保存common
        List<SxzFunction> functions = HomeFunctionCache.getInstance().getFunctions("default_data");
        // The MORE entry is left out of both lists. The first MAX_COUNT others go to both lists
        // and the rest go only to the edit list; for example, eight cached functions give six
        // compact tiles and eight edit tiles.
        for (SxzFunction data : functions) {
            if (!TextUtils.equals(data.getTitle(), SxzFunctionEnum.MORE.getTitle())) {
                if (commonList.size()< MAX_COUNT) {
                    commonList.add(data);
                }
                commonEditList.add(data);
            }
        }
        isMoreIconVisible();
        // A span equal to MAX_COUNT keeps all compact tiles on one row.
        rvCommon.setLayoutManager(new GridLayoutManager(getContext(), MAX_COUNT));
        rvCommon.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dpToPx(2)));

        commonAdapter = new BaseItemDraggableAdapter<SxzFunction, BaseViewHolder>(R.layout.item_more_sxz_function_top, commonList) {
            @Override
            protected void convert(BaseViewHolder helper, SxzFunction item) {
                helper.setBackgroundRes(R.id.iv, CommonUtils.getMipmapId(item.getImage()));
            }
        };
        rvCommon.setAdapter(commonAdapter);
        rvCommonEdit.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvCommonEdit.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dpToPx(3),
                getResources().getColor(R.color.bg_color)));

        commonEditAdapter = new BaseItemDraggableAdapter<SxzFunction, BaseViewHolder>(R.layout.item_sxz_function, commonEditList) {

            @Override
            protected void convert(BaseViewHolder viewHolder, SxzFunction item) {
                viewHolder.setText(R.id.tv, item.getTitle());
                viewHolder.setBackgroundRes(R.id.iv, CommonUtils.getMipmapId(item.getImage()));
                viewHolder.setImageResource(R.id.iv_handler, R.mipmap.function_reduce);
                // llEdit's visibility decides the look: in edit mode a tile gets a gray background
                // and the remove handle, otherwise the normal background with the handle hidden.
                if (llEdit != null && llEdit.isShown()) {
                    viewHolder.setBackgroundColor(R.id.root, getResources().getColor(R.color.bg_gray_color));
                    viewHolder.setVisible(R.id.iv_handler, true);
                } else {
                    viewHolder.setBackgroundRes(R.id.root, R.drawable.item_back);
                    viewHolder.setVisible(R.id.iv_handler, false);
                }
                // A tap removes the tile from the edit list, removes the equal function from
                // commonList and clears its selection in moreBusinessAdapter. The break stops the
                // loop right after the removal.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreBusinessAdapter.updateNoSelect(item);
                        commonEditList.remove(item);
                        notifyDataSetChanged();
                        for (SxzFunction function : commonList) {
                            if (function.equals(item)) {
                                commonList.remove(function);
                                break;
                            }
                        }
                        commonAdapter.notifyDataSetChanged();
                        isMoreIconVisible();
                    }
                });
            }
        };
        rvCommonEdit.setAdapter(commonEditAdapter);

        // ItemDragAndSwipeCallback moves items within commonEditList during a drag; enableDragItem
        // starts drags from the root view, and the true argument means on long press.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemDragAndSwipeCallback(commonEditAdapter));
        helper.attachToRecyclerView(rvCommonEdit);
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // The reordered list is written back under the same "default_data" key read at
                // startup.
                HomeFunctionCache.getInstance().saveCache("default_data", commonEditList);
            }
        };
        commonEditAdapter.enableDragItem(helper, R.id.root, true);
        commonEditAdapter.setOnItemDragListener(listener);
    }

    @Override
    public void setListener() {
        super.setListener();
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // llEdit becomes visible before the refresh so the edit grid rebinds in edit
                // style.
                llEdit.setVisibility(View.VISIBLE);
                llCommon.setVisibility(View.GONE);
                rvCommonEdit.setVisibility(View.VISIBLE);
                commonEditAdapter.notifyDataSetChanged();
                moreBusinessAdapter.setEdit(true);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        moreBusinessAdapter.setOnEditListener(new MoreBusinessAdapter.OnEditListener() {
            @Override
            public void onEdit(List<SxzFunction> functions, SxzFunction item) {
                // A selected item is deselected and removed from both lists by equals(). Each loop
                // breaks right after remove, so it never iterates again over the changed list.
                if (item.isSelect()) {
                    item.setSelect(false);
                    for (SxzFunction function : commonList) {
                        if (function.equals(item)) {
                            commonList.remove(function);
                            break;
                        }
                    }
                    Iterator<SxzFunction> iterator = commonEditList.iterator();
                    while (iterator.hasNext()){
                        SxzFunction next = iterator.next();
                        if (next.equals(item)) {
                            commonEditList.remove(next);
                            break;
                        }
                    }
                } else {
                    // Adding is refused once commonEditList holds 11, and the item stays
                    // unselected. Otherwise it is appended to the edit list, and to commonList
                    // only while that holds fewer than MAX_COUNT; for example, with 6 compact
                    // items it appears only in the edit grid.
                    if (commonEditList.size()==11) {
                        MyToastUtils.showWarnToast("常用操作最多添加11个");
                        return;
                    }
                    commonEditList.add(item);
                    if (commonList.size()< MAX_COUNT){
                        commonList.add(item);
                    }
                    item.setSelect(true);
                }
                // All three adapters refresh because a toggle can change every list they show.
                commonAdapter.notifyDataSetChanged();
                commonEditAdapter.notifyDataSetChanged();
                moreBusinessAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        super.eventMain(event);
        // An EVENT_CODE event fetches the customer count again.
        if (event.requestCode == EventConstant.EVENT_CODE) {
            applyCount();
        }
    }

    private void applyCount() {
        CustomerApi apiService = ApiFactory.getApiService(CustomerApi.class);
        Call httpCall = apiService.applyCount();
        HttpManager.getInstance().execute(httpCall, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String count) {
                // An empty response leaves the shown count as it is; the null check covers a reply
                // that arrives with no adapter set.
                if (!TextUtils.isEmpty(count)){
                    int cnt = Integer.parseInt(count);
                    if (moreBusinessAdapter!=null){
                        moreBusinessAdapter.updateCustomerCount(cnt);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on every resume so the badge reflects upload changes made while the screen was
        // in the background.
        refreshNoUploadCount();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back asks first. Cancel dismisses and leaves without saving; save stores
        // the lists and leaves edit mode but keeps the screen open. The return skips the default
        // back handling.
        if (llEdit != null && llEdit.isShown()) {
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(),
                                                         "提示",
                                                         "是否保存？",
                                                         "取消",
                                                         new QMUIDialogAction.ActionListener() {
                                                             @Override
                                                             public void onClick(QMUIDialog dialog, int index) {
                                                                 dialog.dismiss();
                                                                 MoreBusinessActivity.super.onBackPressed();
                                                             }
                                                         }, "保存",
                                                         new QMUIDialogAction.ActionListener() {
                                                             @Override
                                                             public void onClick(QMUIDialog dialog, int index) {
                                                                 dialog.dismiss();
                                                                 save();
                                                             }
                                                         });
            return;
        }
        super.onBackPressed();
    }
}

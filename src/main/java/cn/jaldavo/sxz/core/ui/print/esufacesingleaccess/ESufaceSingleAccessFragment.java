/*
 * Shows the electronic waybill accounts of one source type in a pull-to-refresh list and lets the
 * user pick one for printing. The source type comes from the fragment arguments. It decides the
 * request parameter, how the list is sorted, which bottom button shows and where the add and
 * modify actions route. A single click marks a row and remembers its position. The confirm button
 * then validates that row, stores it through PrintSaveSpData and closes the activity with
 * RESULT_OK. Add and modify screens are started with the REFRESH request code, so an OK result
 * from them reloads the list.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BillListRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.adapter.ESufaceSingleAccessAdpter;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.builder.IBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 电子面单的stoFragment
 *
 */
public class ESufaceSingleAccessFragment extends BaseFragment{

    /**
     * Compared against the sourceType of the SurfaceSingleType source entries (1, 2, 3), and stays
     * 0 until handleArguments reads the arguments.
     */
    private int sourceType=0;//是哪一个界面

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ESufaceSingleAccessAdpter adapter;
    /**
     * Request code for the screens started from jump; onActivityResult reloads the list only for
     * this code together with RESULT_OK.
     */
    private static final int REFRESH=1;
    private TextView tvLeft;
    private TextView tvRight;
    private LinearLayout llBottom;

    private static final String FILTER_PARAM="filter_param";

    /**
     * Adapter position of the row last clicked, or -1 when nothing is chosen; checkData stops with
     * a warning while it is -1.
     */
    private int pos=-1;//点击的pos
    int count=1;
    /**
     *
     * @param sourceType 数据来源类型，见 SurfaceSingleType
     * @return
     */
    public static ESufaceSingleAccessFragment newInstance(int sourceType) {
        // The source type goes into the arguments under FILTER_PARAM so handleArguments can read
        // it back, including after the fragment is recreated.
        ESufaceSingleAccessFragment fragment=new ESufaceSingleAccessFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(FILTER_PARAM,sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_esuface_single_access;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        recyclerView=(RecyclerView)root.findViewById(R.id.recyclerView);
        refreshLayout=(SmartRefreshLayout)root.findViewById(R.id.refreshLayout);
        tvLeft=root.findViewById(R.id.tv_left);
        tvRight=root.findViewById(R.id.tv_right);
        llBottom=root.findViewById(R.id.ll_bottom);
        // Read from the hosting activity's intent, falling back to 1 when the extra is absent.
        count=getActivity().getIntent().getIntExtra("count",1);
        // initRecyclerView and showBottomBtn both read sourceType, so they use whatever value
        // handleArguments has set before this point.
        initRecyclerView();
        initRefreshLayout();
        showBottomBtn();

    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The only place sourceType is loaded from the arguments.
        handleArguments();
        visible=isVisibleToUser;
    }

    private boolean first=true;
    private boolean visible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requests the list on the first attach only; later loads come from pull-to-refresh, an OK
        // result from an add or modify screen, or a delete.
        if(first){
            getBillList();
            first=false;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(null);
            }
        });
    }
    private void checkData(){
        if(pos==-1){
            MyToastUtils.showWarnToast("请选择面单");
            return;
        }
        BillListRes item=adapter.getItem(pos);
        if(item==null){
            return;
        }
        // Bill types "11" and "13" skip the stock check; any other row is blocked when its total,
        // parsed as a double, is 0 or less, e.g. a totalNum of "0" shows the warning.
        if(!TextUtils.equals(item.getBillType(), SurfaceSingleType.BILL99BUY.billType)&&
                !TextUtils.equals(item.getBillType(), SurfaceSingleType.Bill522BUY.billType)&&
                Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(item.getTotalNum()))<=0){
            MyToastUtils.showWarnToast("该面单数量不足,请选择其他面单");
            return;
        }
        //设置面单类型名称式通过code获取名称

        item.setBillTypeName(SurfaceSingleType.getBillTypeName(item.getBillType()));
            // Saves the whole row, with its type name filled in from its code, as JSON in the
            // shared print preferences.
            PrintSaveSpData.putBillType(GsonUtils.toJson(item));
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent();
            // The empty intent only signals success; the chosen row travels through the
            // preferences, not through the result.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

    }

    private void handleArguments() {
        sourceType=getArguments().getInt(FILTER_PARAM);
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(4)));
        // Starts with no data, so the empty view shows until getBillList succeeds and calls
        // setNewData.
        adapter=new ESufaceSingleAccessAdpter(R.layout.item_esufacesingleaccess,null,sourceType);
        recyclerView.setAdapter(adapter);
        View vv=View.inflate(getActivity(),R.layout.no_view_data_layout,null);
        adapter.setEmptyView(vv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Toggles the previously clicked row before toggling the new one, so one row stays
                // marked; clicking the same row twice toggles it off and back on, leaving it
                // checked.
                if(pos!=-1){
                    ((BillListRes)adapter1.getItem(pos)).setChecked(!((BillListRes)adapter1.getItem(pos)).isChecked());
                }
                pos=position;
                ((BillListRes)adapter1.getItem(position)).setChecked(!((BillListRes)adapter1.getItem(position)).isChecked());
                // A full redraw, because up to two rows may have changed.
                adapter1.notifyDataSetChanged();
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long press offers modify and delete for every bill type except "2"; returning
                // false leaves the event unconsumed.
                if(!TextUtils.equals(((BillListRes)adapter.getItem(position)).getBillType(),SurfaceSingleType.Bill44.billType)){
                    showModifyDeleteDialog((BillListRes)adapter.getItem(position));
                }
                return  false;
            }
        });
    }

    private void initRefreshLayout() {
        // The whole list arrives in one request, so load-more is off and onLoadMore does nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refersh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REFRESH:
                if(resultCode==Activity.RESULT_OK){
                    refersh();
                }
                break;
        }
    }

    private void refersh(){
        refreshLayout.setNoMoreData(false);
        // Clears the selection, because the old index would point into the list that is about to
        // be replaced.
        pos=-1;
        getBillList();

    }
    private List<BillListRes> group(List<BillListRes> list){
        //这里需要对 自营有面单的进行整理----需要通过number 从小到大排序
        if(sourceType==SurfaceSingleType.SELF_BUYING.sourceType){
            if(list!=null){
                // Sorts by number as integers in ascending order, so "2" comes before "10", where
                // string order would put "10" first; a non-numeric number makes parseInt throw.
                Collections.sort(list, (f1,f2)-> Integer.parseInt(f1.getNumber()) - Integer.parseInt(f2.getNumber()));
            }
        }
        return list;
    }

    private void getBillList() {
        Map<String, Object> map = new HashMap<>();
        // The source type is the only request field.
        map.put("sourceType",sourceType);
        Call billList = ApiFactory.getApiService(HomeApi.class).getBillList(ReqBodyWrapper.getReqBody(map));
        // The callback is given a loading dialog, and both outcomes stop the refresh animation.
        HttpManager.getInstance().execute(billList, getRequestId(), new StoResultCallBack<List<BillListRes>>(new CommonLoadingDialog(getContext())) {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                refreshLayout.finishRefresh();
            }

            @Override
            public void success(List<BillListRes> data) {
                refreshLayout.finishRefresh();
                // Replaces the adapter data with the list after group has sorted it.
                adapter.setNewData(group(data));
            }
        });
    }
    /**
     * On success it shows a toast and reloads through refersh, which also clears the selection;
     * failures fall to StoResultCallBack's own onFailure, since it is not overridden here.
     */
    private void deleteAccount(String id){
        Call call= ApiFactory.getApiService(HomeApi.class).deleteAccount(id);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String data) {
                MyToastUtils.showSuccessToast("删除成功");
                refersh();
            }
        });
    }

    /**
     * Modify opens the edit screen with this row, and delete removes the account by its accountId;
     * each action dismisses the dialog.
     */
    private void showModifyDeleteDialog(BillListRes accounts){
        AlertDialog dialog=new AlertDialog.Builder(getActivity()).create();
        View view=View.inflate(getActivity(),R.layout.dialog_modify_delete,null);
        dialog.setView(view);
        dialog.show();

        view.findViewById(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(accounts);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccount(accounts.getAccountId());
               dialog.dismiss();
            }
        });
    }
    private void jump(@Nullable BillListRes supplierAccoutEntity){
        // The self-owned source opens the account form, passing the row as "accounts" when
        // modifying and nothing when adding. CAI_BIRD opens its own add screen without a row, and
        // any other source does nothing.
        if(sourceType==SurfaceSingleType.SELF_HAVING.sourceType){
            IBuilder builder=  Router.getInstance().build("/sto/setting/electron_form_source/sto_add");
            if(supplierAccoutEntity!=null){
                builder.paramParcelable("accounts",supplierAccoutEntity);
            }
            builder.route(getActivity(),REFRESH,null);
        }else if(sourceType==SurfaceSingleType.CAI_BIRD.sourceType){
            ARouter.getInstance().build("/sto/setting/electron_form_source/milavan_add").navigation(getActivity(),REFRESH);
        }
    }

    private void showBottomBtn(){
        // Hides the left button for SELF_BUYING and shows it with an add label for the other two
        // sources; any other source type leaves it as the layout sets it.
        if(sourceType==SurfaceSingleType.SELF_BUYING.sourceType){
            //自营购买
            tvLeft.setVisibility(View.GONE);
            return;
        }
        if(sourceType==SurfaceSingleType.SELF_HAVING.sourceType){
            //自营有面单
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText("添加账号");
            return;
        }
        if(sourceType==SurfaceSingleType.CAI_BIRD.sourceType){
            //菜鸟
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText("添加菜鸟物流云电子面单");
        }
    }
}

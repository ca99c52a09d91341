/*
 * Query screen at route "/sto/exceed_delivery/query". It opens "/sto/exceed_delivery/site_list"
 * with a cityId or a districtId in three ways: from a region picked in RegionChooseDialog, from a
 * tapped hot city, or from a past query. Hot cities come from two parallel string-array resources.
 * History holds at most ten HotCityEntity items, newest first, and is persisted as JSON under
 * "SuperSendHistory" through CommonUtils. init must create the history adapter before getHistory
 * fills it, and mRegionList carries the current selection from the dialog to the search button.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.HotCityEntity;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;
import cn.jaldavo.sxz.core.view.dialog.RegionChooseDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/exceed_delivery/query")
public class SuperSendQueryActivity extends SxzCoreThemeActivity {


    private Button btn;
    private TextView tvPcd;
    private LinearLayout llPcd;
    private RecyclerView rvHot;
    private RecyclerView rvHistory;
    /**
     * Replaced by a new dialog on every tap of llPcd.
     */
    private RegionChooseDialog mRegionChooseDialog = null;

    /**
     * Holds the names and codes of the selected province, city and area; here it only feeds the
     * tvPcd label.
     */
    private AddressBookReq addressBookReq = null;
    /**
     * Passed to the dialog and refilled by setRegions; its last element is the most specific
     * level, and its code is sent as districtId.
     */
    private List<Region> mRegionList = new ArrayList<>();

    private BaseQuickAdapter<HotCityEntity, BaseViewHolder> hotCityAdapter,historyAdapter;

    private static final String SUPER_SEND_HISTORY = "SuperSendHistory";
    /**
     * Upper bound on stored history entries, enforced in saveQueryHistory.
     */
    private static final int SAVECOUNT      = 10;
    /**
     * Newest entry at index 0; after the first save, the same list object backs historyAdapter.
     */
    private List<HotCityEntity> historyRecord = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_send;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        btn = (Button) findViewById(R.id.btn);
        tvPcd = (TextView) findViewById(R.id.tv_pcd);
        llPcd = (LinearLayout) findViewById(R.id.ll_pcd);
        rvHot = (RecyclerView) findViewById(R.id.rv_hot);
        rvHistory = (RecyclerView) findViewById(R.id.rv_history);

        addressBookReq = new AddressBookReq();

        // Order matters: getHistory calls historyAdapter.setNewData, so initRvHistory must run
        // first or historyAdapter would still be null.
        getHotCity();
        initRvHistory();
        getHistory();
    }

    @Override
    public void setListener() {
        llPcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionChooseDialog();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no region chosen, a warning toast is shown and nothing is routed or saved.
                if (mRegionList!=null && mRegionList.size()>0){
                    // The last region's code is used whatever its depth; if only a province was
                    // picked, the province code goes out as districtId.
                    Router.getInstance().build("/sto/exceed_delivery/site_list").paramString(
                            "districtId",mRegionList.get(mRegionList.size()-1).getCode())
                            .route();
                    // Builds the label by appending each name followed by a space, e.g. names X,
                    // Y, Z give "X Y Z ", trailing space included, and checkIsSame compares that
                    // exact string.
                    String temp = "";
                    for (Region temps:mRegionList){
                        temp = temp+temps.getName()+" ";
                    }

                    // Only id is set, leaving cityId empty, so a later tap on this history entry
                    // routes through districtId.
                    HotCityEntity queryHistory = new HotCityEntity();
                    queryHistory.setCity(temp);
                    queryHistory.setId(mRegionList.get(mRegionList.size()-1).getCode());
                    saveQueryHistory(queryHistory);
                }else {
                    MyToastUtils.showWarnToast("请选择要查询的行政区");
                }
            }
        });
    }

    private void getHotCity(){
        List<HotCityEntity> hotCityEntities = new ArrayList<>();
        // Entries pair by index, so the id array must be at least as long as the name array, or
        // the loop throws ArrayIndexOutOfBoundsException.
        String[] strings = CommonUtils.getStringArray(R.array.hotCity);
        String[] strings1 = CommonUtils.getStringArray(R.array.hotCityId);
        for (int i=0;i<strings.length;i++){
            hotCityEntities.add(new HotCityEntity(strings[i],strings1[i]));
        }
        initRvHot(hotCityEntities);
    }

    private void getHistory(){
        String temp = CommonUtils.getCacheJson(historyRecord,SUPER_SEND_HISTORY);
        // An empty cache leaves the history list and adapter empty.
        if (TextUtils.isEmpty(temp)){
            return;
        }
        List<HotCityEntity> hotCityEntities = GsonUtils.fromJson(temp, new TypeToken<List<HotCityEntity>>(){}.getType());
        // historyRecord receives the loaded entries while the adapter gets the parsed list itself,
        // and the two stay separate lists until the first saveQueryHistory call.
        historyRecord.addAll(hotCityEntities);
        historyAdapter.setNewData(hotCityEntities);

    }

    private void initRvHistory(){
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new BaseQuickAdapter<HotCityEntity, BaseViewHolder>(R.layout.item_super_send_history, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HotCityEntity item) {
                baseViewHolder.setText(R.id.tv,item.getCity());
            }
        };
        rvHistory.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotCityEntity historyItem = (HotCityEntity) adapter.getItem(position);
                // cityId takes precedence over id; an entry with neither set does nothing when
                // tapped.
                if (!TextUtils.isEmpty(historyItem.getCityId())){
                    Router.getInstance().build("/sto/exceed_delivery/site_list").paramString(
                            "cityId",historyItem.getCityId())
                            .route();
                }else {
                    if (!TextUtils.isEmpty(historyItem.getId())){
                        Router.getInstance().build("/sto/exceed_delivery/site_list").paramString(
                                "districtId",historyItem.getId())
                                .route();
                    }
                }
            }
        });
    }

    private void initRvHot(List<HotCityEntity> hotCityEntities){
        // Five columns with 4 dp spacing between cells.
        rvHot.setLayoutManager(new GridLayoutManager(this,5));
        rvHot.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(4)));
        hotCityAdapter = new BaseQuickAdapter<HotCityEntity, BaseViewHolder>(R.layout.item_hot_city,hotCityEntities) {
            @Override
            protected void convert(BaseViewHolder helper, HotCityEntity item) {
                helper.setText(R.id.tv,item.getCity());
            }
        };
        rvHot.setAdapter(hotCityAdapter);

        hotCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotCityEntity hotCityEntity = (HotCityEntity) adapter.getItem(position);
                Router.getInstance().build("/sto/exceed_delivery/site_list").paramString(
                        "cityId",hotCityEntity.getCityId())
                        .route();
                // Hot-city taps are recorded in the history just like region searches.
                saveQueryHistory(hotCityEntity);
            }
        });
    }

    private void saveQueryHistory(HotCityEntity queryHistory){
        // A duplicate is not moved to the front; e.g. with history [A, B], querying B again leaves
        // [A, B].
        if (!checkIsSame(queryHistory)){
            historyRecord.add(0,queryHistory);
        }
        // Each call adds at most one entry, so removing one restores the cap; e.g. 10 entries plus
        // a new one make 11, and the oldest, at the end, is dropped.
        if (historyRecord.size()>SAVECOUNT){
            historyRecord.remove(historyRecord.size()-1);
        }
        // Hands historyRecord itself to the adapter and then persists the same list, so the screen
        // and the cache match.
        historyAdapter.setNewData(historyRecord);
        CommonUtils.saveCacheJson(historyRecord,SUPER_SEND_HISTORY);
    }

    private boolean checkIsSame(HotCityEntity queryHistory){
        // A null entry never counts as a duplicate.
        if (queryHistory==null){
            return false;
        }
        if (historyRecord == null){
            return false;
        }
        // All three fields must match; TextUtils.equals treats two nulls as equal, so a hot-city
        // entry with no id still matches another with the same city and cityId.
        for (HotCityEntity temp:historyRecord){
            if (TextUtils.equals(temp.getId(),queryHistory.getId())&&TextUtils.equals(temp.getCityId(),queryHistory.getCityId())
                    &&TextUtils.equals(temp.getCity(),queryHistory.getCity())){
                return true;
            }
        }
        return false;
    }

    private void setRegions(List<Region> regions) {
        // A null or empty result keeps the previous selection.
        if (regions == null || regions.isEmpty()) {
            return;
        }
        Logger.i("省市区：" + GsonUtils.toJson(regions));
        mRegionList.clear();
        mRegionList.addAll(regions);


        // Sizes 1 to 3 fill the province, city and area levels and blank the lower ones; any other
        // size updates mRegionList but leaves addressBookReq and its label as they were.
        if (regions.size() == 1) {
            addressBookReq.setProv(regions.get(0).getName());
            addressBookReq.setProvCode(regions.get(0).getCode());
            addressBookReq.setCity("");
            addressBookReq.setCityCode("");
            addressBookReq.setArea("");
            addressBookReq.setAreaCode("");
        } else if (regions.size() == 2) {
            addressBookReq.setProv(regions.get(0).getName());
            addressBookReq.setProvCode(regions.get(0).getCode());
            addressBookReq.setCity(regions.get(1).getName());
            addressBookReq.setCityCode(regions.get(1).getCode());
            addressBookReq.setArea("");
            addressBookReq.setAreaCode("");
        } else if (regions.size() == 3) {
            addressBookReq.setProv(regions.get(0).getName());
            addressBookReq.setProvCode(regions.get(0).getCode());
            addressBookReq.setCity(regions.get(1).getName());
            addressBookReq.setCityCode(regions.get(1).getCode());
            addressBookReq.setArea(regions.get(2).getName());
            addressBookReq.setAreaCode(regions.get(2).getCode());
        }

        tvPcd.setText(CommonUtils.packagePca(addressBookReq));
    }

    private void showRegionChooseDialog() {
        // The current mRegionList is passed in, and only onResult acts; dismissing the dialog
        // changes nothing.
        mRegionChooseDialog = new RegionChooseDialog(SuperSendQueryActivity.this, mRegionList, new RegionChooseDialog.OnChooseRegionListener() {
            @Override
            public void onResult(List<Region> regions) {
                setRegions(regions);
            }

            @Override
            public void onDismiss() {

            }
        });
        mRegionChooseDialog.show();
    }

}

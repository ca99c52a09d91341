/*
 * Lets the user pick or type a detailed address, searching AMap POIs as they type, and returns the
 * result to the caller through setResult. init reads the city and starting keyword from the intent
 * and, after a permission request, fills a missing city from the current location. Each text
 * change starts an asynchronous PoiSearch whose results refill poiData and the list. Tapping a
 * result stores it in mSelPoiInfo and copies its snippet into the box. The "完成" title action
 * returns the chosen POI's province, city and district together with the box text, or the text
 * alone.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.orders.handler.HandlerInputFilter;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/list_address/choose")
public class CommunityBuildingSchoolActivity extends SxzCoreThemeActivity implements PoiSearch.OnPoiSearchListener {
    public static final String TAG_CITY_NAME = "tag_city_name"; //城市名称
    public static final String KEYWORD_TEXT = "keyword_text"; //关键字
    TitleLayout title;
    EditText inputKeyWordAction;
    RecyclerView recyclerView;
    RelativeLayout clearInputAction;

    private PoiSearch mPoiSearch; //搜索数据
    private String cityName; //城市名称
    private String KeywordText; //关键字
    private List<PoiItem> poiData = new ArrayList<>();
    private BaseQuickAdapter<PoiItem, BaseViewHolder> mAdapter;
    /**
     * Set by tapping a list item and never cleared, so once an item is picked, later edits to the
     * box still return that item's region.
     */
    private PoiItem mSelPoiInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_community_building_school;
    }

    private void checkPermission() {
        // Runs only when the caller passed no city. The city is filled inside the grant callback,
        // so any search started before that callback sets it uses an empty city.
        if (TextUtils.isEmpty(cityName)) {
            checkAndReqPermission(listener -> {
                LocationDetail mLocationDetail = LocationUtil.getInstance().getLocationDetail();
                if (mLocationDetail != null) {
                    cityName = mLocationDetail.getCity();
                }
            }, "请开启定位权限", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE");
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BundleWarp warp = new BundleWarp(getIntent());
        cityName = warp.getString(TAG_CITY_NAME, "");
        KeywordText = warp.getString(KEYWORD_TEXT, "");
        // Views must be bound before checkPermission and initSearch use them; initSearch also sets
        // the starting text, which fires the first search.
        initView();
        checkPermission();
        initSearch();
    }


    @Override
    public void setListener() {
        title.setRightTv("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no POI chosen, the trimmed text must be at least 4 characters long; for
                // example, "  ab  " trims to 2 and is refused. A chosen POI skips this check even
                // if the box is empty.
                if (mSelPoiInfo == null && TextUtils.getTrimmedLength(inputKeyWordAction.getText().toString()) < 4) {
                    MyToastUtils.showWarnToast("详细地址不能少于4个字");
                    return;
                }
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                // The caller always gets "address" from the box; prov, city and area are added
                // only when a POI was picked.
                if (mSelPoiInfo != null) {
                    mBundle.putString("prov", mSelPoiInfo.getProvinceName());
                    mBundle.putString("city", mSelPoiInfo.getCityName());
                    mBundle.putString("area", mSelPoiInfo.getAdName());
                    mBundle.putString("address", inputKeyWordAction.getText().toString());
                } else {
                    mBundle.putString("address", inputKeyWordAction.getText().toString());
                }
                mIntent.putExtras(mBundle);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });

        clearInputAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputKeyWordAction.setText("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initSearch() {
        HandlerInputFilter.setEtFilter(inputKeyWordAction, "[%]", 40);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change toggles the clear button and runs a new search. poiSearch ignores
                // empty text, so clearing the box leaves the previous results on screen.
                clearInputAction.setVisibility(inputKeyWordAction.getText().length() == 0 ? View.GONE : View.VISIBLE);
                poiSearch(inputKeyWordAction.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The watcher is added and the adapter built before the initial setText, so a passed
        // keyword triggers a search and its results have an adapter to go into.
        inputKeyWordAction.addTextChangedListener(textWatcher);
        initRecyclerView();
        inputKeyWordAction.setText(null != KeywordText ? KeywordText : "");
        inputKeyWordAction.setSelection(inputKeyWordAction.getText().length());
    }

    @SuppressLint("SetTextI18n")
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_map_poi_layout, poiData) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.tvNameShow, item.getTitle());
                String city = TextUtils.isEmpty(item.getCityName()) ? "" : item.getCityName();
                // When the city name equals the province name, the region is shown once; otherwise
                // the two are joined, so province "P" and city "C" give "PC", followed by district
                // and snippet. An empty or null city is compared as "".
                String cityAddress = city.equals(item.getProvinceName()) ? item.getCityName() : item.getProvinceName() + item.getCityName();
                helper.setText(R.id.tvAddressShow, cityAddress + item.getAdName() + item.getSnippet());
                helper.setVisible(R.id.chooseAction, false);
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips any position beyond the current data.
                if (position < adapter.getData().size()) {
                    mSelPoiInfo = (PoiItem) adapter.getData().get(position);
                    // Setting the text fires the watcher, so picking an item also starts a search
                    // for its snippet.
                    inputKeyWordAction.setText(mSelPoiInfo.getSnippet());
                    inputKeyWordAction.setSelection(inputKeyWordAction.getText().length());
                }
            }
        });
    }

    private void initView() {
        title = findViewById(R.id.title);
        inputKeyWordAction = findViewById(R.id.inputKeyWordAction);
        recyclerView = findViewById(R.id.recyclerView);
        clearInputAction = findViewById(R.id.clearInputAction);
    }

    private void poiSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Each call replaces mPoiSearch with a new search and listener; a null cityName is sent as
        // "".
        mPoiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, "120000|170000|050000|070000|130000|140000|160100", null != cityName ? cityName : ""));
        mPoiSearch.setOnPoiSearchListener(this);
        mPoiSearch.searchPOIAsyn();

    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The list is cleared first, so a null result or a null POI list shows an empty list; the
        // result code i is not checked.
        poiData.clear();
        if (poiResult != null && poiResult.getPois() != null) {
            poiData.addAll(poiResult.getPois());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


}

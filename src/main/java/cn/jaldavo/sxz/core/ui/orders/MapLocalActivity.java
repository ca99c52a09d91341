/*
 * Lets the user pick an address from nearby points of interest on an AMap map and returns it to
 * the caller. A marker pinned to the map's pixel center marks the spot. When the user scrolls or
 * flings the map, the camera's final target becomes mFocusLatng, a page-1 POI search runs around
 * it and the marker hops. The first location fix centers the camera and runs the first search.
 * Results fill poiData, which the list adapter shows; load-more fetches further pages, and tapping
 * a row selects it and animates the camera there without searching again.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnLoadMoreListener;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milavan.wireless.sdk.scan.encode.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/map_address/choose")
public class MapLocalActivity extends SxzCoreThemeActivity implements PoiSearch.OnPoiSearchListener {

    private ImageView imageToolbarBack;
    private RelativeLayout toolbarBack;
    private TextView toolbarTitle;
    private QMUIRoundRelativeLayout toolbarRight;
    private Toolbar toolbar;
    private MapView mapView;
    private RecyclerView recyclerView;

    /**
     * pageNum is the page of the latest request: doSearchQuery sets it and onPoiSearched reads it
     * to choose between replacing and appending. pageSize is both the query's page size and the
     * divisor used to spot a short, final page.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    AMap mAMap;
    private static final int accuracyCircleFillColor = 0x33FE7621;
    private static final int accuracyCircleStrokeColor = 0x4DFE7621;
    private BaseQuickAdapter<PoiItem, BaseViewHolder> mAdapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the selected row, or -1 for none. It is reset to -1 whenever page-1
     * results replace the list, and the confirm button checks it before indexing poiData.
     */
    private int mSelectPos = -1;
    /**
     * Center of the next POI search. It is set on each location fix, each finished drag and each
     * row tap.
     */
    private LatLonPoint mFocusLatng;
    private boolean isDrag = true;//区分是地图拖动还是位置改变

    /**
     * poiData is created here so the adapter built in initPoiSearch and the onPoiSearched callback
     * share one list instance.
     */
    public MapLocalActivity() {
        poiData = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_local;
    }

    private void initView(Bundle savedInstanceState) {
        imageToolbarBack = (ImageView) findViewById(R.id.image_toolbar_back);
        toolbarBack = (RelativeLayout) findViewById(R.id.toolbar_back);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarRight = (QMUIRoundRelativeLayout) findViewById(R.id.toolbar_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mapView = (MapView) findViewById(R.id.mapView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        toolbarTitle.setText("地址选择");
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page only when the list is non-empty and holds a whole number
                // of pages. For example, 20 items with pageSize 10 request page 3, while 17 items
                // mean the last page came back short.
                if (poiData.size() != 0 && poiData.size() % pageSize == 0) {
                    ++pageNum;
                    doSearchQuery(pageNum);
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The MapView must receive the saved state through onCreate before getMap is called in
        // init.
        mapView.onCreate(savedInstanceState);

    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView(savedInstanceState);

        if (mAMap == null) {
            mAMap = mapView.getMap();
        }

        mAMap.setMyLocationEnabled(true);
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);// 地位按钮

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(accuracyCircleStrokeColor);
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_cur_local));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(accuracyCircleFillColor);
        myLocationStyle.myLocationType(1);
        mAMap.setMyLocationStyle(myLocationStyle);
        // The starting zoom of 15 lies inside the 10 to 18 range set next; a row tap later zooms
        // to 18, the maximum.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mAMap.setMaxZoomLevel(18);// 最大缩放
        mAMap.setMinZoomLevel(10);// 最小缩放
        /**
         * 手势监听
         */
        mAMap.setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDown(float x, float y) {
            }

            @Override
            public void onUp(float x, float y) {
            }

            @Override
            public void onSingleTap(float x, float y) {
            }

            @Override
            public void onFling(float x, float y) {
                isDrag = true;
            }

            @Override
            public void onScroll(float x, float y) {
                isDrag = true;
            }

            @Override
            public void onLongPress(float x, float y) {
            }

            @Override
            public void onDoubleTap(float x, float y) {
            }

            @Override
            public void onMapStable() {
            }
        });

        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // isDrag is false after a list tap, so that tap's camera move does not search
                // again and replace the list. It turns true again on a scroll or fling. Before the
                // first fix, mFocusLatng has no value to search around.
                if (isDrag && !isFirstLoc) {
                    mFocusLatng = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    doSearchQuery(1);
                    animalMark();
                }
            }
        });
        // Every fix updates mFocusLatng, but only the first moves the camera to it at zoom 15 and
        // runs the first search. Clearing isFirstLoc also lets onCameraChangeFinish search after
        // drags.
        mAMap.setOnMyLocationChangeListener(location -> {
            if (location == null) {
                return;
            }
            mFocusLatng = new LatLonPoint(location.getLatitude(), location.getLongitude());
            if (isFirstLoc) {
                isFirstLoc = false;
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
                doSearchQuery(1);
            }
        });
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_loca));
        // The marker gets no LatLng here; it is placed by pixels in the layout listener below.
        mCenterMarker = mAMap.addMarker(markerOption);
        // On each layout pass the marker is pinned to the view's center (width >> 1 is half the
        // width). It therefore stays over the camera target as the map moves, and its position
        // reads back as that target.
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            mCenterMarker.setPositionByPixels(mapView.getWidth() >> 1, mapView.getHeight() >> 1);
            mCenterMarker.showInfoWindow();
        });
        initPoiSearch();
    }

    @SuppressLint("ClickableViewAccessibility")
    void initPoiSearch() {
        mAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_map_poi_layout, poiData) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.tvNameShow, item.getTitle());
                // When the city name equals the province name, only the city is shown so the name
                // is not doubled. Otherwise province and city are joined, then district and
                // snippet follow.
                String cityNameS = TextUtils.isEmpty(item.getCityName()) ? "" : item.getCityName();
                String cityName;
                if (cityNameS.equals(item.getProvinceName())) {
                    cityName = item.getCityName();
                } else {
                    cityName = item.getProvinceName() + item.getCityName();
                }
                helper.setText(R.id.tvAddressShow, cityName + item.getAdName() + item.getSnippet());
                // Only the selected row shows its check mark; the others use INVISIBLE, so every
                // row keeps the same layout.
                if (mSelectPos == helper.getAdapterPosition())
                    helper.setVisible(R.id.chooseAction, true);
                else
                    helper.getView(R.id.chooseAction).setVisibility(View.INVISIBLE);
            }
        };
        recyclerView.setAdapter(mAdapter);

        // isDrag is set to false before animating, so the camera move this causes does not start a
        // search that would replace the list and lose the selection.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectPos = position;
            adapter.notifyDataSetChanged();
            isDrag = false;
            animalMovePoint(((PoiItem) adapter.getData().get(position)).getLatLonPoint());

        });
    }

    private Marker mCenterMarker;
    // 搜索附近的
    protected void doSearchQuery(int index) {
        // Storing the page here tells onPoiSearched which page the response belongs to.
        pageNum = index;
        PoiSearch.Query query = new PoiSearch.Query("", "120000|170000|050000|070000|130000|140000|160100", "");
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(MapLocalActivity.this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Limits results to a circle of 400 metres around mFocusLatng. A new PoiSearch is built on
        // each call, and its results arrive in onPoiSearched.
        poiSearch.setBound(new PoiSearch.SearchBound(mFocusLatng, 400));
        poiSearch.searchPOIAsyn();
    }


    /**
     * Gives the center marker a short hop after a drag search: it moves toward a point 30 dp above
     * its screen position and back.
     */
    private void animalMark() {
        if (mCenterMarker == null) {
            return;
        }
        if (mAMap == null)
            return;
        LatLng latLng = mCenterMarker.getPosition();
        Point point = mAMap.getProjection().toScreenLocation(latLng);
        point.y -= DensityUtil.dip2px(this, 30);
        LatLng target = mAMap.getProjection().fromScreenLocation(point);
        TranslateAnimation animation = new TranslateAnimation(target);

        // The curve rises from 0 at input 0 to 0.5 at input 0.5 and returns to 0 at input 1 (0.5 −
        // √(0.5·0.5) = 0). The 300 ms animation therefore ends where it started, and the first
        // half slows as it rises.
        animation.setInterpolator(input -> {
            // 模拟重加速度的interpolator
            if (input <= 0.5) {
                return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
            } else {
                return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
            }
        });
        // 整个移动所需要的时间
        animation.setDuration(300);
        // 设置动画
        mCenterMarker.setAnimation(animation);
        // 开始动画
        mCenterMarker.startAnimation();
    }

    @Override
    protected void onDestroy() {
        // Location display is turned off before the MapView is destroyed. mapView is then nulled,
        // so no later lifecycle call may use it.
        mAMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The AMap MapView needs the activity's resume and pause forwarded to it.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    private List<PoiItem> poiData;

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A null result or a null list only ends the load-more spinner and keeps the current list.
        if (poiResult != null && poiResult.getPois() != null) {
            // Page 1 replaces the list, scrolls to the top and clears the selection, because old
            // positions no longer match; later pages append.
            if (pageNum == 1) {
                recyclerView.scrollToPosition(0);
                mSelectPos = -1;
                poiData.clear();
                poiData.addAll(poiResult.getPois());
            } else {
                poiData.addAll(poiResult.getPois());
            }
            // A total that is not a multiple of pageSize means the last page was short, so
            // load-more is closed; for example 10 + 7 = 17. A full total enables loading again,
            // including after a fresh page 1.
            if (poiData.size() % pageSize != 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(false);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void animalMovePoint(LatLonPoint latLonPoint) {
        // Also moves mFocusLatng to the tapped POI, so a later load-more searches around it.
        if (mAMap == null || latLonPoint == null) return;
        mFocusLatng = latLonPoint;
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(
                        new CameraPosition(new LatLng(latLonPoint.getLatitude(),
                                latLonPoint.getLongitude()), 18f,
                                0, 0));
        mAMap.animateCamera(cameraUpdate);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * True until the first location fix; while it is true, camera moves never start a search.
     */
    boolean isFirstLoc = true;

    @Override
    public void setListener() {
        imageToolbarBack.setOnClickListener(v -> finish());
        toolbarRight.setOnClickListener(v -> {
            // Confirm needs a selected row. The result bundle carries province, city, district and
            // snippet under prov, city, area and address, returned with RESULT_OK.
            if (mSelectPos == -1) {
                MyToastUtils.showWarnToast("请选择地址");
                return;
            }
            PoiItem poiItem = poiData.get(mSelectPos);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("prov", poiItem.getProvinceName());
            bundle.putString("city", poiItem.getCityName());
            bundle.putString("area", poiItem.getAdName());
            bundle.putString("address", poiItem.getSnippet());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}

/*
 * Shows nearby express lockers as markers on an AMap map centred on the user's location. init
 * attaches the MapView to the fragment state and configures gestures, zoom limits and the blue
 * location dot. It then starts the same permission, location and nearby-search chain as the list
 * view, and each locker with a code becomes a marker. The fragment's pause, resume, save and
 * destroy callbacks are forwarded to the MapView, which the map SDK needs to manage its rendering
 * and resources.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.android.base.StoPermissionActivity;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.bean.NearbyFcboxRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * 快递柜地图显示
 */

public class DeliveryLockersMapFragment extends BaseFragment {
    private MapView mMapView;

    /**
     * Obtained from mMapView in init and released in onDestroy. The search callback adds markers
     * to it.
     */
    private AMap mAMap;
    /**
     * Sent unchanged as the distanceRange parameter of each nearby search.
     */
    private int distanceRange = 3000;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_delivery_lockers_map;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //获取地图控件引用
        if (mMapView != null) {
            // mMapView has to be bound by initView before init runs. If it is null, mAMap is not
            // obtained and the UiSettings call below cannot succeed.
            mMapView.onCreate(savedInstanceState);
            // Reuses a map object already obtained rather than fetching it again.
            if (mAMap == null) {
                mAMap = mMapView.getMap();
            }
        }
        UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//关闭地图缩放按钮
        mUiSettings.setZoomGesturesEnabled(true);//允许地图手势缩放
        mUiSettings.setTiltGesturesEnabled(false);//禁用地图俯仰角手势
        mUiSettings.setCompassEnabled(false);//禁用显示指南针

        mUiSettings.setMyLocationButtonEnabled(true);//定位按钮
        // Turns on the SDK's own location layer. The coordinates used for the search come from
        // LocationUtil, not from this layer.
        mAMap.setMyLocationEnabled(true);//定位

        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);//设置是否显示当前用户自己的定位小蓝点
        mAMap.setMyLocationStyle(myLocationStyle);
        // Starts at zoom 15, which lies inside the 10 to 18 range set next, so the initial view is
        // not clamped.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15)); // 初始地图的默认缩放级别
        mAMap.setMaxZoomLevel(18);//设置最大级别
        mAMap.setMinZoomLevel(10);//设置最小缩放级别
        // Runs after the map is configured, so the result callback has mAMap to add markers to.
        startLocation();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mMapView = (MapView) view.findViewById(R.id.mapView);
    }

    @Override
    public void setListener() {

    }

    public static DeliveryLockersMapFragment newInstance() {
        return new DeliveryLockersMapFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAMap != null) {
            // The location layer is switched off before the reference is dropped, and the MapView
            // is destroyed after super.onDestroy.
            mAMap.setMyLocationEnabled(false);
            mAMap = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView follows the fragment's pause and resume, so map rendering stops and restarts
        // with it.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the map's own state so it can be restored through the bundle given to
        // mMapView.onCreate in init.
        mMapView.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 查询附近快递柜和组织
     */
    private void searchNearbyFcbox(double longitude, double latitude) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("distanceRange", distanceRange);
        Call<HttpResult<List<NearbyFcboxRes>>> call = ApiFactory.getApiService(HomeApi.class).fuzzySearchNearOrganizeAndFcbox(params);
        // Unlike the list view, no loading dialog is passed, and only success is handled here.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<NearbyFcboxRes>>() {
            @Override
            public void success(List<NearbyFcboxRes> nearbyFcboxRes) {
                // A null result adds nothing, and markers from earlier searches are not removed
                // here.
                if (nearbyFcboxRes != null) {
                    LatLng latLng;
                    MarkerOptions markerOptions;
                    for (NearbyFcboxRes fcbox : nearbyFcboxRes) {
                        if (!TextUtils.isEmpty(fcbox.getEdCode())) {
                            // Entries without an edCode are skipped before parsing. LatLng takes
                            // latitude first, so the response strings are parsed in that order.
                            latLng = new LatLng(Double.parseDouble(fcbox.getLatitude()), Double.parseDouble(fcbox.getLongitude()));
                            // 为快递柜添加标记
                            markerOptions = new MarkerOptions();
                            markerOptions.position(latLng);
                            // The title joins city, a colon, then latitude and longitude back to
                            // back with no separator, so city X, 31.2 and 121.5 give X:31.2121.5.
                            markerOptions.title(fcbox.getCity() + ":" + fcbox.getLatitude() + fcbox.getLongitude());
                            markerOptions.draggable(true); //允许拖动标记
                            // Each marker decodes the location_red3x bitmap again from resources.
                            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_red3x)));
                            markerOptions.setFlat(true);
                            mAMap.addMarker(markerOptions);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取定位信息
     */
    private void startLocation() {
        ((StoPermissionActivity) getContext()).checkAndReqPermission(permissions -> { //同意
            // Runs after ACCESS_COARSE_LOCATION is granted. The search uses LocationUtil's
            // LocationDetail, not the map's location layer.
            LocationDetail location = LocationUtil.getInstance().getLocationDetail();
            // Without a latitude the user gets an alert and no markers are requested. This view
            // has no refresh state to reset.
            if (location == null || TextUtils.isEmpty(location.getLatitude())) {
                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "暂无法获取当前地址，请确认定位功能打开并重试！");
                return;
            }
            searchNearbyFcbox(Double.parseDouble(location.getLongitude()), Double.parseDouble(location.getLatitude()));
        }, "请开启定位权限!", Manifest.permission.ACCESS_COARSE_LOCATION);

    }

}

/*
 * Shows express lockers near the device's current location as a pull-to-refresh list. initView
 * binds the views, wires the refresh listener and the adapter, then runs startLocation.
 * startLocation checks the coarse location permission, reads the current location and passes its
 * coordinates to searchNearbyFcbox, whose callback refills the adapter. A pull on the refresh
 * layout and a tap on the refresh button both lead back into startLocation. Each location or
 * network outcome handled here stops the spinner animation and ends the refresh state.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.StoPermissionActivity;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshListener;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.bean.NearbyFcboxRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * 快递柜列表
 */

public class DeliveryLockersListFragment extends BaseFragment {
    private TextView tvLocation;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<NearbyFcboxRes, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout llRefresh;
    private ImageView progress;
    /**
     * Holds the spinner animator from the latest refresh-button click, and the location and
     * network callbacks cancel it through this field. It is null until the first click.
     */
    private ObjectAnimator icon_anim;
    /**
     * Sent unchanged as the distanceRange parameter of every nearby search.
     */
    private int distanceRange = 3000;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delivery_lockers_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        progress = (ImageView) view.findViewById(R.id.progress);
        llRefresh = (LinearLayout) view.findViewById(R.id.ll_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        // The refresh listener and the adapter must exist before startLocation runs, because its
        // callbacks finish the refresh and fill the adapter.
        initRefreshLayout();
        initRecyclerView();
        startLocation();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        super.setListener();
        // The button requests the same refresh as a pull gesture and spins the progress icon until
        // a callback cancels it.
        llRefresh.setOnClickListener((View v) -> {
            refreshLayout.autoRefresh();
            icon_anim = ObjectAnimator.ofFloat(progress, "rotation", 0f, 359f);
            // A repeat count of -1 is ValueAnimator.INFINITE, so with the linear interpolator the
            // icon turns at a steady 359 degrees per second until it is cancelled.
            icon_anim.setRepeatCount(-1);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();
        });
    }

    // 初始化RecyclerView
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(4f)));
        // Starts with no data, and rows arrive only through searchNearbyFcbox.
        adapter = new BaseQuickAdapter<NearbyFcboxRes, BaseViewHolder>(R.layout.item_delivery_lockers, null) {
            @Override
            protected void convert(BaseViewHolder helper, NearbyFcboxRes item) {
                // Text fields go through CommonUtils.checkIsEmpty, while the three box counts are
                // numbers rendered with String.valueOf.
                helper.setText(R.id.tv_bulidingName, CommonUtils.checkIsEmpty(item.getBulidingName()))
                        .setText(R.id.tv_edCode, "机柜编号：" + CommonUtils.checkIsEmpty(item.getEdCode()))
                        .setText(R.id.tv_address, CommonUtils.checkIsEmpty(getAddress(item)))
                        .setText(R.id.tv_smallBoxCount, String.valueOf(item.getSmallBoxCount()))
                        .setText(R.id.tv_middleBoxCount, String.valueOf(item.getMiddleBoxCount()))
                        .setText(R.id.tv_bigBoxCount, String.valueOf(item.getBigBoxCount()));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    // 初始化refreshLayout
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Each pull re-reads the location instead of reusing the last coordinates, so a
                // moved device gets a new result.
                startLocation();
            }
        });
        // Only pull-to-refresh is used, and the whole result set comes from a single request.
        refreshLayout.setEnableLoadMore(false);
    }

    public static DeliveryLockersListFragment newInstance() {
        return new DeliveryLockersListFragment();
    }

    private String getAddress(NearbyFcboxRes item) {
        // Joins province, city, district and street address with no separator, each passed through
        // checkIsEmpty, so the parts A, B, C and D give ABCD.
        StringBuilder address = new StringBuilder();
        address.append(CommonUtils.checkIsEmpty(item.getProvince()))
                .append(CommonUtils.checkIsEmpty(item.getCity()))
                .append(CommonUtils.checkIsEmpty(item.getDistrict()))
                .append(CommonUtils.checkIsEmpty(item.getAddress()));
        return address.toString();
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
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<NearbyFcboxRes>>(new CommonLoadingDialog(getContext())) {
            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // icon_anim is null when the refresh came from a pull rather than the button,
                // hence the check. Ending the refresh here lets the list be pulled again after an
                // error.
                if (icon_anim != null) {
                    icon_anim.cancel();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void success(List<NearbyFcboxRes> nearbyFcboxRes) {
                // The spinner and the refresh state are cleared before the data is handled, so
                // they stop even if the result is null.
                if (icon_anim != null) {
                    icon_anim.cancel();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A null result leaves the current rows in place. Any non-null list, even an empty
                // one, first clears them.
                if (nearbyFcboxRes != null) {
                    adapter.setNewData(null);
                    for (NearbyFcboxRes fcbox : nearbyFcboxRes) {
                        // Entries without a locker code are dropped, so a result of three items
                        // where one has an empty edCode shows two rows.
                        if (!TextUtils.isEmpty(fcbox.getEdCode())) {
                            adapter.addData(fcbox);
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
            // Reached once ACCESS_COARSE_LOCATION is granted. The cast above requires the hosting
            // activity to be a StoPermissionActivity.
            LocationDetail location = LocationUtil.getInstance().getLocationDetail();
            // Only the latitude is checked. Without it the spinner and refresh are ended, an alert
            // is shown, and no search is made.
            if (location == null || TextUtils.isEmpty(location.getLatitude())) {
                if (icon_anim != null) {
                    icon_anim.cancel();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "暂无法获取当前地址，请确认定位功能打开并重试！");
                return;
            }
            // The place label is replaced only when packagePca yields text, so an earlier label
            // survives a location that lacks it.
            if (!TextUtils.isEmpty(CommonUtils.packagePca(location))) {
                tvLocation.setText(CommonUtils.packagePca(location));
            }
            // Coordinates are held as strings and parsed here. Longitude comes first in
            // searchNearbyFcbox's parameter order.
            searchNearbyFcbox(Double.parseDouble(location.getLongitude()), Double.parseDouble(location.getLatitude()));
        }, "请开启定位权限!", Manifest.permission.ACCESS_COARSE_LOCATION);

    }
}

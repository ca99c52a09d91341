package cn.jaldavo.sxz.core.utils.location;

import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.engine.service.HomeApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton that wraps one AMapLocationClient. It keeps the latest fix in a single LocationDetail,
 * uploads it for the logged-in user and forwards it to one listener.
 */
public class LocationUtil implements AMapLocationListener {

    private static SimpleDateFormat sdf = null;
    private AMapLocationClient mLocationClient = null;
    private MapLocationListener mapLocationListener;
    private LocationDetail ld;

    public interface MapLocationListener {
        void onReceiveLocation(LocationDetail location);
    }

    /**
     * SimpleDateFormat is not thread-safe, and this one instance is re-patterned on each call, so
     * the whole body runs under the class lock. An empty pattern means "yyyy-MM-dd HH:mm:ss". If
     * the formatter could not be built, the result is "NULL".
     */
    public static String formatUTC(long l, String strPattern) {
        synchronized (LocationUtil.class) {
            if (TextUtils.isEmpty(strPattern)) {
                strPattern = "yyyy-MM-dd HH:mm:ss";
            }
            if (sdf == null) {
                try {
                    // If construction throws, sdf stays null and the next call tries again with
                    // its own pattern.
                    sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
                } catch (Throwable e) {
                }
            } else {
                sdf.applyPattern(strPattern);
            }
            return sdf == null ? "NULL" : sdf.format(l);
        }
    }

    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialization keeps it to one instance.
     */
    private static class Holder {
        private final static LocationUtil INSTANCE = new LocationUtil();
    }

    public static LocationUtil getInstance() {
        return Holder.INSTANCE;
    }

    private LocationUtil() {
        ld = new LocationDetail();
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(AppBaseWrapper.getApplication());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        // Fixes repeat every 300000 ms (5 × 60 × 1000), and network lookups time out after 20000
        // ms.
        initConfig();
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5 * 60 * 1000);
        //设置定位参数
        mLocationOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mLocationOption.setHttpTimeOut(20000);//设置网络请求超时时间
        mLocationOption.setMockEnable(true);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setOnceLocationLatest(true);
        if (mLocationClient != null) {
            // Stopping first means the new options apply on the restart below. A repeated call
            // therefore restarts the client instead of starting it a second time.
            mLocationClient.stopLocation();
            mLocationClient.setLocationOption(mLocationOption);
            // 设置定位参数
            mLocationClient.startLocation();//启动定位
        }
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (null == loc) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        // 定位成功回调信息，设置相关消息
        if (loc.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + loc.getLocationType() + "\n");
            sb.append("经    度    : " + loc.getLongitude() + "\n");
            sb.append("纬    度    : " + loc.getLatitude() + "\n");
            sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + loc.getProvider() + "\n");
            sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + loc.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            sb.append("星    数    : " + loc.getSatellites() + "\n");
            sb.append("国    家    : " + loc.getCountry() + "\n");
            sb.append("省            : " + loc.getProvince() + "\n");
            sb.append("市            : " + loc.getCity() + "\n");
            sb.append("城市编码 : " + loc.getCityCode() + "\n");
            sb.append("区            : " + loc.getDistrict() + "\n");
            sb.append("区域 码   : " + loc.getAdCode() + "\n");
            sb.append("地    址    : " + loc.getAddress() + "\n");
            sb.append("兴趣点    : " + loc.getPoiName() + "\n");
            //定位完成的时间
            sb.append("定位时间: " + formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + loc.getErrorCode() + "\n");
            sb.append("错误信息:" + loc.getErrorInfo() + "\n");
            sb.append("错误描述:" + loc.getLocationDetail() + "\n");
        }
        sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
        Logger.d(sb.toString());
        // The copy below runs for failed fixes too, so a non-zero error code still overwrites ld,
        // gets uploaded and reaches the listener. The same ld object is reused every time, so a
        // listener that keeps it sees it change on the next callback.
        ld.setLatitude(String.valueOf(loc.getLatitude()));
        ld.setLongitude(String.valueOf(loc.getLongitude()));
        ld.setProvince(loc.getProvince());
        ld.setCity(loc.getCity());
        ld.setDistrict(loc.getDistrict());
        ld.setAddress(loc.getAddress());
        ld.setStreet(loc.getStreet());
        ld.setStreetNum(loc.getStreetNum());
        ld.setRadius(String.valueOf(loc.getAccuracy()));
        // The upload is asynchronous, so the listener is notified without waiting for the server.
        postEmpLocation();
        if (mapLocationListener != null) {
            mapLocationListener.onReceiveLocation(ld);
        }
    }

    public LocationDetail getLocationDetail() {
        return ld;
    }

    /**
     * Sets the listener and builds a new client. setMapLocationListener only swaps the listener.
     */
    public void initLocationListener(MapLocationListener listener) {
        this.mapLocationListener = listener;
        initLocation();
    }

    protected void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(this);
        }
    }

    protected void destroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient = null;
        }
    }

    public void setMapLocationListener(MapLocationListener mapLocationListener) {
        this.mapLocationListener = mapLocationListener;
    }

    //上传员工定位地址
    private void postEmpLocation() {
        // ld is set in the constructor, so only a missing logged-in user returns early here.
        LocationDetail locationDetail = getLocationDetail();
        User user = LoginUserManager.getInstance().getUser();
        if (user == null || locationDetail == null) {
            return;
        }
        WeakHashMap<String, String> emap = new WeakHashMap<>();
        emap.put("latitude", locationDetail.getLatitude());
        emap.put("longitude", locationDetail.getLongitude());
        emap.put("userCode", user.getCode());
        ApiFactory.getApiService(HomeApi.class).addEmpLocation(emap).enqueue(new Callback<HttpResult<String>>() {
            @Override
            public void onResponse(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included. Network
                // failures are dropped silently.
                Logger.d("员工定位地址" + locationDetail.getAddress());
            }

            @Override
            public void onFailure(Call<HttpResult<String>> call, Throwable t) {
            }
        });
    }
}

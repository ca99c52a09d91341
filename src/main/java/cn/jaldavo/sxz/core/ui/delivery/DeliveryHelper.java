/*
 * Static helpers for the delivery list screen. They decode Base64-plus-DES strings, query and
 * bulk-set selection over Delivery lists capped at Max_Check_Count, group deliveries by receiver
 * address, request delivery lists from the server, and build a bottom-sheet menu of batch actions.
 * The menu handlers read the current selection through getCheckedData and getScanDataTempList when
 * an item is tapped, so selection must already be set, for example by setCheckAll. Requests
 * serialize a WeakHashMap of parameters to JSON and hand the Retrofit call to HttpManager with a
 * caller-supplied tag and callback. The class keeps no state between calls beyond its two
 * constants.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.Base64;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.bean.DeliveryGroupWrapEntity;
import cn.jaldavo.sxz.core.cache.OrgSiteControlCache;
import cn.jaldavo.sxz.core.engine.service.CloudDeliveryApi;
import cn.jaldavo.sxz.core.engine.service.HomeLinkApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.QueryPhoneByWayBillUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.BottomSheetDialogHelper;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.milavan.wireless.bridge.service.tool.MobileBean;
import com.milavan.wireless.sdk.router.Router;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import retrofit2.Call;

public class DeliveryHelper {
    /**
     * 解密
     *
     * @param strin
     * @return
     */
    public static String decrypt(String strin) {
        // Null input returns null, while any decoding or cipher failure below returns an empty
        // string, so callers can tell the two cases apart.
        if (strin == null) {
            return null;
        }
        Base64.Decoder decoder = Base64.getDecoder();
        try {

            // Base64 text is ASCII, so the default-charset bytes match the encoded characters.
            byte[] inputByte = strin.getBytes();
            byte[] buffer = decoder.decode(inputByte);
            // The decrypted bytes are read as UTF-8, so the plaintext must have been UTF-8 encoded
            // before it was encrypted.
            return new String(decrypt(buffer, "".getBytes("UTF-8")), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a DES key from the raw key bytes and decrypts the whole buffer in one doFinal call.
     * Plain "DES" leaves mode and padding to the provider default, so the ciphertext must come
     * from the same default transformation.
     */
    private static byte[] decrypt(byte[] buffer, byte[] key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(
                "DES");
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        // 真正开始解密操作
        return cipher.doFinal(buffer);
    }

    /**
     * 获取全选数量
     *
     * @param dataList
     * @return
     */
    public static int getCheckedCount(List<Delivery> dataList) {
        // Counts every checked item with no cap at Max_Check_Count. A null list throws
        // NullPointerException from the loop.
        int checkedCount = 0;
        for (Delivery deliverySxz : dataList) {
            if (deliverySxz.isChecked()) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    /**
     * 获取已选的数据
     *
     * @param dataList
     * @return
     */
    public static List<Delivery> getCheckedData(List<Delivery> dataList) {
        // Returns a new ArrayList in list order. showMoreDialog relies on it being an ArrayList
        // when it casts the result for the router.
        List<Delivery> checkedList = new ArrayList<>();
        for (Delivery deliverySxz : dataList) {
            if (deliverySxz.isChecked()) {
                checkedList.add(deliverySxz);
            }
        }
        return checkedList;
    }


    /**
     * Shallow copy: the new list holds the same Delivery objects, so checking an item through the
     * copy also checks it in the source.
     */
    public static List<Delivery> getData(List<Delivery> dataList) {
        List<Delivery> deliverySxzList = new ArrayList<>();
        for (Delivery deliverySxz1 : dataList) {
            deliverySxzList.add(deliverySxz1);
        }
        return deliverySxzList;
    }
    public static void getDeliveryFromServer(Object object, WeakHashMap<String, Object> weakHashMap, BaseResultCallBack<HttpResult<DeliveryBean>> callBack) {

        // Serializes the caller's parameter map to JSON and sends it through CloudDeliveryApi,
        // with the response typed as DeliveryBean. The object argument travels to HttpManager
        // alongside the callback.
        CloudDeliveryApi apiService = LinkApiFactory.getApiService(CloudDeliveryApi.class);
        String json = GsonUtils.toJson(weakHashMap);
        Call<HttpResult<DeliveryBean>> call = apiService.getDeliveryList(json);
        HttpManager.getInstance().execute(call, object, callBack);
    }
    /**
     * 获取派件信息
     *
     * @param cacheToken
     * @param scanType
     * @param date
     * @param callback
     */
    public static void getDeliveryListFromServer(Object cacheToken, String scanType,
                                                 String date, BaseResultCallBack<HttpResult<List<Delivery>>> callback) {

        // With no logged-in user the method returns before any request is made, so the callback is
        // never invoked and callers must not wait on it.
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        if (null == user) {
            return;
        }
        // For scan type 710 the user's real name goes under the same key that otherwise carries
        // the user code, so only one of the two reaches the server.
        if (TextUtils.equals(scanType, "710")) {
            weakHashMap.put("", user.getRealName());
        } else {
            weakHashMap.put("", user.getCode());
        }
        weakHashMap.put("companyName", user.getCompanyName());
        weakHashMap.put("date", date);
        weakHashMap.put("scanType", scanType);
        // Logs the full request JSON at error level before sending.
        Log.e("delivery", GsonUtils.toJson(weakHashMap));
        HomeLinkApi apiService = LinkApiFactory.getApiService(HomeLinkApi.class);
        String json = GsonUtils.toJson(weakHashMap);
        Call<HttpResult<List<Delivery>>> call = apiService.getDeliveryList(json);
        HttpManager.getInstance().execute(call, cacheToken, callback);
    }

    /**
     * 获取已选运单的手机号列表
     *
     * @param mList
     * @return
     */
    public static List<MobileBean> getMobileBeanList(List<DeliveryGroupWrapEntity> mList) {

        // Walks every group and builds a MobileBean with receiver mobile and waybill number for
        // each checked delivery, in group order then item order. No cap or de-duplication is
        // applied.
        List<MobileBean> mobileBeanList = new ArrayList<>();

        for (DeliveryGroupWrapEntity deliveryGroupEntity : mList) {
            for (Delivery deliverySxz : deliveryGroupEntity.getDelivery()) {
                if (deliverySxz.isChecked()) {
                    MobileBean mobileBean = new MobileBean();
                    mobileBean.setMobile(deliverySxz.getReceiverMobile());
                    mobileBean.setWaybillNo(deliverySxz.getWaybillNo());
                    mobileBeanList.add(mobileBean);
                }
            }
        }
        return mobileBeanList;
    }

    /**
     * 获取已选运单的手机号列表
     *
     * @param mList
     * @return
     */
    public static List<ScanDataTemp> getScanDataTempList(List<Delivery> mList) {

        // Uses the same selection rule as getCheckedData, but copies only receiver mobile and
        // waybill number into new ScanDataTemp objects for the phone lookup in showMoreDialog.
        List<ScanDataTemp> scanDataTempLists = new ArrayList<>();

        for (Delivery deliverySxz : mList) {
            if (deliverySxz.isChecked()) {
                ScanDataTemp mobileBean = new ScanDataTemp();
                mobileBean.setReceiverMobile(deliverySxz.getReceiverMobile());
                mobileBean.setWaybillNo(deliverySxz.getWaybillNo());
                scanDataTempLists.add(mobileBean);
            }
        }

        return scanDataTempLists;
    }

    /**
     * 根据地址对列表分组
     *
     * @param list
     * @return
     */
    public static LinkedHashMap<String, List<Delivery>> groupByAddress(List<Delivery> list) {
        LinkedHashMap<String, List<Delivery>> groupEntityMap = new LinkedHashMap<>();
        // Null and empty input both give an empty map, never null.
        if (list == null) {
            return groupEntityMap;
        }
        if (list.size() <= 0) {
            return groupEntityMap;
        }
        // LinkedHashMap keeps groups in the order each address first appears: addresses X, Y, X
        // give {X: [first, third], Y: [second]}. A null address is a valid LinkedHashMap key, so
        // all such items share one group.
        for (Delivery deliverySxz : list) {
            //判断已经存在的key中有没有对应的key
            List<Delivery> detailList = groupEntityMap.get(deliverySxz.getReceiverAddress());
            if (detailList == null) {
                detailList = new ArrayList<>();
                //如果地址key还不存在，先放入一个key, value 为空的对象到map中
                detailList.add(deliverySxz);
                groupEntityMap.put(deliverySxz.getReceiverAddress(), detailList);
            } else {
                //在原有的基础上追加数据
                detailList.add(deliverySxz);
            }
        }
        return groupEntityMap;
    }

    /**
     * 是否全部选中
     *
     * @param list
     * @return
     */
    public static boolean isAllChecked(List<Delivery> list) {
        // Returns false at the first unchecked item, but stops looking once Max_Check_Count
        // checked items are seen. With 250 items whose first 200 are checked, the result is true.
        // An empty list also gives true.
        int checkNum = 0;
        for (Delivery deliverySxz : list) {
            if (deliverySxz.isChecked()) {
                if (++checkNum >= Max_Check_Count) {
                    break;
                }
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * 设置全选
     *
     * @param list    List<DeliverySxz>
     * @param checked 是否勾选
     */
    public static void setCheckAll(List<Delivery> list, boolean checked) {
        // Applies the flag in list order until Max_Check_Count items have changed; with 250 items,
        // items 1 to 200 change and the last 50 keep their old state. The warning toast fires only
        // when checking, including a list of exactly 200 items.
        int checkNum = 0;
        for (Delivery deliverySxz : list) {
            deliverySxz.setChecked(checked);
            if (++checkNum >= Max_Check_Count) {
                if (checked) {
                    MyToastUtils.showWarnToast("");
                }
                break;
            }
        }
    }


    /**
     * 右上角更多
     */
    public static void showMoreDialog(Context context, List<Delivery> dataList) {
        // The four entries map to positions 0 to 3 in the switch below, so reordering them means
        // reordering the cases. Any other position is recorded as a cancel.
        BottomSheetDialogHelper bottomSheetDialogHelper = new BottomSheetDialogHelper(Arrays.asList("", "", "", 
        ""), context);
        bottomSheetDialogHelper.setOnItemClickListener(new BottomSheetDialogHelper.OnItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                switch (position) {
                    case 0:
                        StatisticUtils.clickStatistic("btn_x_batch_sign");
                        //校验是否可以签收
                        if (OrgSiteControlCache.getInstance().isCanSign()) {
                            ToPayAndCollectUtils.newInstance(context).checkToPayAndCollect(DeliveryHelper.getCheckedData(dataList));
                        } else {
                            CommonAlertDialogUtils.showOneActionCommonAlertDialog(context, "", "\u7531\u4e8e\u5f53\u524d\u7f51\u70b9\u865a\u5047\u7b7e\u6536\u8003\u6838\u672a\u8fbe\u6807\uff0c\u8be5\u529f\u80fd\u5df2\u7981\u7528", false, "", null);
                        }
                        break;
                    case 1:
                        StatisticUtils.clickStatistic("btn_x_batch_send_sms");
                        // Cases 1 and 2 send the same checked mobiles and waybills to the phone
                        // lookup; case 2 adds the extra true flag.
                        QueryPhoneByWayBillUtils.getPhoneByMailNos(context, DeliveryHelper.getScanDataTempList(dataList));
                        break;
                    case 2:
                        StatisticUtils.clickStatistic("btn_x_batch_send_yunhu");
                        QueryPhoneByWayBillUtils.getPhoneByMailNos(context, DeliveryHelper.getScanDataTempList(dataList),
                                true);
                        break;
                    case 3:
                        StatisticUtils.clickStatistic("btn_x_batch_issue_register");
                        // The context must be a SxzCoreThemeActivity or the cast throws
                        // ClassCastException. The generic list cast is unchecked and needs only an
                        // ArrayList, which getCheckedData returns. Request code 100 identifies the
                        // returned result.
                        Router.getInstance().build("/sto/scan/issue").paramParcelableArrayList("problemPartList", (ArrayList<? extends Parcelable>) DeliveryHelper.getCheckedData(dataList)).route((SxzCoreThemeActivity) context, 100, null);
                        break;
                    default:
                        StatisticUtils.clickStatistic("btn_x_batch_cancel");
                        break;
                }

            }
        });
       
    }

    private static final int REFRESH = 100;

    /**
     * 单次最多可勾选的数量
     */
    public  static final int Max_Check_Count=200;
}

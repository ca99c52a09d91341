/*
 * Gathers the face-sheet type, sheet count and wallet balance needed before printing, then
 * isCanPrint decides whether the order count can be printed. If the builder says the orders
 * already have a bill code, billType becomes "5" and nothing else happens. Otherwise the stored
 * BillListRes supplies the type. With request(true) the data is fetched asynchronously, the wallet
 * first for the two BUY types and then the bill list, and onResult fires when done. With
 * request(false) totalNum comes from the stored record and onResult fires at once. In request
 * mode, isCanPrint called before onResult sees the defaults totalNum 0 and balance "0".
 */
package cn.jaldavo.sxz.core.ui.print;

import android.text.TextUtils;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.bean.BillListRes;
import cn.jaldavo.sxz.core.bean.WalletBean;
import cn.jaldavo.sxz.core.engine.service.CommonApi;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.SurfaceSingleType;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class WaybillType {


    /**
     * Stays "0" only if the stored record has no type. Otherwise it is the stored type, or "5"
     * when the orders already have bill codes.
     */
    public String billType = "0";

    private Builder builder;

    private BillListRes mBillListRes;

    public String salePwd = null;

    public String sendSiteName = null;

    public String sendCustomerName = null;

    /**
     * A string parsed with Double.parseDouble in isCanPrint. It stays "0" unless a wallet response
     * with data arrives.
     */
    public String balance = "0";

    /**
     * For the two BUY types this is a total price, salePrice × orderNum. For the other types it is
     * the number of sheets available.
     */
    public double totalNum;

    /**
     * 每单打印份数
     */
    public int deliveryNum = 1;

    public WaybillType(Builder builder) {
        this.builder = builder;
        if (!builder.hasBillCode) {
            mBillListRes = PrintUtils.getBillListRes();
            billType = mBillListRes.getBillType();
            salePwd = mBillListRes.getCusPwd();
            sendSiteName = mBillListRes.getSiteName();
            sendCustomerName = mBillListRes.getCusName();
            // An empty stored type returns here without calling onReqFinish, so a listener set
            // through onResult never fires.
            if (TextUtils.isEmpty(billType)) {
                return;
            }
            if (builder.isRequest) {
                if (TextUtils.equals(billType, SurfaceSingleType.BILL99BUY.billType) || TextUtils.equals(billType, SurfaceSingleType.Bill522BUY.billType)) {
                    getMyWallet();
                } else {
                    getBillList();
                }
            } else {
                if (TextUtils.equals(billType, SurfaceSingleType.BILL99BUY.billType) || TextUtils.equals(billType, SurfaceSingleType.Bill522BUY.billType)) {
                    // Example: salePrice "2.5" with orderNum 4 gives totalNum 10.
                    totalNum = BigDecimalUtils.multiply(Double.parseDouble(mBillListRes.getSalePrice()), builder.orderNum);
                } else {
                    // An empty stored totalNum is read as 0.
                    totalNum = Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(mBillListRes.getTotalNum()));
                }
                if (builder.onReqFinish != null) {
                    builder.onReqFinish.onReqFinish(this);
                }
            }
        } else {
            this.billType = "5";
        }
    }

    /**
     * A null wallet leaves balance at "0". Only success continues the chain to getBillList, so
     * onReqFinish fires after both responses.
     */
    private void getMyWallet() {
        User mUser = LoginUserManager.getInstance().getUser();
        Call call = ApiFactory.getApiService(CommonApi.class).getMyWallet(mUser.getId(), "EMPLOYEE");
        HttpManager.getInstance().execute(call, builder.requestId, new StoResultCallBack<WalletBean>() {
            @Override
            public void success(WalletBean data) {
                if (null != data) {
                    balance = data.getBalance();
                }
                getBillList();
            }
        });
    }

    /**
     * For the BUY types, the first entry's salePrice sets the total. Otherwise the entry whose
     * customer name and password match the stored record sets the sheet count; with no match,
     * totalNum keeps its old value. onReqFinish fires on success even for an empty list.
     */
    public void getBillList() {
        Map<String, String> params = new HashMap<>();
        params.put("billType", billType);
        Call request = ApiFactory.getApiService(HomeApi.class).getBillList(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(request, builder.requestId, new StoResultCallBack<List<BillListRes>>() {
            @Override
            public void success(List<BillListRes> data) {
                if (data != null && data.size() > 0) {
                    for (BillListRes billListRes : data) {
                        if (TextUtils.equals(billType, SurfaceSingleType.BILL99BUY.billType) || TextUtils.equals(billType, SurfaceSingleType.Bill522BUY.billType)) {
                            totalNum = BigDecimalUtils.multiply(Double.parseDouble(billListRes.getSalePrice()), builder.orderNum);
                            break;
                        } else {
                            if (TextUtils.equals(mBillListRes.getCusName(), billListRes.getCusName()) && TextUtils.equals(mBillListRes.getCusPwd(), billListRes.getCusPwd())) {
                                totalNum = Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(billListRes.getTotalNum()));
                                break;
                            }
                        }
                    }
                }
                if (builder.onReqFinish != null) {
                    builder.onReqFinish.onReqFinish(WaybillType.this);
                }
            }
        });
    }

    /**
     * Always true when the orders have bill codes. For the BUY types it fails when the total price
     * exceeds the balance: totalNum 10 with balance "8.00" fails. For the other types it fails
     * when orders exceed sheets: 3 orders with totalNum 2 fails.
     */
    public boolean isCanPrint() {
        if (!builder.hasBillCode) {
            if (TextUtils.equals(billType, SurfaceSingleType.BILL99BUY.billType) || TextUtils.equals(billType, SurfaceSingleType.Bill522BUY.billType)) {
                if (totalNum > Double.parseDouble(balance)) {
                    MyToastUtils.showWarnToast("您的钱包余额不足，请充值后再进行打印");
                    return false;
                }
            } else {
                if (builder.orderNum > totalNum) {
                    MyToastUtils.showWarnToast("该面单数量不足,请选择其他面单");
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Left unset, the builder has orderNum 0, no requests, no bill code and no listener.
     */
    public static class Builder {
        private String requestId;
        private int orderNum;
        private boolean isRequest;
        private boolean hasBillCode;
        private OnReqFinish onReqFinish;

        /**
         * 绑定请求ID
         */
        public Builder bindRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * 订单数量
         */
        public Builder addOrderNum(int orderNum) {
            this.orderNum = orderNum;
            return this;
        }

        /**
         * 是否需要网络请求
         */
        public Builder request(boolean isRequest) {
            this.isRequest = isRequest;
            return this;
        }

        /**
         * 是否已有运单号
         */
        public Builder hasBillCode(boolean hasBillCode) {
            this.hasBillCode = hasBillCode;
            return this;
        }

        public Builder onResult(OnReqFinish onReqFinish) {
            this.onReqFinish = onReqFinish;
            return this;
        }

        public WaybillType build() {
            return new WaybillType(this);
        }
    }

    public interface OnReqFinish {
        void onReqFinish(WaybillType waybillType);
    }


}

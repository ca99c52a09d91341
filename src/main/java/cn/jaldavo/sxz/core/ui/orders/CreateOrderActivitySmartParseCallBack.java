/*
 * Handles the reply to an address-parsing request for one imported order row. A failure and an
 * empty reply both call the activity's handlerEmptyAddress with the row and the list. Otherwise
 * the first parse result is copied into the row's receiver fields, and the row is converted to an
 * AddressBookReq. That object is then posted to the activity's handler as message 1, with the list
 * size in arg1.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Message;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.RespExcelOrderBean;
import cn.jaldavo.sxz.core.bean.RespSmartParse;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import java.util.List;

class CreateOrderActivitySmartParseCallBack extends StoResultCallBack<List<RespSmartParse>> {
    final CreateOrderActivity activity;
    final RespExcelOrderBean excelOrderBean;
    final List dataList;

    CreateOrderActivitySmartParseCallBack(CreateOrderActivity activity, RespExcelOrderBean excelOrderBean, List dataList) {
        super();
        this.activity = activity;
        this.excelOrderBean = excelOrderBean;
        this.dataList = dataList;
    }

    @Override
    public void onFailure(String code, String msg) {
        //地址转移失败
        activity.handlerEmptyAddress(excelOrderBean, dataList);
    }

    @Override
    public void success(List<RespSmartParse> data) {
        // An empty result takes the same empty-address fallback as a failure.
        if (data == null || data.isEmpty()) {
            activity.handlerEmptyAddress(excelOrderBean, dataList);
            return;
        }
        // Only the first result is used. Every field is trimmed, so a null field throws
        // NullPointerException before anything is posted.
        RespSmartParse smartParse = data.get(0);
        excelOrderBean.setReceiverProv(smartParse.Province.trim());
        excelOrderBean.setReceiverCity(smartParse.City.trim());
        excelOrderBean.setReceiverArea(smartParse.District.trim());
        excelOrderBean.setReceiverProvCode(smartParse.ProvinceId.trim());
        excelOrderBean.setReceiverCityCode(smartParse.CityId.trim());
        excelOrderBean.setReceiverAreaCode(smartParse.DistrictId.trim());
        excelOrderBean.setReceiverAddress(smartParse.Address.trim());

        AddressBookReq addressBook = CommonUtils.convert2Receiver(excelOrderBean);

        //地址转移成功
        Message message = new Message();
        message.what = 1;
        message.obj = addressBook;
        // arg1 carries the size of dataList at the moment this reply arrives.
        message.arg1 = dataList.size();
        activity.handler.sendMessage(message);
    }
}

/*
 * Opens a bill record's detail page. It reads a detail type and a parcelable bill entry from the
 * route extras, then shows a withdrawal detail fragment for TYPE_WITHDRAW and a general deal
 * detail fragment for anything else.
 */
package cn.jaldavo.sxz.core.ui.user.pay;

import android.os.Bundle;

import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BillRecordInfo;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridgeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

@Route(path = "/sto/mine/bill/detail")
public class DealDetailActivity extends BaseFragmentBridgeActivity {


    public static final String DETAIL_TYPE = "detail_type";
    public static final String TYPE_WITHDRAW = "TYPE_WITHDRAW";
    public static final String DETAIL_BEAN = "detail_bean";

    String type;
    BillRecordInfo.BillInfoBean.ListBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebar_with_fragment_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //传入初始化数据
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        type = bundleWarp.getString(DETAIL_TYPE,"");
        // Both values are read before super.init, so they are set if the base class asks for the
        // first fragment during init. Whatever getParcelable returns is passed to the fragment
        // unchecked.
        detailBean = (BillRecordInfo.BillInfoBean.ListBean) bundleWarp.getParcelable( DETAIL_BEAN);

        //界面布局部分的初始化
        super.init(savedInstanceState);
    }


    @Override
    protected BaseFragment getFirstFragment() {
        // Any type other than TYPE_WITHDRAW, including a missing one read as "", falls through to
        // the deal detail fragment.
        if(TYPE_WITHDRAW.equals(type)){
            return PayDetailFragment.newInstance(detailBean);
        }else {
            return DealDetailFragment.newInstance(detailBean);
        }
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentPanel;
    }

}

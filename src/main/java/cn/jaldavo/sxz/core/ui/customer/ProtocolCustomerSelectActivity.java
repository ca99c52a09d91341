/*
 * Screen that shows MyCustomerListFragment, created with newInstance("1"). On init it places the
 * fragment in fragment_container by a replace transaction.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.os.Bundle;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/client/protocol/mine")
public class ProtocolCustomerSelectActivity extends SxzCoreThemeActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol_customer_select;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        MyCustomerListFragment fragment = MyCustomerListFragment.newInstance("1");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

}

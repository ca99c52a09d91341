/*
 * Registers the sender-creation route on a screen whose behaviour comes entirely from
 * AddSenderOrReceiverActivity, to which onCreate only delegates.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sto/create_sender")
public class AddSenderActivity extends AddSenderOrReceiverActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

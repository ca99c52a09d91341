/*
 * Shows and edits the smart-order options kept in SmartOrderConfig. init sets five switches and a
 * pair of checkboxes from SmartOrderConfig.isAllow and isNotAllow. setListener writes each change
 * straight back through add or delete, so there is no separate save step. Each option is keyed by
 * its own power-of-two value from 1 to 32, and the same value has to be used when reading and when
 * writing it.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.SmartOrderConfig;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.suke.widget.SwitchButton;

@Route(path = "/sto/setting/smart_assistant")
public class SmartOrderSettingActivity extends SxzCoreThemeActivity {

    private SwitchButton       printNoticeReceiver;
    private SwitchButton       printNoticeSender;
    private SwitchButton       printWithLogo;
    private SwitchButton       syncReceiveExpress;
    private SwitchButton       printSafeCode;
    private AppCompatCheckBox cbThree;
    private AppCompatCheckBox cbOne;

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_order_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        cbThree = (AppCompatCheckBox) findViewById(R.id.cb_three);
        cbOne = (AppCompatCheckBox) findViewById(R.id.cb_one);
        printNoticeReceiver = (SwitchButton) findViewById(R.id.print_notice_receiver);
        printNoticeSender = (SwitchButton) findViewById(R.id.print_notice_sender);
        printWithLogo = (SwitchButton) findViewById(R.id.print_with_logo);
        syncReceiveExpress = (SwitchButton) findViewById(R.id.sync_receive_express);
        printSafeCode = (SwitchButton) findViewById(R.id.print_safe_code);
        // printNoticeReceiver uses 1, printNoticeSender 2, printWithLogo 4, syncReceiveExpress 8
        // and printSafeCode 16, both here and in the listeners in setListener.
        printNoticeReceiver.setChecked(SmartOrderConfig.isAllow(1));
        printNoticeSender.setChecked(SmartOrderConfig.isAllow(2));
        printWithLogo.setChecked(SmartOrderConfig.isAllow(4));
        syncReceiveExpress.setChecked(SmartOrderConfig.isAllow(8));
        printSafeCode.setChecked(SmartOrderConfig.isAllow(16));
        // cbThree and cbOne are mutually exclusive views of the same flag
        cbThree.setChecked(SmartOrderConfig.isNotAllow(32));
        cbOne.setChecked(SmartOrderConfig.isAllow(32));
    }

    @Override
    public void setListener() {
        printNoticeReceiver.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch on adds its value and turning it off deletes it; the other
                // four switch listeners follow this pattern with their own value.
                if (isChecked) SmartOrderConfig.add(1);
                else SmartOrderConfig.delete(1);
            }
        });
        printNoticeSender.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) SmartOrderConfig.add(2);
                else SmartOrderConfig.delete(2);
            }
        });
        printWithLogo.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) SmartOrderConfig.add(4);
                else SmartOrderConfig.delete(4);
            }
        });
        syncReceiveExpress.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) SmartOrderConfig.add(8);
                else SmartOrderConfig.delete(8);
            }
        });
        printSafeCode.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) SmartOrderConfig.add(16);
                else SmartOrderConfig.delete(16);
            }
        });
        // Works like a radio button: checks cbThree, unchecks cbOne and deletes 32.
        // setChecked(true) is used instead of a toggle, so tapping an already checked box keeps it
        // checked and just deletes 32 again.
        cbThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbThree.setChecked(true);
                cbOne.setChecked(false);
                SmartOrderConfig.delete(32);
            }
        });
        // Mirror of the cbThree handler: cbOne becomes the checked box and 32 is added, so the
        // stored value follows whichever of the two boxes was tapped last.
        cbOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbThree.setChecked(false);
                cbOne.setChecked(true);
                SmartOrderConfig.add(32);
            }
        });
    }
}

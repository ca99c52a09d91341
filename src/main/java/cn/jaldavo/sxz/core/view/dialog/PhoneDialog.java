/*
 * Shows a confirmation dialog with a phone number; confirming dials it and cancelling just closes
 * it. builder() must run before show(), because it inflates and attaches the content and sizes the
 * window. It returns the same instance, so the two calls can be chained.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;

public class PhoneDialog  extends Dialog {

    @NonNull
    private Context mContext;

    @NonNull
    private String mobile;

    /**
     * Private, so every instance gets both a context and a number through the two-argument
     * constructor.
     */
    private PhoneDialog(@NonNull Context context) {
        super(context);
    }

    public PhoneDialog(@NonNull Context context, @NonNull String mobile) {
        this(context);
        this.mContext = context;
        this.mobile = mobile;
    }

    public PhoneDialog builder(){
        View contentView = View.inflate(mContext, R.layout.dialog_dial, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView btnConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView tvMobile = (TextView) contentView.findViewById(R.id.tv_mobile);

        tvMobile.setText(mobile);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the dial request, so it does not stay over
                // the dialer.
                CommonUtils.dialPhone(mContext,mobile);
                dismiss();
            }
        });
        setContentView(contentView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//使window窗口背景色为空白，这样就不会看到边角有直角背景;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 70% of the screen width, truncated: a 1080 px screen gives 756 px.
        lp.width = (int) (DeviceUtils.getScreenWidth(mContext) * 0.7);
        getWindow().setAttributes(lp);
        return this;
    }


}

/*
 * Bottom share sheet with a cancel button and three share targets. create() runs the private
 * constructor, which sets the layout and then calls initView. All buttons are therefore wired, and
 * the window is pinned to the bottom at full width, before the caller gets the dialog. Each share
 * row dismisses the sheet first and then calls the matching BottomClickListener method if a
 * listener is set; cancel only dismisses.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.jaldavo.sxz.core.R;

/**
 * 分享
 */
public class ShareDialog extends Dialog {

    public static ShareDialog create(Context context) {
        return new ShareDialog(context);
    }

    private ShareDialog(Context context) {
        super(context, R.style.comm_bottomDialog);
        // The content view must be set before initView, because the findViewById calls in
        // initShareClick look up views in this layout.
        setContentView(R.layout.dialog_share_courier);
        initView(context);
    }

    private BottomClickListener clickListener;

    private void initShareClick() {
        findViewById(R.id.bottom_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });
        findViewById(R.id.rl_weChatFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
                // The listener is read at click time, so setBotClickListener may be called after
                // create(); with none set, the row only closes the sheet.
                if (getBotClickListener() != null) {
                    clickListener.shareWeChart();
                }
            }
        });
        findViewById(R.id.rl_QQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
                if (getBotClickListener() != null) {
                    clickListener.shareQQ();
                }
            }
        });
        findViewById(R.id.rl_circleFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
                if (getBotClickListener() != null) {
                    clickListener.shareFriendGroup();
                }
            }
        });
    }

    public BottomClickListener getBotClickListener() {
        return clickListener;
    }

    public interface BottomClickListener {
        void shareWeChart();

        void shareQQ();

        void shareFriendGroup();
    }

    public void setBotClickListener(BottomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void initView(Context context) {
        initShareClick();
        /**
         * 设置点击外部Dialog消失
         */
        this.setCanceledOnTouchOutside(true);
        /**
         * 设置Cancel 点击消失
         */
        this.setCancelable(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Applies the sheet's enter and exit animation style; the width fills the screen and the
        // height follows the content.
        window.setWindowAnimations(R.style.comm_bottom_dialog_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

/*
 * Shows a full-width search bar at the top of the screen and reports its text, trimmed, to a
 * listener on every change. The scan icon routes to a scanning screen, and the cancel button
 * closes the window and reports an empty query. dismiss() is overridden so that only a call made
 * directly from a method named dispatchKeyEvent closes the window; every other dismiss call is
 * ignored. The cancel button gets around this by calling the superclass dismiss directly.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.milavan.wireless.sdk.router.Router;

public class CommonSearchPopWindow extends PopupWindow {
    private final EditText et;
    private SearchListener mSearchListener;


    public CommonSearchPopWindow(final Context context) {
        super(context);
        // 设置弹出窗体的View
        View view = View.inflate(context, R.layout.dialog_sscan_earch, null);
        setContentView(view);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new BitmapDrawable());
        // Being focusable lets the EditText take keyboard input and lets the window receive key
        // events.
        setFocusable(true);
        setOutsideTouchable(false);
        et = view.findViewById(R.id.etSearch);
        final TextView btnCancel = view.findViewById(R.id.btnCancel);

        ImageView ivScan = view.findViewById(R.id.iv_scan);
        // The context is cast to SxzCoreThemeActivity for the route call, so any other kind of
        // context throws ClassCastException when the icon is tapped.
        ivScan.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          //打开扫描界面
                                          Router.getInstance().build("/sto/input/scan")
                                                  .route((SxzCoreThemeActivity) context,
                                                          128,
                                                          null);
                                      }
                                  }

        );


        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonSearchPopWindow.super.dismiss();
                if(mSearchListener!=null){
                    // Reporting an empty string gives the listener the same value it would get if
                    // the text were erased.
                    mSearchListener.search("");
                }
            }
        });

        et.setHint("单号、收件人姓名、手机号、地址");


        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mSearchListener != null) {
                    // This runs on every keystroke and also when setContent calls setText, which
                    // triggers the watcher too. For example, typing " 12 " reports "12".
                    mSearchListener.search(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void dismiss() {

        // 只有返回键触发时才真正关闭
        StackTraceElement[] traces = new Exception().getStackTrace();
        if (traces.length >= 2) {
            StackTraceElement caller = traces[1];
            if ("dispatchKeyEvent".equals(caller.getMethodName())) {
                super.dismiss();
                return;
            }
        }
    }

    public void setContent(String addr) {
        et.setText(addr);
    }

    public CommonSearchPopWindow setSearchListener(SearchListener searchListener) {
        mSearchListener = searchListener;
        return this;
    }

    public interface SearchListener {
        void search(String string);
    }

    /**
     * Gravity.TOP with zero offsets pins the window to the top edge; the given view supplies the
     * window token that anchors it.
     */
    public CommonSearchPopWindow show(View view) {
        showAtLocation(view, Gravity.TOP, 0, 0);
        return this;
    }
}

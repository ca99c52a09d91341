/*
 * Builds a top-anchored search bar dialog through a chain of calls. builder() inflates the layout,
 * wires the cancel button and keyboard actions, and sizes the window; setHint and
 * setSearchListener then configure it. Pressing done, search or go trims the typed text, hands it
 * to the listener and closes the dialog. builder() must run before setHint, because etSearch is
 * assigned only there.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.sxz.core.R;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class CommonSearchDialog extends Dialog {

    private EditText etSearch;
    private TextView btnCancel;
    private Context context;
    private SearchListener searchListener;

    public CommonSearchDialog(Context context) {
        super(context, R.style.searchDialog);
        this.context = context;
    }

    public interface SearchListener{
        void search(String keyword);
    }


    public CommonSearchDialog builder(){//获取Dialog布局
        // requestWindowFeature has to come before setContentView below, or the platform rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_search, null);
        btnCancel = view.findViewById(R.id.btnCancel);
        etSearch = view.findViewById(R.id.etSearch);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonSearchDialog.this.dismiss();
            }
        });
        //显示键盘
        QMUIKeyboardHelper.showKeyboard(etSearch,false);
        //键盘的回车键
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_GO){
                    getSearchContent();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        setContentView(view);
        //设置Dialog的大小以及位置
        Window window = getWindow();
        if (window != null){
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is set to the full screen width, with no offset from the top-left.
            lp.width = DeviceUtils.getScreenWidth(context);
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public CommonSearchDialog setHint(String hint){
        etSearch.setHint(hint);
        return this;
    }

    public CommonSearchDialog setSearchListener(SearchListener listener){
        this.searchListener = listener;
        return this;
    }

    private void getSearchContent(){
        // Empty input is still reported as an empty string after trimming; for example, "  abc "
        // becomes "abc".
        String content = etSearch.getText().toString().trim();
        if (searchListener != null){
            searchListener.search(content);
        }
        CommonSearchDialog.this.dismiss();
    }
}

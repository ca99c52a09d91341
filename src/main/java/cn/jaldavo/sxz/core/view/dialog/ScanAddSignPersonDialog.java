/*
 * Bottom-sheet form for entering a sign-off person's name and number and handing the result to a
 * caller-supplied listener. onCreate inflates the layout, binds the two fields and the confirm and
 * close controls, and pins the window to the bottom at full width. setEditReceivedBy pre-fills the
 * fields from an existing bean and remembers it. On confirm, onClick builds a fresh bean from the
 * trimmed text and carries over that bean's id. Because setEditReceivedBy writes to fields that
 * onCreate binds, the dialog must already be created (for example by show()) before it is called.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespSignPersonBean;
import cn.jaldavo.sxz.core.utils.ScanEditFilterUtils;

/**
 * 签收人
 *
 */

public class ScanAddSignPersonDialog extends BottomSheetDialog implements View.OnClickListener {
    private RelativeLayout mCloseDialog;
    private EditText mEtSignName;
    private EditText mEtSignNum;
    private Button mBtnConfirm;
    /**
     * Bean being edited, or null for a new entry; on confirm only its id is read back.
     */
    private RespSignPersonBean mRespSignPersonBean = null;

    public ScanAddSignPersonDialog(@NonNull Context context) {
        super(context, R.style.ChooseDataDialog);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.closeDialog) {
            this.dismiss();
        } else if (id == R.id.btnConfirm) {
            // Both values are trimmed, so "  Li " is sent as "Li"; an empty number is passed on as
            // an empty string.
            String signName = mEtSignName.getText().toString().trim();
            String signNum = mEtSignNum.getText().toString().trim();
            RespSignPersonBean personBean = new RespSignPersonBean();
            personBean.setName(signName);
            personBean.setCode(signNum);

            // The returned bean is always a new object; it gets an id only when the remembered
            // bean has a non-empty one, otherwise its id is left unset.
            if (mRespSignPersonBean != null && !TextUtils.isEmpty(mRespSignPersonBean.getId())) {
                personBean.setId(mRespSignPersonBean.getId());
            }

            // Without a listener the confirm press does nothing and the dialog stays open.
            if (mOnUpdateListener != null) {
                mOnUpdateListener.onUpdate(personBean);
                this.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_dialog_add_sign_person);
        mCloseDialog = findViewById(R.id.closeDialog);
        mEtSignName = findViewById(R.id.etSignName);
        mEtSignNum = findViewById(R.id.etSignNum);
        mBtnConfirm = findViewById(R.id.btnConfirm);

        mBtnConfirm.setOnClickListener(this);
        mCloseDialog.setOnClickListener(this);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ScanAddSignPersonDialog.this.dismiss();
            }
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ScanEditFilterUtils.setEtFilter(mEtSignName, 25);

        mEtSignName.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Checks the untrimmed length, so a name of only spaces enables confirm even though
            // onClick then trims it to an empty name.
            if (charSequence.toString().length() > 0) {
                mBtnConfirm.setEnabled(true);
            } else {
                mBtnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public void setEditReceivedBy(RespSignPersonBean personBean) {
        // A null bean clears both fields and makes the next confirm produce a bean without an id.
        mRespSignPersonBean = personBean;

        if (mRespSignPersonBean == null) {
            mEtSignName.setText("");
            mEtSignNum.setText("");
        } else {
            mEtSignName.setText(TextUtils.isEmpty(personBean.getName()) ? "" : personBean.getName());
            // The cursor goes to the trimmed length, so "Li  " (4 characters) puts it at 2, before
            // the trailing spaces.
            mEtSignName.setSelection(mEtSignName.getText().toString().trim().length());
            mEtSignNum.setText(TextUtils.isEmpty(personBean.getCode()) ? "" : personBean.getCode());
            mEtSignNum.setSelection(mEtSignNum.getText().toString().trim().length());
        }
    }

    private OnUpdateListener mOnUpdateListener = null;

    public interface OnUpdateListener {
        void onUpdate(RespSignPersonBean personBean);
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.mOnUpdateListener = onUpdateListener;
    }
}

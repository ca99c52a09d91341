/*
 * Shows a dialog with a title and one text field for entering a remark, configured through a
 * nested Builder. The Builder collects the title, hint, initial text and two button listeners in a
 * Paraments holder. create() builds the dialog, whose constructor has already inflated the layout
 * and found the views; it then applies only non-empty values and wires only the listeners that
 * were set. Either button closes the dialog and passes the field's current text to its listener.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

/**
 * 添加快递备注弹框
 */
public class EditExpRemarkDialog extends Dialog {


    private TextView tv_cancel;
    private TextView tv_confirm;
    private EditText etRemark;
    private TextView tvTitle;

    /**
     * The layout is inflated and the views are found here in the constructor rather than in
     * onCreate, so create() can set text on them before the dialog is shown.
     */
    public EditExpRemarkDialog(@NonNull Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Alert);
        setContentView(R.layout.dialog_edittext_express_remark);
        initView();
    }

    private void initView() {
        tvTitle=findViewById(R.id.tv_title);
        etRemark=findViewById(R.id.et_Remark);
        tv_cancel=findViewById(R.id.tv_cancel);
        tv_confirm=findViewById(R.id.tv_confirm);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public static class Builder {

        private Context context;
        /**
         * Each Builder owns one Paraments; calling create() twice yields two dialogs built from
         * the same values.
         */
        private Paraments params;

        public Builder(Context context) {
            this.context = context;
            params = new Paraments();
        }




        public Builder setTitle(String tile) {
            params.title = tile;
            return this;
        }

        public Builder setEtHintText(CharSequence etHintText) {
            params.etHintText = etHintText;
            return this;
        }

        public Builder setRemark(CharSequence remark) {
            params.remark = remark;
            return this;
        }

        public Builder setNegativeOption(OnOptionClickListener listener) {
            params.mNegativeButtonListener = listener;
            return this;
        }


        public Builder setPositiveOption(OnOptionClickListener listener) {
            params.mPositiveButtonListener = listener;
            return this;
        }

        public EditExpRemarkDialog create() {
            final EditExpRemarkDialog dialog = new EditExpRemarkDialog(context);

            // Empty values are skipped so the layout's own text stays; Paraments starts every text
            // field as an empty string.
            if (!TextUtils.isEmpty(params.title)){
                dialog.tvTitle.setText(params.title);
            }
            if (!TextUtils.isEmpty(params.etHintText)){
                dialog.etRemark.setHint(params.etHintText);
            }
            if (!TextUtils.isEmpty(params.remark)){
                dialog.etRemark.setText(params.remark);
                // Moves the cursor to the end of the prefilled remark; for example, a
                // five-character remark puts it after the fifth character.
                dialog.etRemark.setSelection(params.remark.length());
            }

            // A button whose listener was never set gets no click handler, so tapping it does
            // nothing here.
            if (params.mNegativeButtonListener != null) {
                dialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener runs, and the text is read
                        // from the field at click time.
                        dialog.dismiss();
                        if (params.mNegativeButtonListener != null) {
                            params.mNegativeButtonListener.onOptionClick(dialog.etRemark.getText().toString());
                        }
                    }
                });
            }

            if (params.mPositiveButtonListener != null) {
                dialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (params.mPositiveButtonListener != null) {
                            params.mPositiveButtonListener.onOptionClick(dialog.etRemark.getText().toString());
                        }
                    }
                });
            }

            return dialog;

        }


    }

    private static class Paraments {
        CharSequence etHintText;
        CharSequence remark;
        String title;
        OnOptionClickListener mNegativeButtonListener;
        OnOptionClickListener mPositiveButtonListener;

        /**
         * Empty-string defaults make the isEmpty checks in create() skip any value that was never
         * set.
         */
        public Paraments() {
            title = "";
            etHintText = "";
            remark = "";
        }
    }

    /**
     * Receives the remark exactly as typed, without trimming.
     */
    public interface OnOptionClickListener {
        void onOptionClick(String remark);
    }

}

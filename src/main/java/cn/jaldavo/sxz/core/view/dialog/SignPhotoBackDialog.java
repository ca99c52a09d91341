/*
 * Presents a titled dialog with three text actions, upload, save and back, that forward to an
 * OnButtonClickListener. The public constructor only stores the four texts and the listener;
 * onCreate, which runs when the dialog is first shown, inflates the layout and applies those texts
 * and click handlers. Upload and save close the dialog before calling back, while back leaves it
 * open and only notifies the listener.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

public class SignPhotoBackDialog extends Dialog {
    private TextView tv_upload;
    private TextView tv_save;
    private TextView tv_back;
    private TextView tv_title;


    private String title;
    private String upload;
    private String save;
    private String back;

    private OnButtonClickListener onButtonClickListener;

    /**
     * Used only by the public constructor to apply the dialog theme.
     */
    private SignPhotoBackDialog(@NonNull Context context) {
        super(context, R.style.QMUI_Dialog);
    }

    public SignPhotoBackDialog(Context context, String title, String upload, String save, String back,
                               OnButtonClickListener onButtonClickListener) {
        this(context);
        this.title = title;
        this.upload = upload;
        this.save = save;
        this.back = back;
        this.onButtonClickListener = onButtonClickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_photo_back);
        tv_upload = findViewById(R.id.tv_upload);
        tv_save = findViewById(R.id.tv_save);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        tv_save.setText(save);
        tv_back.setText(back);
        tv_upload.setText(upload);


        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback; a null listener just closes it.
                dismiss();
                if(onButtonClickListener!=null){
                    onButtonClickListener.onUpload();
                }
            }
        });


        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onButtonClickListener!=null){
                    onButtonClickListener.onSave();
                }
            }
        });

        // Back does not dismiss, so the dialog stays open unless the listener closes it.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onButtonClickListener!=null){
                    onButtonClickListener.onBack();
                }
            }
        });

    }

    public interface OnButtonClickListener{
        void onUpload();
        void onSave();
        void onBack();
    }

}

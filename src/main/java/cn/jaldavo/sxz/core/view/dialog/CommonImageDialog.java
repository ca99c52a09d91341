/*
 * Displays one image from a URL full screen inside a zoomable PhotoView, using the dialog_black
 * theme.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;

import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.sxz.core.R;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * 显示单张大图的dialog
 */
public class CommonImageDialog extends Dialog {



    private PhotoView photoView;
    private String imgUrl;

    /**
     * Private so the theme stays fixed; callers use the URL constructor.
     */
    private CommonImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonImageDialog(@NonNull Context context, String imgUrl) {
        this(context, R.style.dialog_black);
        this.imgUrl = imgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_dialog_image);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        photoView = findViewById(R.id.photoView);
        // Loading is handed to ImageLoadUtil once the view exists, with imgUrl passed as given.
        ImageLoadUtil.loadImage(getContext(),imgUrl,photoView);

    }
}

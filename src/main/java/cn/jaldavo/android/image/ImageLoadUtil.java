package cn.jaldavo.android.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture by URL (or path) into an ImageView with Glide.
 */
public class ImageLoadUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * placeholder shows while loading, error when the load fails.
     */
    public static void loadImage(Context context, String url, @DrawableRes int placeholder, @DrawableRes int error, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }
}

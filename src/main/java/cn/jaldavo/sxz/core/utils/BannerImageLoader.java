/*
 * Image loader plugged into the youth banner widget: for each slide, the banner hands its path to
 * Glide, which fetches the image, rounds its corners and puts it into the slide's ImageView.
 */
package cn.jaldavo.sxz.core.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.jaldavo.android.image.CornersTransform;
import cn.jaldavo.sxz.core.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // path goes to Glide untouched, so it can be any model Glide accepts, such as a URL string
        // or a file. SOURCE caching keeps the original download on disk, and the same default
        // photo covers both loading and failure.
        Glide.with(context)
                .load(path)
                .bitmapTransform(new CornersTransform(context, 10))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.photo_default3x)
                .error(R.mipmap.photo_default3x)
                .into(imageView);
    }
}

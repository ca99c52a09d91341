/*
 * Full-screen dialog that pages through images with a ViewPager. Each page loads prefix plus path
 * into a PhotoView through ImageLoadUtil and shows a "position/total" counter, and tapping a page
 * closes the dialog. ShowImageBuilder collects the paths, the prefix and the start index, ignoring
 * empty paths, an empty prefix and a negative index, then constructs the dialog. The views are
 * built in onCreate, which runs when the dialog is first created, for example on show().
 */
package cn.jaldavo.android.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jaldavo.android.base.R;
import cn.jaldavo.android.image.ImageLoadUtil;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示图片弹框
 */
public class CommonShowImageDialog extends Dialog {


    private List<String> paths;

    private String prefix;
    private int current;

    private PhotoPagerAdapter mAdapter;

    private ViewPager vp;

    /**
     * The private constructor fixes the theme, so callers go through the public constructor or the
     * builder.
     */
    private CommonShowImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The list is kept as passed in, not copied, and the pager reads it each time a page is built.
     */
    public CommonShowImageDialog(Context context, @NonNull List<String> paths, @NonNull String prefix, @IntRange(from = 0) int current) {
        this(context, R.style.MMTheme_AnimScaleDialog);
        this.paths = paths;
        this.prefix = prefix;
        this.current = current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_show_image);
        // The window is stretched to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        vp = findViewById(R.id.vp);
        init();
    }

    private void init() {
        mAdapter = new PhotoPagerAdapter();
        vp.setAdapter(new PhotoPagerAdapter());
        // The start index is applied only when it is in range; otherwise the pager opens on the
        // first page. For example, with 3 paths, current 5 is greater than 2, so page 0 shows.
        if (current <= paths.size() - 1){
            vp.setCurrentItem(current);
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own root view, so identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view is inflated for every page, since destroyItem removes pages and does not
            // keep them for reuse.
            final View view = View.inflate(getContext(), R.layout.item_common_show_image, null);
            PhotoView pv = view.findViewById(R.id.pv);
            // Plain string concatenation is used: prefix "img/" and path "a.jpg" load "img/a.jpg",
            // and the default empty prefix uses the path as it is.
            ImageLoadUtil.loadImage(getContext(), prefix + paths.get(position), pv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            TextView tvCurrent = view.findViewById(R.id.tv_current);
            // Positions are zero-based, so position 0 of 3 paths shows "1/3".
            tvCurrent.setText((position + 1) + "/" + paths.size());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }

    public static class ShowImageBuilder {
        private List<String> mPaths;

        private String mPrefix;
        private int mCurrent;

        private Context context;


        public ShowImageBuilder(Context context) {
            this.context = context;

            mCurrent = 0;
            mPrefix = "";
            mPaths = new ArrayList<>();
        }

        /**
         * Appends to the paths already collected, so repeated calls add up; a null or empty list
         * is ignored.
         */
        public ShowImageBuilder setPaths(List<String> paths) {
            if (paths != null && !paths.isEmpty()) {
                mPaths.addAll(paths);
            }
            return this;
        }

        /**
         * Empty or null paths are skipped; others are appended after the existing ones.
         */
        public ShowImageBuilder setPath(String path) {
            if (!TextUtils.isEmpty(path)) {
                mPaths.add(path);
            }
            return this;
        }

        /**
         * An empty or null prefix leaves the previous value, which starts as "".
         */
        public ShowImageBuilder setPrefix(String prefix) {
            if (!TextUtils.isEmpty(prefix)) {
                mPrefix = prefix;
            }
            return this;
        }

        /**
         * A negative index is ignored and the previous value stays, starting at 0. The upper bound
         * is checked by the dialog when it is created.
         */
        public ShowImageBuilder setCurrent(int current) {
            if (current >= 0) {
                mCurrent = current;
            }
            return this;
        }


        /**
         * Passes the builder's own list to the dialog, so the dialog shares that list with the
         * builder.
         */
        public CommonShowImageDialog build() {
            return new CommonShowImageDialog(context,mPaths,mPrefix,mCurrent);
        }
    }
}

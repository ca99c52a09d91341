// Stand-in for the host's bridge: what to share, to which platform, and who hears how it went.
package com.milavan.wireless.bridge.service.share;

import android.graphics.Bitmap;

public class ShareInfo {
    public String mTitle;
    public String mContent;
    public String mLink;
    public Bitmap mImageBitmap;
    public int mPlatform;
    public Callback mCallback;

    public interface Callback {
        void onStart(ShareInfo shareInfo);

        void onSuccess(ShareInfo shareInfo);

        void onCancel(ShareInfo shareInfo);

        void onFailure(ShareInfo shareInfo, Throwable e);
    }

    public ShareInfo title(String title) {
        mTitle = title;
        return this;
    }

    public ShareInfo content(String content) {
        mContent = content;
        return this;
    }

    public ShareInfo link(String link) {
        mLink = link;
        return this;
    }

    public ShareInfo imageBitmap(Bitmap bitmap) {
        mImageBitmap = bitmap;
        return this;
    }

    public ShareInfo platform(int platform) {
        mPlatform = platform;
        return this;
    }

    public ShareInfo callback(Callback callback) {
        mCallback = callback;
        return this;
    }
}

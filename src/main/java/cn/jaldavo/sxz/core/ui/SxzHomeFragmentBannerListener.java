/*
 * Banner click listener that holds the banner list and passes that list, with the clicked
 * position, to SxzHomeFragment.AnonymousClass19.handleBannerClick.
 */
package cn.jaldavo.sxz.core.ui;

import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public final class SxzHomeFragmentBannerListener implements OnBannerListener {
    private final List banners;

    public SxzHomeFragmentBannerListener(List list) {
        this.banners = list;
    }

    @Override
    public final void OnBannerClick(int position) {
        SxzHomeFragment.AnonymousClass19.handleBannerClick(this.banners, position);
    }
}

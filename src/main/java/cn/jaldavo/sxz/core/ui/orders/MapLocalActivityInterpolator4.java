/*
 * Stateless interpolator, shared through INSTANCE, whose curve is whatever
 * MapLocalActivity._lambda$animalMark$4 returns for the given input fraction.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.animation.Interpolator;

public final class MapLocalActivityInterpolator4 implements Interpolator {
    public static final MapLocalActivityInterpolator4 INSTANCE = new MapLocalActivityInterpolator4();

    private MapLocalActivityInterpolator4() {
    }

    @Override
    public final float getInterpolation(float f) {
        return MapLocalActivity._lambda$animalMark$4(f);
    }
}

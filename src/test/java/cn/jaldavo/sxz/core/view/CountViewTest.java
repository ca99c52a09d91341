package cn.jaldavo.sxz.core.view;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.jaldavo.sxz.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The plus/minus count widget of the order screens: steps by one and stays within its bounds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountViewTest {

    @Test
    public void stepsAndClampsAtTheBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CountView view = new CountView(activity);
        view.setmMaxNumber(2);
        view.findViewById(R.id.count_view_iv_plus).performClick();
        view.findViewById(R.id.count_view_iv_plus).performClick();
        assertEquals("2", view.getCurrentNumber());
        view.findViewById(R.id.count_view_iv_minus).performClick();
        view.findViewById(R.id.count_view_iv_minus).performClick();
        view.findViewById(R.id.count_view_iv_minus).performClick();
        assertEquals("1", view.getCurrentNumber());
        assertEquals(1.0, view.getNum(), 0);
    }

    @Test
    public void tapsPlusWhileTheUnitIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CountView view = new CountView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.showUnit, "true").build());
        View plus = view.findViewById(R.id.count_view_iv_plus);
        long now = SystemClock.uptimeMillis();
        plus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(2.0, view.getNum(), 0);
    }
}

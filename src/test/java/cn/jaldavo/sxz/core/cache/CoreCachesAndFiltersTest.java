package cn.jaldavo.sxz.core.cache;

import android.text.InputFilter;
import android.widget.EditText;

import cn.jaldavo.sxz.core.bean.SxzFunction;
import cn.jaldavo.sxz.core.config.SxzFunctionEnum;
import cn.jaldavo.sxz.core.utils.MoneyValueFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The local caches and input filters as the screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreCachesAndFiltersTest {

    @Test
    public void homeFunctionsFallBackToDefaultsAndKeepTheSavedOrder() {
        HomeFunctionCache cache = HomeFunctionCache.getInstance();
        List<SxzFunction> functions = cache.getFunctions(HomeFunctionCache.DEFAULT_DATA);
        assertEquals(HomeFunctionCache.DEFAULT_FUNCTIONS.length, functions.size());
        assertEquals(SxzFunctionEnum.SCAN_RECEIVER.getTitle(), functions.get(0).getTitle());

        List<SxzFunction> reordered = new ArrayList<>(functions);
        Collections.reverse(reordered);
        cache.saveCache(HomeFunctionCache.DEFAULT_DATA, reordered);
        List<SxzFunction> saved = cache.getFunctions(HomeFunctionCache.DEFAULT_DATA);
        assertEquals(SxzFunctionEnum.MORE.getTitle(), saved.get(0).getTitle());
        assertEquals(SxzFunctionEnum.MORE.getRouteUri(), saved.get(0).getRouteUri());
        assertEquals(reordered, saved);
    }

    @Test
    public void moneyFilterKeepsTwoDecimalsAndNoLeadingPoint() {
        EditText money = new EditText(RuntimeEnvironment.getApplication());
        money.setFilters(new InputFilter[]{new MoneyValueFilter()});
        for (char c : ".12.345".toCharArray()) {
            money.append(String.valueOf(c));
        }
        assertEquals("12.34", money.getText().toString());
    }
}

/*
 * Defines four int codes, and an IntDef annotation kept only in source that limits annotated ints
 * to those codes.
 */
package cn.jaldavo.sxz.core.view.taketimeview;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TakeTimeViewType {
    public static final int  LESS_AND_EQUAL_30 = 0;
    public static final int  MORE_30 = 1;
    public static final int  TIMEOUT = 2;
    public static final int  SELFORDER = 3;
    @IntDef({LESS_AND_EQUAL_30,MORE_30,TIMEOUT,SELFORDER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{};
}

/*
 * Abstract activity base that adds no members to StoActivity.
 */
package cn.jaldavo.sxz.base;

import cn.jaldavo.android.base.StoActivity;

public abstract class BaseActivity extends StoActivity {

}

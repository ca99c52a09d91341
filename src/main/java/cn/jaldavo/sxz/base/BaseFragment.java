/*
 * Abstract fragment base that adds no members to StoFragment.
 */
package cn.jaldavo.sxz.base;

import cn.jaldavo.android.base.StoFragment;

public abstract class BaseFragment extends StoFragment {

}

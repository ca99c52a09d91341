/*
 * Maps string keys to ISurfaceSingle values. The constructor runs the subclass's put() to fill
 * mMap before the subclass's own fields are initialized, and get returns null for an unknown key.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import java.util.HashMap;
import java.util.Map;

public abstract class ASurfaceSingleHelper {
    Map<String, ISurfaceSingle> mMap = new HashMap<>();

    abstract void put();

    public ISurfaceSingle get(String mUrl) {
        return mMap.get(mUrl);
    }

    public ASurfaceSingleHelper() {
        put();
    }
}

// Stand-in for the device's packaging of AMap's jar: on a device the jar's assets/ folder is
// merged into the app's assets, which the map's own icons (the location dot) are read from; the
// resource apk built here holds the app's assets only, so an asset is read from the jar on the
// class path, as the factory itself does without a context. Registered in robolectric.properties.
package com.amap.api.maps.model;

import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(BitmapDescriptorFactory.class)
public class ShadowBitmapDescriptorFactory {

    @Implementation
    protected static BitmapDescriptor fromAsset(String name) {
        try (InputStream in = BitmapDescriptorFactory.class.getResourceAsStream("/assets/" + name)) {
            return in == null ? null : BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return null;
        }
    }
}

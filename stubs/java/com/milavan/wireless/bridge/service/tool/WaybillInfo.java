// Stand-in for the host's bridge: the addressee read from a waybill (text or photo).
package com.milavan.wireless.bridge.service.tool;

import android.graphics.Bitmap;

public class WaybillInfo {
    public String name;
    public String mobile;
    public String province;
    public String city;
    public String district;
    public String address;
    public Bitmap image;
}

// Stand-in for the host's bridge: what reading an ID card gave.
package com.milavan.wireless.bridge.service.tool;

import android.graphics.Bitmap;

public class IdCardInfo {
    public String name;
    public String idNo;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    public String issuingAuth;
    public String validDate;
    public Bitmap idCardFrontImg;
    public Bitmap idCardBackImg;
}

// Stand-in for the host's camera scan SDK: the codes found in one frame.
package com.milavan.wireless.sdk.scan.alipayscan;

public class CNMaScanResult {
    public MaScanResult[] maScanResults;

    public CNMaScanResult(MaScanResult... results) {
        maScanResults = results;
    }

    public static class MaScanResult {
        public String text;
        public MaEngineType type;

        public MaScanResult(String text, MaEngineType type) {
            this.text = text;
            this.type = type;
        }
    }
}

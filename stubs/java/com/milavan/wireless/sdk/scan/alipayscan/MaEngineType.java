// Stand-in for the host's camera scan SDK: which codes the decoder looks for.
package com.milavan.wireless.sdk.scan.alipayscan;

public enum MaEngineType {
    ALL, BAR, QRCODE
}

// Stand-in for the SNBC (新北洋) barcode-printer SDK enum BarCodeType: only the constants the app uses.
package com.snbc.sdk.barcode.enumeration;

public enum BarCodeType {
    Code128
}

// Stand-in for the SNBC (新北洋) barcode-printer SDK enum HRIPosition: only the constants the app uses.
package com.snbc.sdk.barcode.enumeration;

public enum HRIPosition {
    None
}

// Stand-in for the SNBC (新北洋) barcode-printer SDK enum InstructionType: only the constants the app uses.
package com.snbc.sdk.barcode.enumeration;

public enum InstructionType {
    BPLA, BPLC
}

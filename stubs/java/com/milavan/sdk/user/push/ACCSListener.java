// Stand-in for the host's ACCSListener, a listener on the ACCS push channel (a plain stand-in: the
// channel delivers nothing here).
package com.milavan.sdk.user.push;

import android.content.Context;

public class ACCSListener {
    private final Context mContext;

    public ACCSListener(Context context) {
        mContext = context;
    }
}

// Stand-in for the host's OctopusListener, a listener on the ACCS push channel (a plain stand-in: the
// channel delivers nothing here).
package com.milavan.sdk.user.push;

import android.content.Context;

public class OctopusListener {
    private final Context mContext;

    public OctopusListener(Context context) {
        mContext = context;
    }
}

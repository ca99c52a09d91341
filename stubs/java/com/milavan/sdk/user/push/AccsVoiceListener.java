// Stand-in for the host's AccsVoiceListener, a listener on the ACCS push channel (a plain stand-in: the
// channel delivers nothing here).
package com.milavan.sdk.user.push;

import android.content.Context;

public class AccsVoiceListener {
    private final Context mContext;

    public AccsVoiceListener(Context context) {
        mContext = context;
    }
}

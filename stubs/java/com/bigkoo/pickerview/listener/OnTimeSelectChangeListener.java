// Stand-in for Android-PickerView 4.x OnTimeSelectChangeListener: gets the date each time a wheel moves.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

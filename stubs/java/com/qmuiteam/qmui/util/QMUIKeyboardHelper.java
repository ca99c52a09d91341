// Stand-in for QMUI 1.x QMUIKeyboardHelper: focuses an EditText and shows or hides the soft
// keyboard, written from this app's callers.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class QMUIKeyboardHelper {

    /** Focuses the field (text selected when selectable is true) and shows the keyboard. */
    public static void showKeyboard(final EditText editText, boolean selectable) {
        showKeyboard(editText, selectable, 0);
    }

    public static void showKeyboard(final EditText editText, int delay) {
        showKeyboard(editText, false, delay);
    }

    private static void showKeyboard(final EditText editText, boolean selectable, int delay) {
        if (editText == null) {
            return;
        }
        if (!editText.requestFocus()) {
            return;
        }
        if (selectable) {
            editText.selectAll();
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        };
        if (delay > 0) {
            editText.postDelayed(show, delay);
        } else {
            show.run();
        }
    }

    public static boolean hideKeyboard(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

package com.fenvilio.dongke.views.viewcustom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the soft keyboard on an input. Callers call it before their dialog or screen is shown,
 * so the focus and the keyboard come a moment later, once the window is up.
 */
public class KeyboardHelper {

    private static final long DELAY_MS = 300;
    private static KeyboardHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private KeyboardHelper() {
    }

    public static synchronized KeyboardHelper getInstance() {
        if (instance == null) {
            instance = new KeyboardHelper();
        }
        return instance;
    }

    public void openKeyBoard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, DELAY_MS);
    }
}

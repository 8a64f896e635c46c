/*
 * Puts plain text on the system clipboard as its primary clip, replacing what was there before.
 */
package com.fenvilio.dongke.autils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtil {
    public static void copy2Clipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" only describes the clip; it is not pasted.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

/*
 * Paints a small label centred under its line of text; the size given in sp is converted to px
 * once, by the system's scaled density.
 */
package com.fenvilio.dongke.autils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a short text (such as "有课") centred under a calendar day's number, textSize in sp.
 */
public class TextSpan implements LineBackgroundSpan {
    private final float textSize;
    private final String text;

    public TextSpan(float textSize, String text) {
        this.textSize = textSize * Resources.getSystem().getDisplayMetrics().scaledDensity;
        this.text = text;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence charSequence, int start, int end, int lnum) {
        if (text == null) return;
        // The paint also draws the line's own text, so its size is restored afterwards.
        float oldSize = paint.getTextSize();
        paint.setTextSize(textSize);
        // With left 0, right 100 and a 40 px label, the label starts at 30; its baseline is one
        // text size below the line's bottom.
        canvas.drawText(text, (left + right - paint.measureText(text)) / 2, bottom + textSize, paint);
        paint.setTextSize(oldSize);
    }
}

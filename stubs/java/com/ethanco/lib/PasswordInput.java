/*
 * Stand-in for PasswordInput (com.ethanco.lib), a library no registry serves; written from this
 * app's calls. An EditText for a 6-digit numeric password drawn as 6 boxes with a dot for each
 * digit typed; after every change it reports the text and its length to the listener.
 */
package com.ethanco.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordInput extends EditText {
    private static final int LENGTH = 6;

    public interface TextLenChangeListener {
        void onTextLenChange(CharSequence text, int len);
    }

    private TextLenChangeListener listener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInput(Context context) {
        this(context, null);
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        setMinHeight((int) (44 * density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (listener != null) {
                    listener.onTextLenChange(s, s.length());
                }
            }
        });
    }

    public void setTextLenChangeListener(TextLenChangeListener listener) {
        this.listener = listener;
    }

    /** Draws the boxes and dots instead of the text. */
    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = boxPaint.getStrokeWidth();
        float cell = Math.min((getWidth() - stroke) / LENGTH, getHeight() - stroke);
        float left = (getWidth() - cell * LENGTH) / 2;
        float top = (getHeight() - cell) / 2;
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * cell;
            canvas.drawRect(x, top, x + cell, top + cell, boxPaint);
            if (i < typed) {
                canvas.drawCircle(x + cell / 2, top + cell / 2, cell / 8, dotPaint);
            }
        }
    }
}

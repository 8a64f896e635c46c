/*
 * Builds a confirmation dialog from an inflated layout instead of the platform's title bar. The
 * Builder collects texts and listeners, and create() fills the layout, hiding each part whose text
 * was never set. Each button tap passes the dialog and its DialogInterface button constant to that
 * button's listener. create() returns the dialog without showing it.
 */
package com.fenvilio.dongke.views.viewcustom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenvilio.dongke.R;

/**
 * Summary: 自定义确认弹出框 (title, message, 确定/取消). The buttons do not close it by
 * themselves: each listener decides when to dismiss.
 */
public class CustomDialog extends Dialog {
    protected CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * OnClickListener here is DialogInterface.OnClickListener, which CustomDialog inherits as
         * a member type because Dialog implements DialogInterface.
         */
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog title from String; without one the title is hidden.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置右边按钮文字和点击监听
         */
        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置左边按钮文字和点击监听
         */
        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // This must come before setContentView, because requesting a window feature after the
            // content is set throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.view_custom_dialog, null);

            TextView tvTitle = (TextView) layout.findViewById(R.id.view_dialog_title);
            if (title != null) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            TextView tvMessage = (TextView) layout.findViewById(R.id.view_dialog_message);
            if (message != null) {
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
            // The which value lets a single listener shared by both buttons tell them apart.
            setButton(dialog, (TextView) layout.findViewById(R.id.view_dialog_positive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) layout.findViewById(R.id.view_dialog_negative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);

            dialog.setContentView(layout);
            return dialog;
        }

        // 按钮文字为空时去掉此按钮
        private void setButton(final CustomDialog dialog, TextView button, String text,
                               final OnClickListener listener, final int which) {
            // Only a null text hides the button; an empty string still shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // A button with text but no listener still shows, but tapping it does nothing, not
            // even dismiss the dialog.
            if (listener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listener.onClick(dialog, which);
                    }
                });
            }
        }
    }
}

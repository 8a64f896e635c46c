/*
 * Builds a Dialog from a fixed layout that has a title text and one optional back button. The
 * Builder collects the title, the button text and a DialogInterface click listener. create
 * inflates the layout, fills in the title, then wires the button or hides it, and finally makes
 * the layout the dialog's content.
 */
package com.fenvilio.dongke.views.viewcustom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvilio.dongke.R;

/**
 * Summary: 自定义二维码扫描提示弹出框
 */

public class CustomQrDialog extends Dialog {
    /**
     * Instances are made by Builder.create.
     */
    protected CustomQrDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String negativeButtonText;
        private View contentView;
        /**
         * This is DialogInterface.OnClickListener, inherited through Dialog. It receives the
         * dialog and BUTTON_NEGATIVE.
         */
        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * 设置左边按钮文字和点击监听
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout and creates a new dialog, so one Builder can produce
         * several separate dialogs.
         */
        public CustomQrDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomQrDialog dialog = new CustomQrDialog(context);
            View layout = inflater.inflate(R.layout.dialog_common, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.tv_qr_title)).setText(title);


            // 如果左边按钮文字不为空
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.tv_qr_back)).setText(negativeButtonText);
                // If there is text but no listener, the button is shown and this code attaches no
                // tap handling to it.
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.tv_qr_back))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // dialog is final so this anonymous listener can capture it.
                                    // The callback receives the dialog itself, so it can dismiss
                                    // it.
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // 如果左边按钮返回为空，则直接去掉此按钮
                layout.findViewById(R.id.tv_qr_back).setVisibility(View.GONE);
            }

            // 设置中间的内容
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tv_qr_title)).setText(message);
            } else if (contentView != null) {
            }

            // setContentView replaces whatever content the window holds, which leaves the inflated
            // layout as the dialog's only content view.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

package com.fenvilio.dongke.autils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button: while it runs the button is disabled and shows the seconds
 * left ("59s"); at the end, or when onFinish() is called, it shows finishText and is enabled again.
 */
public class MyCountDownTime extends CountDownTimer {
    private final TextView mButton;
    private final String mFinishText;

    public MyCountDownTime(long millisInFuture, long countDownInterval, TextView button, String finishText) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setText(mFinishText);
        mButton.setEnabled(true);
    }
}

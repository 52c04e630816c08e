package com.elvevia.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a TextView, showing the seconds left, then finishText.
 */
public class CountDownUtils extends CountDownTimer {
	// False while a countdown runs.
	public static boolean isFinished = true;
	private TextView textView;
	private String finishText;

	public CountDownUtils(long millisInFuture, long countDownInterval,
			TextView textView, String finishText) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.finishText = finishText;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		isFinished = false;
		textView.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		isFinished = true;
		textView.setText(finishText);
	}
}

package com.elvevia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.fsl.R;

/**
 * Shows how to repay by the channel in the "repayflag" extra ("alipay" or "bank").
 */
public class HintActivity extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hint_activity);
		findViewById(R.id.hint_back).setOnClickListener(this);
		((TextView) findViewById(R.id.hint_text)).setText(hint());
	}

	/**
	 * The string resource that the screen shows.
	 */
	protected int hint() {
		return "bank".equals(getIntent().getStringExtra("repayflag")) ? R.string.hint_bank
				: R.string.hint_alipay;
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

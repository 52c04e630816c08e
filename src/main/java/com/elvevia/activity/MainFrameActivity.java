package com.elvevia.activity;

import android.os.Bundle;

import com.example.fsl.R;

/**
 * The home screen that sign-up leads to. It holds MyrealnameAuthFragment.
 */
public class MainFrameActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_frame);
	}
}

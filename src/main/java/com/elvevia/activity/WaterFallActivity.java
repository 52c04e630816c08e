/*
 * Shows the waterfall layout and calls setup on its WaterFall view after setContentView, since
 * findViewById needs the inflated layout.
 */
package com.elvevia.activity;

import android.app.Activity;
import android.os.Bundle;

import com.elvevia.util.WaterFall;
import com.example.fsl.R;

public class WaterFallActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waterfall);
		WaterFall waterFall = (WaterFall) findViewById(R.id.waterfall);
		waterFall.setup();
	}
}

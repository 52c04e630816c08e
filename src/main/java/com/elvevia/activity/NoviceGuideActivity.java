/*
 * Shows the novice guide layout, whose one interactive view, a RelativeLayout used as a back
 * button, finishes the activity through onClick; any other view id is ignored.
 */
package com.elvevia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.example.fsl.R;

/**
 * 新手引导
 *
 */
public class NoviceGuideActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout back_Btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.novice_guide_activity);
		back_Btn = (RelativeLayout) findViewById(R.id.novice_guide_back);
		back_Btn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.novice_guide_back:
			finish();
			break;

		default:
			break;
		}
		
	}

}

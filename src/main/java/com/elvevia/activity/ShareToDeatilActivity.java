/*
 * Shows the share detail layout with a back control that finishes the activity. onCreate looks up
 * the back RelativeLayout and a TextView, and onClick dispatches on view id, ignoring any id other
 * than the back control.
 */
package com.elvevia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fsl.R;

/**
 * 推荐朋友详情页面
 *
 */
public class ShareToDeatilActivity extends BaseActivity implements OnClickListener {
	private TextView text;
	private RelativeLayout backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareto_detail_activity);
		backBtn = (RelativeLayout) findViewById(R.id.promotion_back);
		backBtn.setOnClickListener(this);
		text = (TextView) findViewById(R.id.text_test);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.promotion_back:
			finish();
			break;

		default:
			break;
		}

	}

}

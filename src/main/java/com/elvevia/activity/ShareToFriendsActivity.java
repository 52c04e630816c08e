/*
 * Shows the share-to-friends layout with two controls: a back RelativeLayout that finishes the
 * activity and a share button that opens ShareToDeatilActivity. initView wires both to onClick,
 * which dispatches on view id.
 */
package com.elvevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.example.fsl.R;

/**
 * 推荐给朋友详情页面
 *
 */
public class ShareToFriendsActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout backBtn;
	private Button shareToButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareto_friends);
		initView();
	}

	private void initView() {
		backBtn = (RelativeLayout) findViewById(R.id.share_tofriends_back);
		backBtn.setOnClickListener(this);
		shareToButton = (Button) findViewById(R.id.share_to_button);
		shareToButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_tofriends_back:
			finish();
			break;
		case R.id.share_to_button:
			// 分享
			Intent intent = new Intent(this, ShareToDeatilActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

}

/*
 * Shows the order detail layout with a back button that closes the screen and an image that opens
 * the contact-manager hint screen. onCreate sets the layout, and initView wires both views to this
 * activity's onClick, which dispatches on view id.
 */
package com.elvevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.fsl.R;

public class MystagesorderDetailActivity extends BaseActivity implements OnClickListener{
	private Button backBtn;
	//订单状态
	private RelativeLayout stagesorder_state;
	//联系我的清单经理
	private ImageView callManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_stagesorder_detail);
		initView();
	}
	private void initView() {
		backBtn = (Button) findViewById(R.id.mystagesorder_detail_back);
		backBtn.setOnClickListener(this);
		//联系我的清单经理按钮
		callManager = (ImageView) findViewById(R.id.stagesorder_detail_callmanager);
		callManager.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mystagesorder_detail_back:
			finish();
			break;
		case R.id.stagesorder_detail_callmanager:
			//跳转到联系经理提示界面
			Intent intent = new Intent(this, ConnectManagerHintActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}

}

/*
 * Lets the user pick an area: tapping the area field opens an AreaChooseWindows picker, and its
 * callback writes the chosen area back into the field. onCreate sets the layout, and initView
 * wires the back button and the field to onClick.
 */
package com.elvevia.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.elvevia.widget.AreaChooseWindows;
import com.elvevia.widget.WeatherAreaModel;
import com.example.fsl.R;

/**
 * 选择区域
 * 
 */
public class WhereToRentActivity extends BaseActivity implements OnClickListener {
	private Button backBtn;
	private EditText rent_area_choose;
	// 区域信息
	private String areachoosed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_choose);
		initView();
	}

	private void initView() {
		backBtn = (Button) findViewById(R.id.area_choose_back);
		backBtn.setOnClickListener(this);
		rent_area_choose = (EditText) findViewById(R.id.rent_area_choose);
		rent_area_choose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.area_choose_back:
			finish();
			break;
		case R.id.rent_area_choose:
			// 打开区域选择
			new AreaChooseWindows(this, new AreaChooseWindows.AreaSelectLisenter() {
				@Override
				public void onAreaSelectEd(WeatherAreaModel areaModel) {
					System.out.println(areaModel);
					areachoosed = areaModel.areaname1() + "_" + areaModel.areaname2();
					rent_area_choose.setText(areaModel.areaname1() + "_" + areaModel.areaname2());
				}
			});
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and super's default handling still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}

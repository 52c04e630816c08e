package com.elvevia.activity;

import com.example.fsl.R;

/**
 * 费用试算: the screen that a passed real-name check opens.
 */
public class CosttrialActivity extends HintActivity {

	@Override
	protected int hint() {
		return R.string.costtrial_title;
	}
}

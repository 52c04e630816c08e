package com.elvevia.activity;

import com.example.fsl.R;

/**
 * Asks the user to contact the instalment manager.
 */
public class ConnectManagerHintActivity extends HintActivity {

	@Override
	protected int hint() {
		return R.string.connect_manager_hint;
	}
}

/*
 * Serves as the launcher list. On creation it loads the saved token into GlobalData, stores the
 * MD5 hex digest of the device's ANDROID_ID there, and fills the list from R.array.main_entries. A
 * tap starts the activity at the same index in SCREENS. Both GlobalData fields are set before the
 * list appears, so every screen opened from it sees them.
 */
package com;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elvevia.activity.AccountTotalActivity;
import com.elvevia.activity.MainFrameActivity;
import com.elvevia.activity.MystagesorderDetailActivity;
import com.elvevia.activity.NoviceGuideActivity;
import com.elvevia.activity.RegistActivity;
import com.elvevia.activity.ShareToFriendsActivity;
import com.elvevia.activity.WaterFallActivity;
import com.elvevia.activity.WhereToRentActivity;
import com.elvevia.model.GlobalData;
import com.elvevia.util.PreferencesUtil;
import com.example.fsl.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The start: loads the saved token and the device id, then lists the screens that nothing else
 * opens.
 */
public class MainActivity extends ListActivity {
	// In the order of R.array.main_entries.
	private static final Class<?>[] SCREENS = { RegistActivity.class,
			AccountTotalActivity.class, MainFrameActivity.class,
			MystagesorderDetailActivity.class, NoviceGuideActivity.class,
			ShareToFriendsActivity.class, WaterFallActivity.class,
			WhereToRentActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when no token was ever saved, since getStringByKey falls back to null.
		GlobalData.token = PreferencesUtil.getStringByKey(this, "token");
		String androidId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					androidId.getBytes());
			// BigInteger with signum 1 reads the 16 digest bytes as a non-negative number, and
			// %032x pads it with leading zeros to 32 hex digits. For example, a digest starting
			// with byte 0x00 would otherwise print as only 30 digits.
			GlobalData.digest_deviceID = String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources()
						.getStringArray(R.array.main_entries)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// position indexes SCREENS directly, so main_entries must list exactly these eight screens
		// in this order. An extra entry would throw ArrayIndexOutOfBoundsException.
		startActivity(new Intent(this, SCREENS[position]));
	}
}

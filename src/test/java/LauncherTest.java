/*
 * Checks the launcher list and the sign-up screen's ways back to it. The first test seeds a saved
 * token and an ANDROID_ID, then starts MainActivity from the package's launch intent. It clicks
 * every entry in turn, checks the started screen's class against the expected order, and builds
 * each screen to check that it starts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import com.MainActivity;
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

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherLoadsTheUserAndEachEntryOpensItsScreen() {
		// Saved before MainActivity is built, because onCreate reads the token only once.
		PreferencesUtil.putStringContent(RuntimeEnvironment.getApplication(), "token", "saved");
		// A device always has an ANDROID_ID; Robolectric has none until one is set.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "abc");
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.fsl");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		assertEquals("saved", GlobalData.token);
		// The expected value is MainActivity's 32-digit hex MD5 of "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", GlobalData.digest_deviceID);

		// The same order as MainActivity.SCREENS and main_entries. The count assert below catches
		// a list whose length differs.
		List<Class<? extends Activity>> screens = Arrays.asList( RegistActivity.class, AccountTotalActivity.class,
				MainFrameActivity.class, MystagesorderDetailActivity.class,
				NoviceGuideActivity.class, ShareToFriendsActivity.class,
				WaterFallActivity.class, WhereToRentActivity.class);
		String[] entries = activity.getResources().getStringArray(R.array.main_entries);
		assertEquals(screens.size(), activity.getListAdapter().getCount());
		for (int i = 0; i < screens.size(); i++) {
			// performItemClick with position i reaches onListItemClick, and the entry's text
			// labels any failure.
			activity.getListView().performItemClick(null, i, i);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(entries[i], screens.get(i).getName(), intent.getComponent().getClassName());
			// setup() takes each screen through create, start and resume with the captured intent,
			// so a screen that throws while starting fails the test.
			Robolectric.buildActivity(screens.get(i), intent).setup();
		}
	}

	@Test
	public void signUpLoginLinkAndBackKeyLeadToTheLauncher() {
		RegistActivity activity = Robolectric.setupActivity(RegistActivity.class);
		activity.findViewById(R.id.regist_login).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The back key goes straight to onKeyDown rather than being dispatched, so only the
		// activity's own handling is exercised.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}

/*
 * Checks the real-name form inside MainFrameActivity, filled and submitted through confirm(). A
 * passing check starts CosttrialActivity, each failing check shows its own toast and starts
 * nothing, and the fragment's view is rebuilt after a detach and attach.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.elvevia.activity.CosttrialActivity;
import com.elvevia.activity.MainFrameActivity;
import com.elvevia.activity.MyrealnameAuthFragment;
import com.example.fsl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

	static void confirm(MainFrameActivity activity, String name, String idCard, boolean agreed) {
		((EditText) activity.findViewById(R.id.auth_name_input)).setText(name);
		((EditText) activity.findViewById(R.id.auth_idcard_input)).setText(idCard);
		((CheckBox) activity.findViewById(R.id.agreeOrnotRules)).setChecked(agreed);
		activity.findViewById(R.id.mynameAuth_confirm_button).performClick();
	}

	@Test
	public void passedCheckOpensCostTrial() {
		MainFrameActivity activity = Robolectric.setupActivity(MainFrameActivity.class);
		// Both an all-digit 18-character number and one ending in X must pass.
		for (String idCard : new String[] { "110101199003071234", "11010119900307123X" }) {
			confirm(activity, "张三", idCard, true);
			assertEquals(CosttrialActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void viewComesBackAfterDetach() {
		MainFrameActivity activity = Robolectric.setupActivity(MainFrameActivity.class);
		MyrealnameAuthFragment fragment = new MyrealnameAuthFragment();
		// commitNow runs each transaction at once, so add, detach and attach all complete in order
		// before the assert.
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		activity.getFragmentManager().beginTransaction().detach(fragment).commitNow();
		activity.getFragmentManager().beginTransaction().attach(fragment).commitNow();
		assertNotNull(fragment.getView());
	}

	@Test
	public void failedChecksShowTheirToast() {
		MainFrameActivity activity = Robolectric.setupActivity(MainFrameActivity.class);
		// Each row holds a name, an id number and the expected toast. The third id has only 16
		// characters, so it fails the format check.
		String[][] cases = { { "", "110101199003071234", "请输入您的姓名！" },
				{ "张三", "", "请输入您的身份证号!" },
				{ "张三", "1101011990030712", "请输入正确格式的身份证号！" },
				{ "张三", "110101199003071234", "请选择是否同意安居租房分期协议!" } };
		for (String[] c : cases) {
			// Only the last case, whose message mentions the agreement, leaves the box unchecked.
			// The others tick it so that only the tested field fails.
			confirm(activity, c[0], c[1], !c[2].contains("协议"));
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// No case may start anything, so the started-activity queue must still be empty.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}

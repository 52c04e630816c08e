/*
 * Checks the sign-up screen against the stub server. Requesting a code starts the countdown, and a
 * correct code and password sign up, save the token and open MainFrameActivity. A wrong code
 * fails, and local checks reject bad input before anything is sent. fill() sets all four fields at
 * once, so each step states the whole form.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevia.activity.MainFrameActivity;
import com.elvevia.activity.RegistActivity;
import com.elvevia.model.GlobalData;
import com.elvevia.util.CountDownUtils;
import com.elvevia.util.PreferencesUtil;
import com.example.fsl.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends ServerTest {

	static void fill(Activity activity, String phone, String code, String password, String confirm) {
		((EditText) activity.findViewById(R.id.regist_phonenumber)).setText(phone);
		((EditText) activity.findViewById(R.id.regist_securityCode)).setText(code);
		((EditText) activity.findViewById(R.id.regist_password)).setText(password);
		((EditText) activity.findViewById(R.id.confirm_regist_password)).setText(confirm);
	}

	@Test
	public void codeThenSignUpSavesTheTokenAndOpensHome() throws Exception {
		RegistActivity activity = Robolectric.setupActivity(RegistActivity.class);
		TextView timer = activity.findViewById(R.id.timer_text);
		fill(activity, "13800000001", "", "", "");
		activity.findViewById(R.id.regist_securityCode_btn).performClick();
		waitFor(() -> "验证码已发送至手机！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(timer.getText().toString().endsWith("秒"));
		// isFinished is static, and it is false only while a countdown is ticking.
		assertEquals(false, CountDownUtils.isFinished);

		// The password holds &, + and =, which must be form-encoded for the stub to store it
		// unchanged, as the last assert checks.
		fill(activity, "13800000001", stub.codes.get("13800000001"), "p&ss+w=rd", "p&ss+w=rd");
		activity.findViewById(R.id.regist_button).performClick();
		// peek leaves the intent queued, so getNextStartedActivity below can still take it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(MainFrameActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(GlobalData.token);
		assertEquals(GlobalData.token, PreferencesUtil.getStringByKey(activity, "token"));
		assertEquals("p&ss+w=rd", stub.passwords.get("13800000001"));

		// The countdown ends after a minute; a registered phone's code request shows the reply.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		// Idling the main Looper for 61 virtual seconds lets the minute-long countdown reach
		// onFinish, which writes the finish text.
		assertEquals("获取验证码", timer.getText().toString());
		activity.findViewById(R.id.regist_securityCode_btn).performClick();
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		// Runs the second countdown out as well, so no timer is left pending when the test ends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
	}

	@Test
	public void wrongCodeFails() throws Exception {
		RegistActivity activity = Robolectric.setupActivity(RegistActivity.class);
		// No code was requested for this phone in this test, so "000000" cannot match one.
		fill(activity, "13800000001", "000000", "secret", "secret");
		activity.findViewById(R.id.regist_button).performClick();
		waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void checksBeforeSending() {
		RegistActivity activity = Robolectric.setupActivity(RegistActivity.class);
		// Each row holds a phone, a code, a password, a confirmation and the expected toast. Every
		// field before the failing one is valid, so each row trips exactly one check.
		String[][] cases = {
				{ "", "123456", "secret", "secret", "请输入手机号码！" },
				{ "18412345678", "123456", "secret", "secret", "请输入正确的手机号码！" },
				{ "13800000001", "", "secret", "secret", "请输入手机验证码！" },
				{ "13800000001", "123456", "", "", "请输入密码！" },
				{ "13800000001", "123456", "secret", "other", "两次输入的登录密码不一致！" } };
		for (String[] c : cases) {
			fill(activity, c[0], c[1], c[2], c[3]);
			activity.findViewById(R.id.regist_button).performClick();
			assertEquals(c[0], c[4], ShadowToast.getTextOfLatestToast());
		}
		// The code button runs the phone check too, and a seven-digit number is rejected.
		fill(activity, "1380000", "", "", "");
		activity.findViewById(R.id.regist_securityCode_btn).performClick();
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		// One toast per case plus the code button's, so each rejected attempt showed exactly one
		// toast.
		assertEquals(1 + cases.length, ShadowToast.shownToastCount());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}

/*
 * Checks the repayment menu and the manual transfer choices. Automatic repayment answers with a
 * toast, and online repayment with a centred custom toast holding an image. Manual repayment and
 * the manager contact start their activities, and each transfer choice opens HintActivity with its
 * channel.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevia.activity.AccountManualRepaymentActivity;
import com.elvevia.activity.AccountPaymentActivity;
import com.elvevia.activity.HintActivity;
import com.elvevia.model.GlobalData;
import com.example.fsl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepaymentTest {

	@Test
	public void repaymentMenu() {
		AccountPaymentActivity activity = Robolectric.setupActivity(AccountPaymentActivity.class);
		activity.findViewById(R.id.account_ifautomatic_repayment_button).performClick();
		assertEquals("您在办理分期时未开通自动还款服务，请联系您的分期经理开通自动还款功能！",
				ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.account_online_repayment_button).performClick();
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(Gravity.CENTER, toast.getGravity());
		// The toast's custom view must be a LinearLayout whose second child is an ImageView.
		assertTrue(((LinearLayout) toast.getView()).getChildAt(1) instanceof ImageView);

		activity.findViewById(R.id.account_manual_repayment_button).performClick();
		assertEquals(AccountManualRepaymentActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.account_contact_manager).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent carries the manager's number as a tel: URI.
		assertEquals("tel:13800000000", call.getDataString());
	}

	@Test
	public void transferChoicesOpenTheirHint() {
		AccountManualRepaymentActivity activity = Robolectric
				.setupActivity(AccountManualRepaymentActivity.class);
		// Each row holds a button id, the repayflag extra, the GlobalData.repayFlagGlobal value
		// and the expected hint string. "alipay" goes with "1" and "bank" with "2", matching
		// GlobalData's field comment.
		Object[][] choices = { { R.id.transferto_alipay, "alipay", "1", R.string.hint_alipay },
				{ R.id.transferto_bankcard, "bank", "2", R.string.hint_bank } };
		for (Object[] choice : choices) {
			activity.findViewById((Integer) choice[0]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(HintActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(choice[1], intent.getStringExtra("repayflag"));
			assertEquals(choice[2], GlobalData.repayFlagGlobal);
			// Building HintActivity from the captured intent makes hint() read that same repayflag
			// extra: "bank" selects hint_bank and any other value hint_alipay.
			HintActivity hint = Robolectric.buildActivity(HintActivity.class, intent).setup().get();
			assertEquals(hint.getString((Integer) choice[3]),
					((TextView) hint.findViewById(R.id.hint_text)).getText().toString());
		}
	}
}

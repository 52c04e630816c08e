/*
 * Checks the bills screen against the stub server that ServerTest starts. It covers a signed-up
 * user's current bill and two past bills, a user with no bill this month, the toasts shown when
 * loads fail, the repayment button, and the parser's null and exception cases. Loads finish off
 * the main thread, so each check first uses waitFor until an adapter or a view state appears.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevia.activity.AccountPaymentActivity;
import com.elvevia.activity.AccountTotalActivity;
import com.elvevia.http.HttpRequest;
import com.elvevia.model.AccountModel;
import com.elvevia.model.AccountModelParser;
import com.elvevia.model.GlobalData;
import com.example.fsl.R;

import java.time.YearMonth;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillsTest extends ServerTest {

	/** Signs the phone up at the stub and takes its token as the user's. */
	void signUp(String phone) throws Exception {
		// The code this request produces is read from stub.codes on the next step, so it must come
		// first.
		HttpRequest.sendPost(GlobalData.httpPre + "index.php/Public/regsmscode", "phone=" + phone);
		// The doreg reply's "message" field becomes GlobalData.token, set before
		// AccountTotalActivity is created.
		GlobalData.token = new JSONObject(HttpRequest.sendPost(GlobalData.httpPre
				+ "index.php/Android/doreg", "phone=" + phone + "&smscode="
				+ stub.codes.get(phone) + "&password=a&password2=a&device_id=d"))
				.getString("message");
	}

	static String month(ListAdapter bills, int i) {
		return ((AccountModel) bills.getItem(i)).month;
	}

	@Test
	public void currentBillThenHistory() throws Exception {
		signUp("13800000001");
		AccountTotalActivity activity = Robolectric.setupActivity(AccountTotalActivity.class);
		ListView current = activity.findViewById(R.id.account_current_list);
		ListView history = activity.findViewById(R.id.account_history_list);
		waitFor(() -> current.getAdapter() != null);
		assertEquals(1, current.getAdapter().getCount());
		// Expected months come from YearMonth.now() because the stub's bills are dated relative to
		// the current month.
		assertEquals(YearMonth.now().toString(), month(current.getAdapter(), 0));
		View row = current.getAdapter().getView(0, null, current);
		// A null convertView makes getView inflate a fresh row bound to item 0.
		assertEquals("1500.00", ((TextView) row.findViewById(R.id.account_amount)).getText());

		// The toggle swaps the two lists' visibility at once, before the history has loaded, which
		// is why those checks run before waitFor.
		activity.findViewById(R.id.toggle_histoty_account).performClick();
		assertEquals(View.GONE, current.getVisibility());
		assertEquals(View.VISIBLE, history.getVisibility());
		waitFor(() -> history.getAdapter() != null);
		assertEquals(2, history.getAdapter().getCount());
		// History comes newest first: last month at index 0, the month before at index 1.
		assertEquals(YearMonth.now().minusMonths(1).toString(), month(history.getAdapter(), 0));
		assertEquals(YearMonth.now().minusMonths(2).toString(), month(history.getAdapter(), 1));
	}

	@Test
	public void noBillThisMonth() throws Exception {
		signUp("13800000002");
		AccountTotalActivity activity = Robolectric.setupActivity(AccountTotalActivity.class);
		View noBill = activity.findViewById(R.id.icon_havingno_bill);
		waitFor(() -> noBill.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.repayment_layout).getVisibility());
	}

	@Test
	public void failedLoadsSayTheyFailed() throws Exception {
		// Not signed up, so the server refuses the current bill.
		AccountTotalActivity activity = Robolectric.setupActivity(AccountTotalActivity.class);
		// Robolectric resets the toast count for each test, so reaching 1 and then 2 means each
		// failed load showed exactly one toast.
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("加载数据失败，请检查您的网络!", ShadowToast.getTextOfLatestToast());
		// The server is gone when the history is asked for.
		stub.stop();
		activity.findViewById(R.id.toggle_histoty_account).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("加载数据失败，请检查您的网络!", ShadowToast.getTextOfLatestToast());
		// A dialog must have been shown for getLatestDialog to be non-null, and it must be
		// dismissed once the load has failed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void repaymentButtonOpensRepayment() {
		AccountTotalActivity activity = Robolectric.setupActivity(AccountTotalActivity.class);
		activity.findViewById(R.id.account_repayment_button).performClick();
		assertEquals(AccountPaymentActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void parserWithoutListOrMalformed() throws Exception {
		// A well-formed reply without "data" yields null, while text that isn't JSON makes the
		// JSONObject constructor throw JSONException.
		assertNull(AccountModelParser.getAccountListModelBYParseJson("{\"status\":\"1\"}"));
		try {
			AccountModelParser.getAccountListModelBYParseJson("<html>");
			fail();
		} catch (JSONException expected) {
		}
	}
}

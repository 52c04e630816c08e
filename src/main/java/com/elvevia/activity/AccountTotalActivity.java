/*
 * Shows the current period's bill list and, through a toggle, the history bill list. Each list is
 * fetched by a background thread that POSTs the device id and token from GlobalData to its own
 * endpoint. The thread parses the reply with AccountModelParser and sends a result code to a
 * Handler on the UI thread, which closes the progress dialog and then either sets the list adapter
 * or shows a toast. The current bill loads once from initView and again whenever the toggle is
 * switched off, and switching it on loads the history.
 */
package com.elvevia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.elvevia.adapter.AccountCurrentListAdapter;
import com.elvevia.http.HttpRequest;
import com.elvevia.model.AccountModel;
import com.elvevia.model.AccountModelParser;
import com.elvevia.model.GlobalData;
import com.example.fsl.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountTotalActivity extends BaseActivity implements
		View.OnClickListener {

	private Button backBtn;
	private Button repaymentBtn;
	private RelativeLayout repaymentLayout;
	private RelativeLayout noBillImage;
	private ToggleButton historyAccount;
	private TextView historyText;
	private TextView currentMonthText;

	private ListView currentList;
	private ListView historyList;

	private AccountCurrentListAdapter adapter;
	/**
	 * The worker thread replaces this list with the parser's result and hands the same object to
	 * the handler in msg.obj.
	 */
	private List<AccountModel> models = new ArrayList<AccountModel>();
	private List<AccountModel> historymodels = new ArrayList<AccountModel>();

	private Handler currentAccounthandler;
	private Handler historyAccounthandler;
	private Thread currentAccountthread;
	private Thread historyAccountthread;
	private ProgressDialog waitDialog;

	/**
	 * Result codes travel from the worker threads to the handlers in Message.what. SEARCH_None
	 * stands for an empty result, and for the current bill also for a null one.
	 */
	private static final int SEARCH_SUCCESS = 1;
	private static final int SEARCH_FAIL = 2;
	private static final int SEARCH_None = 3;
	private static final int SEARCH_ERROR = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_history);
		// The dialog is created before initView, because initView immediately calls
		// getCurrentAccount, which shows it.
		waitDialog = new ProgressDialog(this);
		initHandler();
		initView();
	}

	private void initHandler() {
		// Handler() binds to the looper of the thread running onCreate, which is the UI thread.
		// handleMessage can therefore touch views even though the messages come from worker
		// threads.
		currentAccounthandler = new Handler() {

			@SuppressWarnings("unchecked")
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// Both handlers close the dialog before checking the result code, so every outcome
				// ends the wait.
				if (waitDialog != null && waitDialog.isShowing()) {
					waitDialog.cancel();
				}
				switch (msg.what) {
				case SEARCH_SUCCESS:
					adapter = new AccountCurrentListAdapter(
							AccountTotalActivity.this,
							(List<AccountModel>) msg.obj);
					currentList.setAdapter(adapter);

					break;
				case SEARCH_FAIL:
					Toast.makeText(AccountTotalActivity.this, "加载数据失败，请检查您的网络!",
							Toast.LENGTH_LONG).show();
					break;
				// An empty current bill replaces both lists and the repayment area with the
				// no-bill image. The toggle can show a list again later, but it leaves noBillImage
				// and repaymentLayout as they are set here.
				case SEARCH_None:
					currentList.setVisibility(View.GONE);
					historyList.setVisibility(View.GONE);
					noBillImage.setVisibility(View.VISIBLE);
					repaymentLayout.setVisibility(View.GONE);
					Toast.makeText(AccountTotalActivity.this, "没有找到符合项!",
							Toast.LENGTH_SHORT).show();
					break;
				case SEARCH_ERROR:
					Toast.makeText(AccountTotalActivity.this, "数据错误!",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};

		historyAccounthandler = new Handler() {

			@SuppressWarnings("unchecked")
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (waitDialog != null && waitDialog.isShowing()) {
					waitDialog.cancel();
				}
				switch (msg.what) {
				case SEARCH_SUCCESS:
					adapter = new AccountCurrentListAdapter(
							AccountTotalActivity.this,
							(List<AccountModel>) msg.obj);
					historyList.setAdapter(adapter);

					break;
				case SEARCH_FAIL:
					Toast.makeText(AccountTotalActivity.this, "加载数据失败，请检查您的网络!",
							Toast.LENGTH_LONG).show();
					break;
				// Unlike the current-bill handler, an empty history only shows a toast and leaves
				// the views unchanged.
				case SEARCH_None:
					Toast.makeText(AccountTotalActivity.this, "没有找到符合项!",
							Toast.LENGTH_SHORT).show();
					break;
				case SEARCH_ERROR:
					Toast.makeText(AccountTotalActivity.this, "数据错误!",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};

	}

	private void initView() {
		repaymentBtn = (Button) findViewById(R.id.account_repayment_button);
		repaymentBtn.setOnClickListener(this);
		backBtn = (Button) findViewById(R.id.account_total_back);
		backBtn.setOnClickListener(this);
		noBillImage = (RelativeLayout) findViewById(R.id.icon_havingno_bill);
		repaymentLayout = (RelativeLayout) findViewById(R.id.repayment_layout);
		historyText = (TextView) findViewById(R.id.history_account_text);
		currentMonthText = (TextView) findViewById(R.id.currentmonth_account_text);

		historyAccount = (ToggleButton) findViewById(R.id.toggle_histoty_account);
		currentList = (ListView) findViewById(R.id.account_current_list);
		historyList = (ListView) findViewById(R.id.account_history_list);

		// The first load runs before the listener is attached, so this call is the only initial
		// fetch.
		getCurrentAccount();

		historyAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Every switch fetches the data again instead of reusing an earlier list, and it
				// swaps which label is highlighted in themegreen.
				if (historyAccount.isChecked()) {
					currentList.setVisibility(View.GONE);
					historyList.setVisibility(View.VISIBLE);
					getHistoryAccount();
					historyText.setTextColor(getResources().getColor(
							R.color.themegreen));
					currentMonthText.setTextColor(getResources().getColor(
							R.color.white));
				} else {
					historyList.setVisibility(View.GONE);
					currentList.setVisibility(View.VISIBLE);
					getCurrentAccount();
					historyText.setTextColor(getResources().getColor(
							R.color.white));
					currentMonthText.setTextColor(getResources().getColor(
							R.color.themegreen));
				}
			}
		});
	}

	public void getCurrentAccount() {
		currentAccountthread = new Thread() {
			// Each call builds a new Thread and with it a new Message, so no Message is sent
			// twice.
			Message msg = new Message();

			public void run() {
				try {
					// GlobalData is read when the thread runs, not when getCurrentAccount is
					// called.
					String returnDataCode = HttpRequest.sendPost(GlobalData.httpPre+"index.php/Android/app_billing",
							"device_id=" + GlobalData.digest_deviceID
									+ "&access_token=" + GlobalData.token);
					System.out.println("本期账单接口"+returnDataCode);
					// A status other than "1", or any exception, is reported as a failed load.
					if (new JSONObject(returnDataCode).getString("status")
							.equals("1")) {
						// 如果成功的话，则解析返回结果并刷新
						try {
							models = AccountModelParser
									.getAccountListModelBYParseJson(returnDataCode);
							// Both null and an empty list are reported as SEARCH_None here,
							// whereas the history loader maps null to SEARCH_ERROR.
							if (models == null) {
								msg.what = SEARCH_None;
								currentAccounthandler.sendMessage(msg);
							} else if (models != null && models.size() == 0) {
								msg.what = SEARCH_None;
								currentAccounthandler.sendMessage(msg);
							} else {
								// Only this branch sets msg.obj, and the handler's SEARCH_SUCCESS
								// case casts it back to List<AccountModel>.
								msg.obj = models;
								msg.what = SEARCH_SUCCESS;
								currentAccounthandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							msg.what = SEARCH_FAIL;
							currentAccounthandler.sendMessage(msg);
						}
					} else {
						msg.what = SEARCH_FAIL;
						currentAccounthandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = SEARCH_FAIL;
					currentAccounthandler.sendMessage(msg);
				}
			}
		};
		// The dialog is shown after the thread starts, yet it is already showing when the handler
		// runs. Callers here (initView and the toggle listener) are on the UI thread, so the reply
		// message cannot be handled until this method has returned.
		currentAccountthread.start();

		waitDialog.setMessage("正在获取本期账单...");
		// Cancelable lets the user dismiss the dialog, but the thread keeps running and its result
		// is still delivered to the handler.
		waitDialog.setCancelable(true);
		waitDialog.show();

	}

	public void getHistoryAccount() {
		historyAccountthread = new Thread() {
			Message msg = new Message();

			public void run() {
				try {
					String returnDataCode = HttpRequest.sendPost(GlobalData.httpPre+"index.php/Android/app_hbilling",
							"device_id=" + GlobalData.digest_deviceID
									+ "&access_token=" + GlobalData.token);
					System.out.println("历史账单接口"+returnDataCode);
					if (new JSONObject(returnDataCode).getString("status")
							.equals("1")) {
						// 如果成功的话，则解析返回结果并刷新
						try {
							historymodels = AccountModelParser
									.getAccountListModelBYParseJson(returnDataCode);
							// For the history, a null from the parser counts as a data error and
							// not as an empty list.
							if (historymodels == null) {
								msg.what = SEARCH_ERROR;
								historyAccounthandler.sendMessage(msg);
							} else if (historymodels != null
									&& historymodels.size() == 0) {
								msg.what = SEARCH_None;
								historyAccounthandler.sendMessage(msg);
							} else {
								msg.obj = historymodels;
								msg.what = SEARCH_SUCCESS;
								historyAccounthandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							msg.what = SEARCH_FAIL;
							historyAccounthandler.sendMessage(msg);
						}
					} else {
						msg.what = SEARCH_FAIL;
						historyAccounthandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = SEARCH_FAIL;
					historyAccounthandler.sendMessage(msg);
				}
			}
		};
		historyAccountthread.start();

		waitDialog.setMessage("正在获取历史账单...");
		waitDialog.setCancelable(true);
		waitDialog.show();
	}

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.account_total_back:
			finish();
			break;

		// This opens the repayment menu, and this screen stays on the back stack, so leaving the
		// menu returns here.
		case R.id.account_repayment_button:
			Intent intent = new Intent(AccountTotalActivity.this,
					AccountPaymentActivity.class);
			startActivity(intent);
			break;

		}
	}

}

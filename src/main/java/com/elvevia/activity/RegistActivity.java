/*
 * Registers an account by phone number, SMS code and a password typed twice. The code button runs
 * getSecutityCode and the register button runs regist; each validates input on the UI thread, then
 * posts a form with HttpRequest.sendPost on a new background thread. The thread reports back by
 * sending one Message to a Handler field, securityHandler or registHandler, whose handleMessage
 * dismisses the progress dialog and shows the outcome. The fields returnData and returnDataCode
 * carry the server response from the worker thread to the handler. After a successful registration
 * the token is saved and MainFrameActivity is started.
 */
package com.elvevia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MainActivity;
import com.elvevia.http.HttpRequest;
import com.elvevia.model.GlobalData;
import com.elvevia.util.CountDownUtils;
import com.elvevia.util.PreferencesUtil;
import com.example.fsl.R;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 注册
 *
 */
public class RegistActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout backBtn;
	private TextView loginWithAccount;
	private Button registBtn;
	private Button securityCodeBtn;
	//手机号码输入框
	private EditText phonenumber;
	//验证码输入框
	private EditText securityCodeInput;
	//密码输入框
	private EditText passwordInput;
	
	//错误提示
	private TextView errorMessage;
	//Timer
	private final Timer timer = new Timer();
	private TimerTask task;
	private CountDownUtils countDown;
	private TextView timer_text;
	//线程
	private Thread registThread;
	private Thread dynamicSecuritythread;
	private ProgressDialog waitDialog;
	
	private String returnData = "";
	private String returnDataCode = "";
	private String phonenumberText;
	private String securityCodeText;
	private String passwordText;
	//确认输入密码
	private EditText confirm_password;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_activity);	
		initView();
	}
	protected void initView() {
		backBtn = (RelativeLayout) findViewById(R.id.regist_back);
		backBtn.setOnClickListener(this);
		loginWithAccount = (TextView) findViewById(R.id.regist_login);
		loginWithAccount.setOnClickListener(this);
		registBtn = (Button) findViewById(R.id.regist_button);
		registBtn.setOnClickListener(this);
		securityCodeBtn = (Button) findViewById(R.id.regist_securityCode_btn);
		securityCodeBtn.setOnClickListener(this);
		phonenumber = (EditText) findViewById(R.id.regist_phonenumber);
		securityCodeInput = (EditText) findViewById(R.id.regist_securityCode);
		passwordInput = (EditText) findViewById(R.id.regist_password);
		errorMessage = (TextView) findViewById(R.id.regist_error_message);
		timer_text = (TextView) findViewById(R.id.timer_text);
		// The countdown is tied to timer_text, and its static flag CountDownUtils.isFinished gates
		// new code requests in onClick and getSecutityCode.
		countDown = new CountDownUtils(60000, 500, timer_text, "获取验证码");
		//确认密码
		confirm_password = (EditText) findViewById(R.id.confirm_regist_password);
		waitDialog = new ProgressDialog(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_button:
			regist();
			break;
		case R.id.regist_back:
			finish();
			break;
		case R.id.regist_securityCode_btn:
			// Taps are ignored while CountDownUtils.isFinished is false.
			if (CountDownUtils.isFinished) {
				getSecutityCode();
			}
			break;
		case R.id.regist_login:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
	/**
	 * Created as a field on the thread that builds the activity, so handleMessage runs on that
	 * thread's looper and may touch the dialog and Toasts; worker threads only send it a Message.
	 */
	private Handler securityHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (waitDialog != null) {
				if (waitDialog.isShowing()) {
					waitDialog.cancel();
				}
			}
			switch (msg.what) {
			case SECURITYCODE_SUCESS:
				Toast.makeText(RegistActivity.this, "验证码已发送至手机！", Toast.LENGTH_LONG).show();
				break;
			case SECURITYCODE_FAIL:
				// On failure the Toast shows returnDataCode as received; after an exception it
				// shows whatever the field held before.
				Toast.makeText(RegistActivity.this, returnDataCode, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
	private static final int SECURITYCODE_SUCESS = 1;
	private static final int SECURITYCODE_FAIL = 0;
	private void getSecutityCode() {
		// The phone is validated before the countdown starts, so an invalid number only shows a
		// Toast.
		if (checkPhone(phonenumber.getText().toString().trim())) {
			if (CountDownUtils.isFinished) {
				// The countdown starts before the request is sent, so it runs even when the
				// request later fails.
				countDown.start();
				dynamicSecuritythread = new Thread() {
					// Each thread object creates its own Message and sends it once, from whichever
					// branch is reached.
					Message msg = new Message();
					public void run() {
						try {
							returnDataCode = HttpRequest.sendPost(
									GlobalData.httpPre + "/index.php/Public/regsmscode",
									"phone=" + phonenumber.getText().toString().trim());
							System.out.println("这里是获取验证码接口"+returnDataCode);
							// The code endpoint answers with a bare string; only "1" counts as
							// success.
							if (returnDataCode.equals("1")) {
								msg.what = SECURITYCODE_SUCESS;
								securityHandler.sendMessage(msg);
							} else {
								msg.what = SECURITYCODE_FAIL;
								securityHandler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							msg.what = SECURITYCODE_FAIL;
							securityHandler.sendMessage(msg);
						}
					}
				};
				dynamicSecuritythread.start();
			}

		} else {
			Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_LONG).show();
		}

	}
	public void regist(){
		phonenumberText = phonenumber.getText().toString().trim();
		securityCodeText = securityCodeInput.getText().toString().trim();
		passwordText = passwordInput.getText().toString().trim();
		// Checks run in order and stop at the first failure: empty phone, phone format, empty
		// code, empty password, then password and confirmation mismatch.
		if (phonenumberText.equals("")||phonenumberText==null) {
			Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_LONG).show();
		}else if (!checkPhone(phonenumberText)) {
			Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_LONG).show();
		}else if (securityCodeText.equals("")||securityCodeText==null) {
			Toast.makeText(this, "请输入手机验证码！", Toast.LENGTH_LONG).show();
		}else if (passwordText.equals("")||passwordText==null) {
			Toast.makeText(this, "请输入密码！", Toast.LENGTH_LONG).show();
		}else if (!passwordText.equals(confirm_password.getText().toString().trim())) {
			Toast.makeText(this, "两次输入的登录密码不一致！", Toast.LENGTH_LONG).show();
		}else {
			registThread = new Thread(){
				Message msg = new Message();
				public void run() {
					try {
						// phone(手机号 )
						// password(密码)
						// smscode(验证码)
						// device_id （手机设备号）
						returnData = HttpRequest.sendPost(GlobalData.httpPre + "index.php/Android/doreg", 
								"phone="+phonenumberText+"&smscode="+securityCodeText+"&password="+URLEncoder.encode(passwordText, "UTF-8")+"&device_id="+GlobalData.digest_deviceID+"&password2="+URLEncoder.encode(confirm_password.getText().toString().trim(), "UTF-8"));
						// The reply must be a JSON object with status and message keys; a missing
						// key or a non-JSON reply throws and ends in LOGIN_FAIL through the catch.
						JSONObject object = new JSONObject(returnData);
						String status = object.getString("status");
						String message = object.getString("message");
						if (status.equals("1")) {
							// On success, message holds the token; it is stored in preferences
							// under "token" and read back into GlobalData.token.
							PreferencesUtil.putStringContent(RegistActivity.this, "token", message);
							GlobalData.token = PreferencesUtil.getStringByKey(RegistActivity.this, "token");
							msg.what = LOGIN_SUCESS;
							registHandler.sendMessage(msg);
						} else {
							msg.what = LOGIN_FAIL;
							registHandler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg.what = LOGIN_FAIL;
						registHandler.sendMessage(msg);
					}
				}
			};
			registThread.start();
			// The dialog is shown after the thread starts; because it is cancelable, the user can
			// dismiss it with back while the request keeps running.
			waitDialog.setMessage("正在注册，请等待...");
			waitDialog.setCancelable(true);
			waitDialog.show();
		}
	
	}
	private Handler registHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (waitDialog != null) {
				if (waitDialog.isShowing()) {
					waitDialog.cancel();
				}
			}
			// 注册是否成功
			switch (msg.what) {
			case LOGIN_SUCESS:
				Toast.makeText(RegistActivity.this, "注册成功", Toast.LENGTH_LONG).show();
				//注册成功跳转到首页
				Intent intent = new Intent(RegistActivity.this, MainFrameActivity.class);
				startActivity(intent);
				break;
			case LOGIN_FAIL:
				Toast.makeText(RegistActivity.this, "注册失败", Toast.LENGTH_LONG).show();
				
				break;
			}
		}
	};
	private static final int LOGIN_SUCESS = 1;
	private static final int LOGIN_FAIL = 0;
	/**
	 * 手机号码正则表达式判断
	 * @param phone 手机号码
	 * @return 是否为合法的手机号码
	 */
	public static boolean checkPhone(String phone) {
		// Accepts 11 digits starting with 13x, 15x, 180, 182, 183 or 185 to 189; for example
		// 13812345678 matches 13[0-9] followed by eight digits, while 17012345678 fails.
		String line = "^(13[0-9]|15[0-9]|153|15[6-9]|180|18[23]|18[5-9])\\d{8}$";
		Pattern pattern = Pattern.compile(line);
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts MainActivity and finishes this activity, then still returns super's result,
		// so the default back handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Collects a real name and an ID card number, checks them, and opens the cost trial screen once
 * the agreement box is ticked. onCreateView inflates the layout only on first use, and initView
 * then looks up the views and registers this fragment as click listener for the back and confirm
 * buttons. Confirm runs auth, which copies the trimmed inputs into the name and idCardNumber
 * fields and shows a Toast for the first check that fails. Back finishes the hosting activity.
 */
package com.elvevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.example.fsl.R;

import java.util.regex.Pattern;

/**
 * 信誉认证
 *
 */
public class MyrealnameAuthFragment extends BaseFragment implements OnClickListener{
	private View contentView;
	private Button backBtn;
	private Button confirmBtn;
	//真实姓名
	private EditText name_input;
	//身份证号码
	private EditText idCard_input;
	//是否同意租房分期协议
	private CheckBox agreeOrNotRules;
	private String name;
	private String idCardNumber;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached and reused across onCreateView calls. On reuse it is first
		// detached from its old parent if it still has one, because a view can have only one
		// parent and adding it again while attached throws.
		if (contentView==null) {
			// Inflated with a null root, so the view is not attached here; the fragment framework
			// adds the returned view to its container.
			contentView = inflater.inflate(R.layout.myrealname_authentication, null);
			initView(contentView);
		}else if (contentView.getParent()!=null) {
			((ViewGroup)contentView.getParent()).removeView(contentView);
		}
		return contentView;
	}
	private void initView(View view) {
		backBtn = (Button) view.findViewById(R.id.myrealname_auth_back);
		backBtn.setOnClickListener(this);
		confirmBtn = (Button) view.findViewById(R.id.mynameAuth_confirm_button);
		confirmBtn.setOnClickListener(this);
		name_input = (EditText) view.findViewById(R.id.auth_name_input);
		idCard_input = (EditText) view.findViewById(R.id.auth_idcard_input);
		// Restricts typing to digits and x or X, the only letter the format check in auth accepts,
		// and only as the last of 18 characters; TYPE_CLASS_PHONE requests a phone-style keypad.
		idCard_input.setKeyListener(new NumberKeyListener() {
			
			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_PHONE;
			}
			
			@Override
			protected char[] getAcceptedChars() {
				char[] numberChars = {'1','2','3','4','5','6','7','8','9','0','x','X'};
				return numberChars;
			}
		});
		agreeOrNotRules = (CheckBox) view.findViewById(R.id.agreeOrnotRules);
	}
	
	public void auth() {
		name = name_input.getText().toString().trim();
		idCardNumber = idCard_input.getText().toString().trim();
		if (name==null || "".equals(name)) {
			//请输入您的姓名！
			Toast.makeText(getActivity(), "请输入您的姓名！", Toast.LENGTH_LONG).show();
		}else if (idCardNumber==null||"".equals(idCardNumber)) {
			Toast.makeText(getActivity(), "请输入您的身份证号!", Toast.LENGTH_LONG).show();
		}else if (!Pattern.matches("^(\\d{17,17}(X|x))|(\\d{18})|(\\d{15})$", idCardNumber)){
			Toast.makeText(getActivity(), "请输入正确格式的身份证号！", Toast.LENGTH_LONG).show();
		}else if (agreeOrNotRules.isChecked()) {
			// Reached only when every earlier check has passed and the agreement box is ticked.
			Intent intent = new Intent(getActivity(), CosttrialActivity.class);
			startActivity(intent);
		}else {
			Toast.makeText(getActivity(), "请选择是否同意安居租房分期协议!", Toast.LENGTH_LONG).show();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myrealname_auth_back:
			getActivity().finish();
			break;
		case R.id.mynameAuth_confirm_button:
			auth();
			break;

		default:
			break;
		}
	}
}

/*
 * Repayment menu opened from the bill screen, where onClick maps each of five clickable views to
 * one action. Automatic and online repayment only show toast messages, and manual repayment opens
 * AccountManualRepaymentActivity. Contacting the manager starts a phone call to a fixed number,
 * and the back control finishes the activity. initView binds the views after setContentView,
 * because findViewById looks them up in the account_repayment layout.
 */
package com.elvevia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.fsl.R;

public class AccountPaymentActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout automatic_repayment;
    private RelativeLayout online_repayment;
    private RelativeLayout manual_repayment;
    private LinearLayout contact_manager;
    
    private RelativeLayout backBtn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_repayment);
        
        initView();
    }

    private void initView() {
        automatic_repayment = (RelativeLayout) findViewById(R.id.account_ifautomatic_repayment_button);
        online_repayment = (RelativeLayout) findViewById(R.id.account_online_repayment_button);
        manual_repayment = (RelativeLayout) findViewById(R.id.account_manual_repayment_button);
        // Unlike the other controls, contact_manager is cast to LinearLayout. Each cast must match
        // the element type in the layout, or the assignment throws ClassCastException.
        contact_manager = (LinearLayout) findViewById(R.id.account_contact_manager);
        
        automatic_repayment.setOnClickListener(this);
        online_repayment.setOnClickListener(this);
        manual_repayment.setOnClickListener(this);
        contact_manager.setOnClickListener(this);
        
        backBtn = (RelativeLayout) findViewById(R.id.accountPayment_back);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
       switch(arg0.getId()){
       case R.id.accountPayment_back:
           finish();
           break;
           
       case R.id.account_ifautomatic_repayment_button:
           Toast.makeText(AccountPaymentActivity.this, "您在办理分期时未开通自动还款服务，请联系您的分期经理开通自动还款功能！",
               Toast.LENGTH_LONG).show();
           break;
           
       case R.id.account_online_repayment_button:
           // The Toast is kept in a variable here, unlike in the automatic case, because it is
           // changed before show: it is centred and given an extra image.
           Toast toast = Toast.makeText(AccountPaymentActivity.this, "暂不支持手机在线还款，请进入示例平台官方网站在线还款，支持借记卡/信用卡！",
               Toast.LENGTH_LONG);
           toast.setGravity(Gravity.CENTER, 0, 0);
           // This relies on makeText's default view being a LinearLayout. Index 1 inserts the
           // image directly after that layout's first child.
           LinearLayout toastView = (LinearLayout) toast.getView();
           ImageView imageCodeProject = new ImageView(getApplicationContext());
           imageCodeProject.setImageResource(R.drawable.service_address4);
           toastView.addView(imageCodeProject, 1);
           toast.show();
           break;
           
       case R.id.account_manual_repayment_button:
           Intent intent = new Intent(AccountPaymentActivity.this,
                   AccountManualRepaymentActivity.class);
                 startActivity(intent);
           break;
           
       case R.id.account_contact_manager:
           // ACTION_CALL starts the call without the confirmation step that ACTION_DIAL gives, so
           // it depends on the CALL_PHONE permission being granted.
           Intent intent_call = new Intent(
               Intent.ACTION_CALL, Uri.parse("tel:13800000000"));
           startActivity(intent_call);
           break;
       }
    }

}

/*
 * Offers two manual repayment routes. Each route opens HintActivity with a "repayflag" extra
 * naming the route and records a matching code in GlobalData, while a third control closes the
 * screen. initView must run after setContentView, because the views it binds come from the
 * inward_activity layout.
 */
package com.elvevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvevia.model.GlobalData;
import com.example.fsl.R;

public class AccountManualRepaymentActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout transefer_alipay;
    private RelativeLayout transefer_bankcard;
    private RelativeLayout backBtn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inward_activity);
        
        initView();
    }

    private void initView() {
        transefer_alipay = (RelativeLayout) findViewById(R.id.transferto_alipay);
        transefer_bankcard = (RelativeLayout) findViewById(R.id.transferto_bankcard);
        
        transefer_alipay.setOnClickListener(this);
        transefer_bankcard.setOnClickListener(this);
        
        backBtn = (RelativeLayout) findViewById(R.id.manual_back);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
       // A single listener serves all three controls, and the clicked view's id picks the action.
       switch(arg0.getId()){
       case R.id.manual_back:
           finish();
           break;
           
       case R.id.transferto_alipay:
          Intent intent = new Intent(AccountManualRepaymentActivity.this,
              HintActivity.class);
          // The route is passed in two forms: the "repayflag" extra ("alipay" or "bank") and
          // GlobalData.repayFlagGlobal ("1" or "2"). A change to one route has to keep both values
          // in step.
          intent.putExtra("repayflag", "alipay");
          startActivity(intent);
          GlobalData.repayFlagGlobal = "1";
          break;
          
       case R.id.transferto_bankcard:
           Intent intentCard = new Intent(AccountManualRepaymentActivity.this,
               HintActivity.class);
           intentCard.putExtra("repayflag", "bank");
           startActivity(intentCard);
           GlobalData.repayFlagGlobal = "2";
           break;
       }
    }

}

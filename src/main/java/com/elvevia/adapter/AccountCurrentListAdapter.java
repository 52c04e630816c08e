/*
 * Adapts a list of AccountModel bills for a ListView, one account_list_item row per bill, showing
 * the month, amount and state strings as given, with no formatting.
 */
package com.elvevia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvevia.model.AccountModel;
import com.example.fsl.R;

import java.util.List;

/**
 * A row a bill: its month, amount and state.
 */
public class AccountCurrentListAdapter extends ArrayAdapter<AccountModel> {

	public AccountCurrentListAdapter(Context context, List<AccountModel> models) {
		super(context, R.layout.account_list_item, models);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when the ListView passes one. Only a null convertView inflates a
		// new row, which takes parent's layout params but is not added to parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.account_list_item, parent, false);
		}
		AccountModel model = getItem(position);
		((TextView) convertView.findViewById(R.id.account_month)).setText(model.month);
		((TextView) convertView.findViewById(R.id.account_amount)).setText(model.amount);
		((TextView) convertView.findViewById(R.id.account_state)).setText(model.state);
		return convertView;
	}
}

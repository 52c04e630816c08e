package com.elvevia.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountModelParser {
	/**
	 * The bills in the reply's "data" list, or null when the reply holds no such list.
	 */
	public static List<AccountModel> getAccountListModelBYParseJson(String reply)
			throws JSONException {
		JSONArray data = new JSONObject(reply).optJSONArray("data");
		if (data == null) {
			return null;
		}
		List<AccountModel> models = new ArrayList<AccountModel>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject bill = data.getJSONObject(i);
			AccountModel model = new AccountModel();
			model.month = bill.getString("month");
			model.amount = bill.getString("amount");
			model.state = bill.getString("state");
			models.add(model);
		}
		return models;
	}
}

package com.elvevia.model;

/**
 * One bill.
 */
public class AccountModel {
	// yyyy-MM
	public String month;
	public String amount;
	// 未还 or 已还
	public String state;
}

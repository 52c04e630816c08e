package com.elvevia.model;

/**
 * State shared by the screens.
 */
public class GlobalData {
	// The server's base address, ending in "/". The default is the stub server on this machine.
	public static String httpPre = "http://127.0.0.1:8080/";
	// MD5 hex digest of the device's ANDROID_ID, set by MainActivity.
	public static String digest_deviceID;
	// The access token that sign-up returns.
	public static String token;
	// The manual repayment channel: "1" Alipay, "2" bank card.
	public static String repayFlagGlobal;
}

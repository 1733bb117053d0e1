/*
 * Names the broadcast actions and intent extra keys for NFC ID, raw NFC, Wiegand ID and IR state
 * responses; the constants are plain strings and hold no logic.
 */
package com.android.jws;

public class JwsIntents {

	public static final String REQUEST_RESPONSE_NFC_ID_ACTION = "android.provider.JWS.REQUEST_RESPONSE_NFC_ID";
	public static final String REQUEST_RESPONSE_WIEGAND_ID_ACTION = "android.provider.JWS.REQUEST_RESPONSE_WIEGAND_ID";
	public static final String REQUEST_RESPONSE_IR_STATE_ACTION = "android.provider.JWS.REQUEST_RESPONSE_IR_STATE";

	/**
	 * Extra keys for response values; the NFC action has two keys, one for the ID and one for raw
	 * data.
	 */
	public static final String EXTRA_NFC_ID_RESPONSE = "NFCIDRESPONSE";
	public static final String EXTRA_NFC_RAW_RESPONSE = "NFCRAWRESPONSE";
	public static final String EXTRA_WIEGAND_ID_RESPONSE = "WIEGIDRESPONSE";
	public static final String EXTRA_IR_STATE_RESPONSE = "IRSTATERESPONSE";
}

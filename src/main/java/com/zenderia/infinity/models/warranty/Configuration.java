/*
 * Holds fixed string values shared across the app, plus one mutable static flag that starts false
 * and any code may set.
 */
package com.zenderia.infinity.models.warranty;

import androidx.annotation.NonNull;

public class Configuration {

	public static final String ORG = "2";
	public static final String BRAND = "D2h";
	public static final String OS_REMARKS = "D2h Infinity App";
	public static final String USERTYPE = "SR";
	public static final String SOURCE = "D2H_INFINITY";
	@NonNull
	public static boolean ISLOGUSERDATA_RESPONSE;
}

/*
 * Holds the base URLs for the API and the reporting host, and builds a client tag from the
 * installed app's version name.
 */
package com.welvador.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welvador.app.MyApp;

public class BaseService {
	public static final String api_host = "https://api.example/Apiv7/";
	public static final String api_report_host = "http://report.example/";

	public static String combineUAParam() {
		String uaStr;
		PackageInfo info = null;
		try {
			info = MyApp.myApp.getPackageManager().getPackageInfo(MyApp.myApp.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
		}
		// If versionName is "2.3", the result is "Android_2.3".
		uaStr = "Android_" + info.versionName;
		return uaStr;
	}
}

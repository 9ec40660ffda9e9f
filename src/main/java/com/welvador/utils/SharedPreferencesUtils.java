/*
 * Stores strings in the app's private preferences file "yzg". Every method opens that same file by
 * name, so a value written by one method is seen by the others.
 */
package com.welvador.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	
	
	public static void saveSharedPrefrences(Context context, String key, String value){
		SharedPreferences sp = context.getSharedPreferences("yzg", 0);
		// commit() writes to storage synchronously on the calling thread, and its success result
		// is ignored.
		sp.edit().putString(key, value).commit();
	}
	
	public static String getValueSharedPrefrences(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences("yzg", 0);
		if (sp != null) {
			 // A key that was never saved reads as "".
			 return sp.getString(key, "");
		}
		return null;
	}

	public static void removeByKeySharedPrefrences(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences("yzg", 0);
		if (sp != null) {
			sp.edit().remove(key).commit();
		}
	}

	public static void removeAllSharedPrefrences(Context context){
		SharedPreferences sp = context.getSharedPreferences("yzg", 0);
		if (sp != null) {
			// Clears every key in this file, including ones written elsewhere under the same file
			// name.
			sp.edit().clear().commit();
		}
	}
}

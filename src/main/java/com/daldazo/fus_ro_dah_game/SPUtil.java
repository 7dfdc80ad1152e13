/*
 * Wraps one private SharedPreferences file behind static typed getters and setters. getInstance
 * must run once before any getter or setter, because the private constructor is what fills the
 * static settings and editor fields that all of them read. Each setter writes through the single
 * shared editor and commits at once, so a value is stored before the call returns.
 */
package com.daldazo.fus_ro_dah_game;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
	private static SPUtil instance;
	private static SharedPreferences settings;
	private static SharedPreferences.Editor editor;

	public synchronized static SPUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SPUtil(context);
		}
		return instance;
	}

	/**
	 * Only the instance is dropped; settings and editor keep their objects until the next
	 * getInstance builds a new SPUtil and replaces them.
	 */
	public static void reset() {
		instance = null;
	}

	// 設定ファイルの取得
	private SPUtil(Context context) {
		settings = context.getSharedPreferences(
				"com.daldazo.fus_ro_dah_game", Context.MODE_PRIVATE);
		editor = settings.edit();
	}

	/** Integer **/
	public static int getInt(String key) {
		// A key that was never stored reads as 0 here and in getFloat and getLong, as false in
		// getBoolean and as null in getString.
		return settings.getInt(key, 0);
	}

	public static void setInt(String key, int val) {
		editor.putInt(key, val);
		// commit writes synchronously, which is why every setter pairs a put with a commit.
		editor.commit();
	}

	/** Float **/
	public static float getFloat(String key) {
		return settings.getFloat(key, 0);
	}

	public static void setFloat(String key, float val) {
		editor.putFloat(key, val);
		editor.commit();
	}

	/** Long **/
	public static long getLong(String key) {
		return settings.getLong(key, 0);
	}

	public static void setLong(String key, long val) {
		editor.putLong(key, val);
		editor.commit();
	}

	/** Boolean **/
	public static boolean getBoolean(String key) {
		return settings.getBoolean(key, false);
	}

	public static void setBoolean(String key, boolean val) {
		editor.putBoolean(key, val);
		editor.commit();
	}

	/** String **/
	public static String getString(String key) {
		return settings.getString(key, null);
	}

	public static void setString(String key, String val) {
		editor.putString(key, val);
		editor.commit();
	}
}

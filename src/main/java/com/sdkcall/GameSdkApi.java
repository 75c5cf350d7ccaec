/*
 * Looks up game SDK settings by key from a properties resource that the first call loads into a
 * static field.
 */
package com.sdkcall;

import com.ad.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game's SDK parameters, read once from gamesdk.properties, which ships beside this class.
 */
public class GameSdkApi {

	private static Properties mParams = null;

	/**
	 * The value set for key, or null for a key the file does not hold.
	 */
	public static String getParamsByKey(String key) {
		if (mParams == null) {
			mParams = new Properties();
			try (InputStream in = GameSdkApi.class.getResourceAsStream("gamesdk.properties")) {
				mParams.load(in);
			} catch (IOException e) {
				// The read is not retried: the empty or partial Properties is kept, and missing
				// keys give null.
				Logger.printStackTrace(e);
			}
		}
		return mParams.getProperty(key);
	}
}

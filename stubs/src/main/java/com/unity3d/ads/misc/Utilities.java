/*
 * Stand-in for the Unity Ads SDK's utilities: the SHA-256 of a string.
 */
package com.unity3d.ads.misc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utilities {

	/**
	 * The lowercase hex SHA-256 of the string's UTF-8 bytes.
	 */
	public static String Sha256(String input) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

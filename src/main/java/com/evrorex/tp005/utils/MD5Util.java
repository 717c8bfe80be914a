/*
 * Hashes the UTF-8 bytes of text with MD5 and writes each byte as two lowercase hex digits, giving
 * 32 characters.
 */
package com.evrorex.tp005.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description:MD5 签名（32 位小写十六进制）
 */
public class MD5Util {

	public static String toMD5Sign(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				// %02x on a negative byte still gives two digits; for example, -1 becomes ff.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Percent-encodes a name as UTF-8.
 */
package gr.isystem.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlHelper {

	/**
	 * Makes a name safe as one URL path segment and query value: "Dolce & Gabbana" becomes
	 * "Dolce%20%26%20Gabbana".
	 */
	public static String encodeUrl(String name) {
		try {
			// URLEncoder uses form encoding, which turns spaces into +, but a + in a path is
			// literal, so each one becomes %20; a + in the name was already encoded as %2B and is
			// left alone.
			return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

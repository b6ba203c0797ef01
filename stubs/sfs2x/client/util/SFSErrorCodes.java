// Stand-in for the SmartFoxServer 2X client API's SFSErrorCodes: error texts by code, filled with
// the arguments the server sends.
package sfs2x.client.util;

import java.util.HashMap;
import java.util.Map;

public class SFSErrorCodes {
	private static final Map<Short, String> messages = new HashMap<Short, String>();

	public static synchronized void setErrorMessage(short code, String message) {
		messages.put(code, message);
	}

	public static synchronized String getErrorMessage(short code, Object... args) {
		String text = messages.get(code);
		return text == null ? "Error " + code : String.format(text, args);
	}
}

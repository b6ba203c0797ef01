// Stand-in for the SmartFoxServer 2X client API's SFSObject: a key/value map that travels over the
// stand-in connection as it is.
package com.smartfoxserver.v2.entities.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SFSObject implements ISFSObject, Serializable {
	private final Map<String, Object> values = new HashMap<String, Object>();

	public boolean containsKey(String key) {
		return values.containsKey(key);
	}

	public void putUtfString(String key, String value) {
		values.put(key, value);
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putByte(String key, byte value) {
		values.put(key, value);
	}

	public String getUtfString(String key) {
		return (String) values.get(key);
	}

	public Integer getInt(String key) {
		return (Integer) values.get(key);
	}

	public Byte getByte(String key) {
		return (Byte) values.get(key);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}

// Stand-in for the SmartFoxServer 2X client API's ISFSObject: the members this app calls.
package com.smartfoxserver.v2.entities.data;

public interface ISFSObject {
	boolean containsKey(String key);

	void putUtfString(String key, String value);

	void putInt(String key, int value);

	void putByte(String key, byte value);

	String getUtfString(String key);

	Integer getInt(String key);

	Byte getByte(String key);
}

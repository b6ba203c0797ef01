// Stand-in for the SmartFoxServer 2X client API's ExtensionRequest: what it sends to the stand-in server.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

public class ExtensionRequest extends BaseRequest {
	public ExtensionRequest(String command, ISFSObject params) {
		super("ext");
		data.put("cmd", command);
		data.put("params", params);
	}
}

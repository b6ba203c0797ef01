// Stand-in for the SmartFoxServer 2X client API's PrivateMessageRequest: what it sends to the stand-in server.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

public class PrivateMessageRequest extends BaseRequest {
	public PrivateMessageRequest(String message, int recipientId, ISFSObject params) {
		super("priv");
		data.put("message", message);
		data.put("to", recipientId);
		data.put("params", params);
	}
}

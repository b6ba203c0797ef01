// Stand-in for the SmartFoxServer 2X client API's BaseRequest: what it sends to the stand-in server.
package sfs2x.client.requests;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {
	/** The message SmartFox writes to the server: "req" names the request. */
	public final Map<String, Object> data = new HashMap<String, Object>();

	protected BaseRequest(String request) {
		data.put("req", request);
	}
}

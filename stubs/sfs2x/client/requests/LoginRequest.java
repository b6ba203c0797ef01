// Stand-in for the SmartFoxServer 2X client API's LoginRequest: what it sends to the stand-in server.
package sfs2x.client.requests;

public class LoginRequest extends BaseRequest {
	public LoginRequest(String userName, String password, String zoneName) {
		// The password is dropped, whereas the real request sends it to the server.
		super("login");
		data.put("name", userName);
		data.put("zone", zoneName);
	}
}

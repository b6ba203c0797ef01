// Stand-in for the SmartFoxServer 2X client API's LeaveRoomRequest: what it sends to the stand-in server.
package sfs2x.client.requests;

public class LeaveRoomRequest extends BaseRequest {
	public LeaveRoomRequest() {
		super("leave");
	}
}

// Stand-in for the SmartFoxServer 2X client API's PublicMessageRequest: what it sends to the stand-in server.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import sfs2x.client.entities.Room;

public class PublicMessageRequest extends BaseRequest {
	public PublicMessageRequest(String message, ISFSObject params, Room room) {
		super("pub");
		data.put("message", message);
		data.put("params", params);
		// A null room gives -1, whereas the real request uses the last joined room.
		data.put("room", room == null ? -1 : room.getId());
	}
}

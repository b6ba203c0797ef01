// Stand-in for the SmartFoxServer 2X client API's Room: one object per room id, whose user count the
// SmartFox stand-in keeps current and whose user list it keeps for joined rooms.
package sfs2x.client.entities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Room {
	private final int id;
	private final String name;
	private final String groupId;
	private final int maxUsers;
	private volatile int userCount;
	private final List<User> users = new CopyOnWriteArrayList<User>();

	public Room(int id, String name, String groupId, int maxUsers) {
		this.id = id;
		this.name = name;
		this.groupId = groupId;
		this.maxUsers = maxUsers;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getGroupId() {
		return groupId;
	}

	public int getMaxUsers() {
		return maxUsers;
	}

	/**
	 * Always false, whereas the real Room reports whether the room is hidden.
	 */
	public boolean isHidden() {
		return false;
	}

	public int getUserCount() {
		return userCount;
	}

	public List<User> getUserList() {
		return users;
	}

	/** Called by SmartFox with the count the server sends. */
	public void setUserCount(int count) {
		userCount = count;
	}
}

// Stand-in for the SmartFoxServer 2X client API's user manager: the users this client knows, by id.
package sfs2x.client.entities.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sfs2x.client.entities.User;

public class SFSUserManager {
	private final Map<Integer, User> users = new ConcurrentHashMap<Integer, User>();

	public User getUserById(int id) {
		return users.get(id);
	}

	public User getUserByName(String name) {
		for (User user : users.values()) {
			if (user.getName().equals(name)) {
				return user;
			}
		}
		return null;
	}

	public List<User> getUserList() {
		return new ArrayList<User>(users.values());
	}

	/** Called by SmartFox: the one User object for this id, made on first sight. */
	public User getOrAdd(int id, String name, boolean me) {
		User user = users.get(id);
		if (user == null) {
			user = new User(id, name, me);
			users.put(id, user);
		}
		return user;
	}

	public void remove(User user) {
		users.remove(user.getId());
	}
}
